// Stand-in for the game's Formatting: the colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1060("green"),
    field_1061("red"),
    field_1054("yellow"),
    field_1068("white");

    public final String colour;

    class_124(String colour) {
        this.colour = colour;
    }
}
