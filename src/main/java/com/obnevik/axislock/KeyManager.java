/*
 * Registers the mod's key mappings and, on each client tick, turns their state into BlockCheck's
 * shared static fields. inputManager runs its steps in a fixed order: hold key, toggle, anchor
 * reset while both are off, checkEnabled, axis selection, reference point, then mode. Changes of
 * axis, reference point and mode, switching hold on and every toggle are reported through
 * sendMessage.
 */
package com.obnevik.axislock;

import com.obnevik.axislock.dataclasses.Axis;

import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_3965;

public class KeyManager {

    private static class_304 toggleModKey;
    private static class_304 holdAxisLockKey;
    private static class_304 cycleAxisKey;
    private static class_304 cycleModeKey;
    private static class_304 referencePointKey;
    private static class_304 selectAxisXKey;
    private static class_304 selectAxisYKey;
    private static class_304 selectAxisZKey;

    /**
     * toggleState persists across ticks and flips on each accepted toggle press, while
     * holdAxisKeyActive is re-read every tick; either one enables the check.
     */
    private static boolean toggleState = false;
    private static boolean holdAxisKeyActive = false;

    /**
     * This must run before the first inputManager call, because every key field stays null until
     * it is assigned here; AxislockCommon.init calls it before subscribing to ticks.
     */
    public static void registerKeys() {
        toggleModKey = new class_304(
                "key.axislock.toggle",
                class_3675.class_307.field_1668,
                82,
                "category.axislock.keys"
        );
        KeyMappingRegistry.register(toggleModKey);

        // The hold key and the three direct axis keys start with class_3675.field_16237's code,
        // while the others start with fixed numeric codes.
        holdAxisLockKey = new class_304(
                "key.axislock.hold",
                class_3675.class_307.field_1668,
                class_3675.field_16237.method_1444(),
                "category.axislock.keys"
        );
        KeyMappingRegistry.register(holdAxisLockKey);

        cycleAxisKey = new class_304(
                "key.axislock.cycle_axis",
                class_3675.class_307.field_1668,
                89,
                "category.axislock.keys"
        );
        KeyMappingRegistry.register(cycleAxisKey);

        cycleModeKey = new class_304(
                "key.axislock.cycle_mode",
                class_3675.class_307.field_1668,
                78,
                "category.axislock.keys"
        );
        KeyMappingRegistry.register(cycleModeKey);

        referencePointKey = new class_304(
                "key.axislock.set_reference_point",
                class_3675.class_307.field_1668,
                66,
                "category.axislock.keys"
        );
        KeyMappingRegistry.register(referencePointKey);

        selectAxisXKey = new class_304(
                "key.axislock.select_x",
                class_3675.class_307.field_1668,
                class_3675.field_16237.method_1444(),
                "category.axislock.keys"
        );
        KeyMappingRegistry.register(selectAxisXKey);

        selectAxisYKey = new class_304(
                "key.axislock.select_y",
                class_3675.class_307.field_1668,
                class_3675.field_16237.method_1444(),
                "category.axislock.keys"
        );
        KeyMappingRegistry.register(selectAxisYKey);

        selectAxisZKey = new class_304(
                "key.axislock.select_z",
                class_3675.class_307.field_1668,
                class_3675.field_16237.method_1444(),
                "category.axislock.keys"
        );
        KeyMappingRegistry.register(selectAxisZKey);
    }

    /**
     * Returns while client.field_1724 or client.field_1687 is null, so no key is polled and no
     * state changes.
     */
    public static void inputManager(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null)
            return;

        // Hold is read before toggle because toggleMod tests holdAxisKeyActive for this tick.
        updateHoldAxisKey(client);
        toggleMod(client);
        if (!holdAxisKeyActive && !toggleState) {
            // if its toggled off theres no need to preserve the axis block
            BlockCheck.firstBlockInSequence = null;
        }

        // Example: with toggle off and hold down this gives true; once hold is released it gives
        // false, and the reset above leaves a null anchor.
        BlockCheck.checkEnabled = toggleState || holdAxisKeyActive;

        // Axis and reference point handling run even while the lock is off, so their messages and
        // anchor resets still happen.
        updateAxis(client);
        handleReferencePointKey(client);

        cycleMode(client);
    }

    /**
     * One press either clears an existing manual point or, when none is set, tries to set one from
     * client.field_1765. Both successful branches also clear firstBlockInSequence so the next
     * check starts fresh.
     */
    private static void handleReferencePointKey(class_310 client) {
        if (referencePointKey.method_1436()) {
            if (BlockCheck.manualReferencePoint != null) {
                sendMessage(client, class_2561.method_43471("axislock.reference_point.reset").getString(), class_124.field_1054);
                BlockCheck.firstBlockInSequence = null;
                BlockCheck.manualReferencePoint = null;
                return;
            }
            // Anything in client.field_1765 that is not a class_3965, including null, leads to the
            // error message.
            class_3965 hitResult = client.field_1765 instanceof class_3965 hit ? hit : null;
            // The hit position is stored only when its state's method_26215() is false; otherwise
            // the error message is sent with field_1061.
            if (client.field_1687 != null && hitResult != null && !client.field_1687.method_8320(hitResult.method_17777()).method_26215()) {
                BlockCheck.manualReferencePoint = hitResult.method_17777();
                BlockCheck.firstBlockInSequence = null;
                sendMessage(client, class_2561.method_43469("axislock.reference_point.set", BlockCheck.manualReferencePoint.method_23854()).getString(), class_124.field_1054);
            } else {
                sendMessage(client, class_2561.method_43471("axislock.reference_point.error").getString(), class_124.field_1061);
            }
        }

    }

    /**
     * Compares the axis before and after all key handling, so several presses in one tick yield a
     * single message and a single anchor reset.
     */
    private static void updateAxis(class_310 client) {
        Axis previousSelectedAxis = BlockCheck.currentSelectedAxis;

        // The loop applies every cycle press reported this tick; for example, two presses move the
        // axis two steps.
        while (cycleAxisKey.method_1436()) {
            BlockCheck.currentSelectedAxis = BlockCheck.currentSelectedAxis.next();
        }

        // Direct keys run after cycling and override its result; if several report a press, X wins
        // over Y and Y over Z.
        if (selectAxisXKey.method_1436()) {
            BlockCheck.currentSelectedAxis = Axis.X;
        } else if (selectAxisYKey.method_1436()) {
            BlockCheck.currentSelectedAxis = Axis.Y;
        } else if (selectAxisZKey.method_1436()) {
            BlockCheck.currentSelectedAxis = Axis.Z;
        }

        // Choosing the axis that is already selected changes nothing, so no message is sent and
        // the anchor is kept.
        if (previousSelectedAxis != BlockCheck.currentSelectedAxis) {
            BlockCheck.firstBlockInSequence = null;

            sendMessage(client, class_2561.method_43469("axislock.select", BlockCheck.currentSelectedAxis.toString()).getString(), class_124.field_1068);
        }
    }

    /**
     * Reads method_1434() each tick into holdAxisKeyActive, so hold follows the key state tick by
     * tick rather than counting presses.
     */
    private static void updateHoldAxisKey(class_310 client) {
        boolean previousHoldState = holdAxisKeyActive;

        holdAxisKeyActive = holdAxisLockKey.method_1434();

        String message = holdAxisKeyActive
                ? class_2561.method_43471("axislock.hold.enabled").getString()
                : class_2561.method_43471("axislock.hold.disabled").getString();

        class_124 formatting = holdAxisKeyActive ? class_124.field_1060 : class_124.field_1061;

        // A message is sent only when hold goes from false to true; releasing the key sends
        // nothing.
        if (holdAxisKeyActive && !previousHoldState) {
            // The translated text goes through String.formatted with the current axis, so it may
            // carry a placeholder for it.
            sendMessage(client, message.formatted(BlockCheck.currentSelectedAxis), formatting);
        }
    }

    private static void toggleMod(class_310 client) {
        // method_1436() is evaluated before the hold test, so a toggle press made while hold is
        // active is still polled but has no effect.
        if (toggleModKey.method_1436() && !holdAxisKeyActive) {
            toggleState = !toggleState;

            String message = toggleState
                    ? class_2561.method_43471("axislock.toggle.enabled").getString()
                    : class_2561.method_43471("axislock.toggle.disabled").getString();

            class_124 formatting = toggleState ? class_124.field_1060 : class_124.field_1061;

            sendMessage(client, message.formatted(BlockCheck.currentSelectedAxis), formatting);
        }
    }

    /**
     * Applies every press reported this tick, then sends one message naming the final mode; with
     * no press it returns without sending.
     */
    private static void cycleMode(class_310 client) {
        boolean modeChanged = false;

        while (cycleModeKey.method_1436()) {
            BlockCheck.currentMode = BlockCheck.currentMode.next();
            modeChanged = true;
        }
        if (!modeChanged)
            return;

        String modeMessage = switch (BlockCheck.currentMode) {
            case PLACEMENT -> class_2561.method_43471("axislock.mode.placement").getString();
            case BREAKING -> class_2561.method_43471("axislock.mode.breaking").getString();
            case BREAKING_AND_PLACEMENT -> class_2561.method_43471("axislock.mode.placement_and_breaking").getString();
        };

        sendMessage(client, modeMessage, class_124.field_1054);
    }

    /**
     * Sends nothing while client.field_1724 or client.field_1687 is null; a null formatting falls
     * back to field_1068.
     */
    private static void sendMessage(class_310 client, String message, class_124 formatting) {
        if (client.field_1724 == null || client.field_1687 == null)
            return;
        if (formatting == null) {
            formatting = class_124.field_1068;
        }
        client.field_1724.method_7353(class_2561.method_43470(message).method_27692(formatting), true);
    }
}
