// Stand-in for Architectury's KeyMappingRegistry: adds a mapping to the game's key mappings.
package dev.architectury.registry.client.keymappings;

import net.minecraft.class_304;

public final class KeyMappingRegistry {
    public static void register(class_304 mapping) {
        class_304.add(mapping);
    }
}
