/*
 * Wires the mod into the client tick. init registers the key mappings, then subscribes
 * onClientTick to ClientTickEvent.CLIENT_POST, which runs KeyManager input handling before
 * BlockCheck's per-tick reset.
 */
package com.obnevik.axislock;

import dev.architectury.event.events.client.ClientTickEvent;

import net.minecraft.class_310;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AxislockCommon {
    public static final String MOD_ID = "axislock";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static boolean initialized = false;

    public static void init() {
        // The initialized flag turns repeat calls into no-ops, so keys and the tick listener are
        // never registered twice.
        if (initialized) return;
        initialized = true;
        KeyManager.registerKeys();
        ClientTickEvent.CLIENT_POST.register(AxislockCommon::onClientTick);
    }

    private static void onClientTick(class_310 client) {
        // Input runs first so that a mode change made this tick is already in place when
        // BlockCheck decides whether to clear firstBlockInSequence.
        KeyManager.inputManager(client);
        BlockCheck.onClientTick(client);
    }
}
