// Stand-in for the game's BlockState: air or a solid block.
package net.minecraft;

public enum class_2680 {
    AIR,
    STONE;

    public boolean method_26215() {
        return this == AIR;
    }
}
