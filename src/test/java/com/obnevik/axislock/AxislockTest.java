/*
 * Drives the mod through a simulated client and checks what it lets through. Mods load once; each
 * test gets a fresh world and player. Keys are driven by queuing presses or setting held flags,
 * and one client tick passes them to the mod's CLIENT_POST listener. Use and attack callbacks then
 * return PASS or FAIL, and the player's last action-bar message is compared. The client and the
 * static BlockCheck fields are shared across tests, so restore() puts them back after each one.
 */
package com.obnevik.axislock;

import static net.minecraft.class_2350.*;
import static org.junit.jupiter.api.Assertions.*;

import com.obnevik.axislock.dataclasses.Axis;

import dev.architectury.event.events.client.ClientTickEvent;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AxislockTest {
    /**
     * Each name gets the "key.axislock." prefix in key(), and loadRegistersTheKeysOnce expects all
     * eight to be registered.
     */
    static final String[] MOD_KEYS = {"toggle", "hold", "cycle_axis", "cycle_mode", "set_reference_point", "select_x", "select_y", "select_z"};
    /**
     * The callback invokers return the first result that is not PASS, so FAIL here means some
     * listener refused the action.
     */
    static final class_1269 PASS = class_1269.field_5811, FAIL = class_1269.field_5814;
    /**
     * One client serves every test. Building it also builds the options, which add key.use and
     * key.attack to the key map that byName reads.
     */
    static final class_310 client = new class_310();
    static final class_304 USE = client.field_1690.field_1904, ATTACK = client.field_1690.field_1886;

    @BeforeAll
    static void load() throws Exception {
        // Starts the client entrypoints listed in fabric.mod.json, which registers the mod's keys
        // and listeners. Event listeners are static and stay registered for the whole run.
        Main.loadMods();
    }

    @BeforeEach
    void newWorld() {
        // A new, empty client-side world keeps blocks placed by one test out of the next. The new
        // player starts with a block item in hand, out of spectator mode and with no last message.
        client.field_1687 = new class_1937(true);
        client.field_1724 = new class_1657();
    }

    @AfterEach
    void restore() {
        // Releases every held key and ticks, so the mod sees them up and ends any hold-based lock
        // or running sequence. Only after that is toggle pressed, if checking is still on.
        key("hold").setHeld(false);
        USE.setHeld(false);
        ATTACK.setHeld(false);
        tick();
        if (BlockCheck.checkEnabled) {
            press("toggle");
            tick();
        }
        // Axis Y and placement mode are the starting state the tests assume, as in the message
        // "Axis lock enabled on Y".
        BlockCheck.currentSelectedAxis = Axis.Y;
        BlockCheck.currentMode = BlockCheck.AxislockMode.PLACEMENT;
        BlockCheck.manualReferencePoint = null;
    }

    static class_304 key(String name) {
        // byName throws IllegalArgumentException for an unregistered name, so a missing key fails
        // the test with an exception.
        return class_304.byName("key.axislock." + name);
    }

    static void press(String name) {
        key(name).press();
    }

    static void tick() {
        // Presses queued before this call are consumed here, one per method_1436 call. Several
        // presses of a key in one tick therefore all count.
        ClientTickEvent.CLIENT_POST.invoker().tick(client);
    }

    static String message() {
        return client.field_1724.lastMessage;
    }

    static class_1269 use(int x, int y, int z, class_2350 face) {
        // Aims at the block x, y, z on the given face. The expectations below compare the
        // neighbour on that face: use(0, 63, 0, UP) counts as placing at 0, 64, 0.
        return UseBlockCallback.EVENT.invoker().interact(client.field_1724, client.field_1687, class_1268.field_5808, new class_3965(new class_2338(x, y, z), face));
    }

    static class_1269 attack(int x, int y, int z) {
        // The face is always UP, and for breaking the expectations compare the block itself.
        return AttackBlockCallback.EVENT.invoker().interact(client.field_1724, client.field_1687, class_1268.field_5808, new class_2338(x, y, z), UP);
    }

    /**
     * Toggle and the held button both take effect in this one tick. The first use or attack
     * afterwards sets the anchor.
     */
    static void lockOn(class_304 button) {
        press("toggle");
        button.setHeld(true);
        tick();
    }

    @Test
    void loadRegistersTheKeysOnce() {
        class_304 toggle = key("toggle");
        // Calling init a second time must keep the same toggle mapping object, not register a new
        // one.
        AxislockCommon.init();
        assertSame(toggle, key("toggle"));
        for (String name : MOD_KEYS)
            assertNotNull(key(name), name);
    }

    @Test
    void toggleFlipsCheckingAndOffDropsTheAnchor() {
        lockOn(USE);
        assertEquals("[action bar] Axis lock enabled on Y (green)", message());
        assertEquals(PASS, use(0, 63, 0, UP));
        press("toggle");
        tick();
        assertEquals("[action bar] Axis lock disabled (red)", message());
        // With checking off, any height passes.
        assertEquals(PASS, use(0, 70, 0, UP));
        press("toggle");
        tick();
        // Turning checking off dropped the old anchor, so this placement at y 81 becomes the new
        // one, and y 64 then fails.
        assertEquals(PASS, use(0, 80, 0, UP));
        assertEquals(FAIL, use(0, 63, 0, UP));
    }

    @Test
    void holdChecksWhileDownAndDropsToggles() {
        key("hold").setHeld(true);
        USE.setHeld(true);
        tick();
        assertEquals("[action bar] Axis lock held on Y (green)", message());
        // Clearing the message lets the next assert show that toggle printed nothing while hold
        // was down.
        client.field_1724.lastMessage = null;
        press("toggle");
        tick();
        assertNull(message());
        assertEquals(PASS, use(0, 63, 0, UP));
        // The anchor is y 64, so a placement at y 71 fails.
        assertEquals(FAIL, use(0, 70, 0, UP));
        key("hold").setHeld(false);
        tick();
        // Releasing hold ends the check, so y 71 and y 81 both pass.
        assertEquals(PASS, use(0, 70, 0, UP));
        assertEquals(PASS, use(0, 80, 0, UP));
    }

    @Test
    void axisCyclesEveryPressAndSelectionWinsOverCycling() {
        lockOn(USE);
        assertEquals(PASS, use(0, 63, 0, UP));
        // Two presses in one tick go Y to Z to X, and only the final axis is reported.
        press("cycle_axis");
        press("cycle_axis");
        tick();
        assertEquals("[action bar] Axis X selected (white)", message());
        // On X the old anchor at x 0 no longer applies. The placement at x 5 sets a new one, so 5,
        // 71, 9 passes and x 6 fails.
        assertEquals(PASS, use(5, 63, 0, UP));
        assertEquals(PASS, use(5, 70, 9, UP));
        assertEquals(FAIL, use(6, 63, 0, UP));
        press("cycle_axis");
        // Cycling from X would give Y, so the reported Z shows that selection wins when both come
        // in one tick.
        press("select_z");
        tick();
        assertEquals("[action bar] Axis Z selected (white)", message());
    }

    @Test
    void modeCyclesWithOneMessage() {
        press("cycle_mode");
        press("cycle_mode");
        tick();
        // Two presses in one tick give one message for the third mode, not one for each step.
        assertEquals("[action bar] Mode: placement and breaking (yellow)", message());
        press("cycle_mode");
        tick();
        assertEquals("[action bar] Mode: placement (yellow)", message());
    }

    @Test
    void referencePointSetsWinsOverTheSequenceAndClears() {
        press("set_reference_point");
        tick();
        assertEquals("[action bar] No block aimed at for a reference point (red)", message());
        // The crosshair is on a block, but that position is still air, so it is refused as before.
        client.field_1765 = new class_3965(new class_2338(3, 64, 3), UP);
        press("set_reference_point");
        tick();
        assertEquals("[action bar] No block aimed at for a reference point (red)", message());
        client.field_1687.setBlock(new class_2338(3, 64, 3), class_2680.STONE);
        // This press is consumed by the tick inside lockOn, together with the toggle.
        press("set_reference_point");
        lockOn(USE);
        assertEquals("[action bar] Reference point set at 3, 64, 3 (yellow)", message());
        // The reference point fixes y 64 with no first placement needed, so target y 65 fails and
        // y 64 passes.
        assertEquals(FAIL, use(0, 64, 0, UP));
        assertEquals(PASS, use(0, 63, 0, UP));
        press("set_reference_point");
        tick();
        assertEquals("[action bar] Reference point cleared (yellow)", message());
        // Clearing leaves no anchor, so a placement at y 65 passes.
        assertEquals(PASS, use(0, 64, 0, UP));
    }

    @Test
    void placementKeepsToTheAnchorsPlane() {
        lockOn(USE);
        assertEquals(PASS, use(0, 63, 0, UP));
        // EAST from 0, 64, 0 targets 1, 64, 0, which is still at y 64.
        assertEquals(PASS, use(0, 64, 0, EAST));
        assertEquals(FAIL, use(1, 64, 0, UP));
    }

    @Test
    void breakingKeepsToTheAnchorsPlane() {
        press("cycle_mode");
        lockOn(ATTACK);
        // One cycle_mode press selected the breaking mode, so the first attack anchors at y 64.
        assertEquals(PASS, attack(0, 64, 0));
        assertEquals(PASS, attack(5, 64, 5));
        assertEquals(FAIL, attack(0, 65, 0));
        // In this mode placements are not checked.
        assertEquals(PASS, use(0, 70, 0, UP));
    }

    @Test
    void sequenceEndsWhenTheWatchedButtonsAreUp() {
        // Two presses select placement and breaking, and both buttons are held while the lock
        // turns on.
        press("cycle_mode");
        press("cycle_mode");
        ATTACK.setHeld(true);
        lockOn(USE);
        assertEquals(PASS, use(0, 63, 0, UP));
        USE.setHeld(false);
        tick();
        // ATTACK is still down, so the sequence and its y 64 anchor last, and breaking at y 70
        // fails.
        assertEquals(FAIL, attack(0, 70, 0));
        ATTACK.setHeld(false);
        tick();
        // With both buttons up the sequence ends, so the next attack starts afresh.
        assertEquals(PASS, attack(0, 70, 0));
    }

    @Test
    void placementsPassedUnchanged() {
        lockOn(USE);
        assertEquals(PASS, use(0, 63, 0, UP));
        client.field_1724.spectator = true;
        // Spectators are expected to pass.
        assertEquals(PASS, use(0, 70, 0, UP));
        client.field_1724.spectator = false;
        client.field_1724.mainHand = new class_1799(new class_1792());
        // A non-block item in hand is expected to pass.
        assertEquals(PASS, use(0, 70, 0, UP));
        client.field_1724.mainHand = new class_1799(new class_1747());
        client.field_1687.setBlock(new class_2338(0, 71, 0), class_2680.STONE);
        // The target 0, 71, 0 holds stone, not air, so this use is expected to pass as no
        // placement.
        assertEquals(PASS, use(0, 70, 0, UP));
        // The target y 320 is above the build limit of 319.
        assertEquals(PASS, use(0, 319, 0, UP));
        // The target x 29999990 is past the world border: 29999990 + 1 exceeds half of 59999968.
        assertEquals(PASS, use(29999990, 70, 0, UP));
        class_1937 clientWorld = client.field_1687;
        client.field_1687 = new class_1937(false);
        // A world that is not client-side is expected to pass.
        assertEquals(PASS, use(0, 70, 0, UP));
        client.field_1687 = clientWorld;
        // None of the skipped cases moved the anchor, so y 73 still fails against y 64.
        assertEquals(FAIL, use(0, 72, 0, UP));
        press("toggle");
        tick();
        assertEquals(PASS, use(0, 72, 0, UP));
    }
}
