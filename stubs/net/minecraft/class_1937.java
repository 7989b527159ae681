// Stand-in for the game's World: keeps its blocks (air elsewhere), its build height and its world border.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_2784 worldBorder = new class_2784();
    private final boolean isClient;

    public class_1937(boolean isClient) {
        this.isClient = isClient;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2680.AIR);
    }

    public void setBlock(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
    }

    public boolean method_8608() {
        return isClient;
    }

    /**
     * The height range is fixed at -64 to 319 here, while the game takes it from the world's
     * dimension.
     */
    public boolean method_24794(class_2338 pos) {
        return pos.method_10264() >= -64 && pos.method_10264() <= 319
                && Math.abs(pos.method_10263()) < 30000000 && Math.abs(pos.method_10260()) < 30000000;
    }

    public class_2784 method_8621() {
        return worldBorder;
    }
}
