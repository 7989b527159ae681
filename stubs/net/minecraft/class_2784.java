// Stand-in for the game's WorldBorder: a square centred on 0, 0.
package net.minecraft;

public class class_2784 {
    private final double size = 59999968;

    public boolean method_11952(class_2338 pos) {
        return pos.method_10263() >= -size / 2 && pos.method_10263() + 1 <= size / 2
                && pos.method_10260() >= -size / 2 && pos.method_10260() + 1 <= size / 2;
    }
}
