package net.minecraft;

import java.util.Set;

/** Stand-in for Minecraft's Items. */
public final class class_1802 {
    public static final Item AIR = of("minecraft:air");
    public static final Item field_8399 = of("minecraft:crossbow");
    public static final Item field_8107 = of("minecraft:arrow");
    public static final Item field_49814 = of("minecraft:mace");
    public static final Item field_8547 = of("minecraft:trident");

    /** The game's item data, in short: ids ending in _sword are swords, in _axe axes. */
    public static Item of(String id) {
        class_2960 key = class_2960.method_60654(id);
        String path = key.method_12832();
        return new Item(key, path.endsWith("_sword") ? Set.of(class_3489.field_42611)
                : path.endsWith("_axe") ? Set.of(class_3489.field_42612) : Set.of());
    }
}
