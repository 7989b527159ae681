/*
 * Decides whether a block place or break attempt keeps the same coordinate on the selected axis,
 * using public static fields that KeyManager writes each tick. The attempt handlers filter by
 * currentMode and pass a position to blockCheck. blockCheck compares one coordinate against
 * manualReferencePoint, or else against firstBlockInSequence. The first position of a sequence is
 * stored and let through, and later ones must match it. onClientTick ends a sequence by clearing
 * firstBlockInSequence once the keys tied to currentMode all report method_1434() false.
 */
package com.obnevik.axislock;

import com.obnevik.axislock.dataclasses.Axis;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_3965;

public class BlockCheck {
    /**
     * KeyManager sets this every tick from the toggle and hold state; while it is false,
     * blockCheck always returns field_5811.
     */
    public static boolean checkEnabled = false;
    public static Axis currentSelectedAxis = Axis.Y;
    /**
     * When non-null, this takes precedence over firstBlockInSequence as the position compared
     * against; only the reference point key sets or clears it.
     */
    public static class_2338 manualReferencePoint = null;
    /**
     * Anchor of the current sequence. It is null until blockCheck records a position, and it is
     * cleared by onClientTick, axis changes, reference point changes and whenever the lock is off.
     */
    public static class_2338 firstBlockInSequence = null;

    public enum AxislockMode {
        PLACEMENT,
        BREAKING,
        BREAKING_AND_PLACEMENT;

        /**
         * Steps PLACEMENT to BREAKING to BREAKING_AND_PLACEMENT and back to PLACEMENT; KeyManager
         * advances it once per reported press of the cycle mode key.
         */
        public AxislockMode next() {
            return switch (this) {
                case PLACEMENT -> BREAKING;
                case BREAKING -> BREAKING_AND_PLACEMENT;
                case BREAKING_AND_PLACEMENT -> PLACEMENT;
            };
        }
    }

    public static AxislockMode currentMode = AxislockMode.PLACEMENT;

    /**
     * Returns early while client.field_1724 or client.field_1687 is null, leaving the anchor
     * untouched.
     */
    public static void onClientTick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null)
            return;

        switch (currentMode) {
            case PLACEMENT -> {
                if (!client.field_1690.field_1904.method_1434())
                    firstBlockInSequence = null;
            }
            case BREAKING -> {
                if (!client.field_1690.field_1886.method_1434())
                    firstBlockInSequence = null;
            }
            // In the combined mode the anchor survives while either key reports method_1434()
            // true, so moving between the two keys does not reset it.
            case BREAKING_AND_PLACEMENT -> {
                if (!client.field_1690.field_1904.method_1434() && !client.field_1690.field_1886.method_1434())
                    firstBlockInSequence = null;
            }
        }
    }

    /**
     * Only BREAKING and BREAKING_AND_PLACEMENT reach blockCheck; hand and direction are not used.
     */
    public static class_1269 onBlockBreakAttempt(class_1657 player, class_1937 world, class_1268 hand, class_2338 blockPos, class_2350 direction) {
        if (currentMode != AxislockMode.BREAKING && currentMode != AxislockMode.BREAKING_AND_PLACEMENT)
            return class_1269.field_5811;

        return blockCheck(player, world, blockPos);
    }

    /**
     * Only PLACEMENT and BREAKING_AND_PLACEMENT reach blockCheck.
     */
    public static class_1269 onBlockPlaceAttempt(class_1657 player, class_1937 world, class_1268 hand, class_3965 hitResult) {
        if (currentMode != AxislockMode.PLACEMENT && currentMode != AxislockMode.BREAKING_AND_PLACEMENT)
            return class_1269.field_5811;

        // The position checked is the neighbor of the hit block in the hit direction (method_10093
        // with method_17780), not the hit block itself.
        class_2338 targetBlockPos = hitResult.method_17777().method_10093(hitResult.method_17780());

        // If the held stack's item is not a class_1747, the attempt passes through with field_5811
        // and records no anchor.
        if (!(player.method_5998(hand).method_7909() instanceof class_1747))
            return class_1269.field_5811;
        // Likewise, a target position whose state fails method_26215() passes through unchecked.
        if (!world.method_8320(targetBlockPos).method_26215())
            return class_1269.field_5811;

        return blockCheck(player, world, targetBlockPos);
    }

    /**
     * Returns field_5811 to let the attempt through and field_5814 to reject it. Example with axis
     * Y and no manual point: a first target at y 64 is stored and passed. A later target at y 65
     * then gives field_5814, while one at y 64 gives field_5811.
     */
    public static class_1269 blockCheck(class_1657 player, class_1937 world, class_2338 targetBlockPos) {
        // These guards run before firstBlockInSequence is read or written, so a disabled or
        // failing check never records an anchor.
        if (!world.method_8608() || !checkEnabled || player.method_7325())
            return class_1269.field_5811;

        if (!world.method_24794(targetBlockPos))
            return class_1269.field_5811;
        if (!world.method_8621().method_11952(targetBlockPos))
            return class_1269.field_5811;

        class_2338 posToCheck;
        // With a manual point set, firstBlockInSequence is neither read nor recorded.
        if (manualReferencePoint != null) {
            posToCheck = manualReferencePoint;
        } else {
            if (firstBlockInSequence == null) {
                // The first position passes and becomes the anchor for every later check until
                // something clears it.
                firstBlockInSequence = targetBlockPos;
                return class_1269.field_5811;
            } else {
                posToCheck = firstBlockInSequence;
            }
        }

        // Only the coordinate on the selected axis is compared; the other two may differ freely.
        boolean allowed = switch (currentSelectedAxis) {
            case X -> targetBlockPos.method_10263() == posToCheck.method_10263();
            case Y -> targetBlockPos.method_10264() == posToCheck.method_10264();
            case Z -> targetBlockPos.method_10260() == posToCheck.method_10260();
        };

        return allowed ? class_1269.field_5811 : class_1269.field_5814;
    }
}
