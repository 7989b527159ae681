// Stand-in for the game's MinecraftClient: the player, the world, the options and what the crosshair is on.
package net.minecraft;

public class class_310 {
    public class_1657 field_1724;
    public class_1937 field_1687;
    public class_315 field_1690 = new class_315();
    public class_239 field_1765;
}
