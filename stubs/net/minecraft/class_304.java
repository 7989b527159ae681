// Stand-in for the game's KeyBinding: counts queued presses and knows when it is held.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<String, class_304> GAME_KEYS = new HashMap<>();

    private final String translationKey;
    private int queuedPresses;
    private boolean held;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
    }

    /** Adds the mapping to the game's key mappings, the ones the player can press. */
    public static class_304 add(class_304 key) {
        GAME_KEYS.put(key.translationKey, key);
        return key;
    }

    public static class_304 byName(String translationKey) {
        class_304 key = GAME_KEYS.get(translationKey);
        if (key == null)
            throw new IllegalArgumentException("no key mapping " + translationKey);
        return key;
    }

    public boolean method_1436() {
        if (queuedPresses == 0)
            return false;
        queuedPresses--;
        return true;
    }

    public boolean method_1434() {
        return held;
    }

    public void press() {
        queuedPresses++;
    }

    public void setHeld(boolean held) {
        this.held = held;
    }
}
