/*
 * Fabric client entry point that runs the shared AxislockCommon setup, logs startup, then hands
 * block-use and block-attack events to BlockCheck.
 */
package com.obnevik.axislock.fabric.client;

import com.obnevik.axislock.AxislockCommon;
import com.obnevik.axislock.BlockCheck;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;

public class AxislockFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Runs before the callbacks are registered, so no event reaches BlockCheck before common
        // setup finishes.
        AxislockCommon.init();

        AxislockCommon.LOGGER.info("AxisLock Fabric Client Initialized");

        // Register events
        UseBlockCallback.EVENT.register(BlockCheck::onBlockPlaceAttempt);
        AttackBlockCallback.EVENT.register(BlockCheck::onBlockBreakAttempt);
    }
}
