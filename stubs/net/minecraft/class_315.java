// Stand-in for the game's GameOptions: the use and attack keys, added to the game's key mappings.
package net.minecraft;

public class class_315 {
    public final class_304 field_1904 = class_304.add(new class_304("key.use", class_3675.class_307.field_1668, -1, "key.categories.gameplay"));
    public final class_304 field_1886 = class_304.add(new class_304("key.attack", class_3675.class_307.field_1668, -1, "key.categories.gameplay"));
}
