package net.minecraft;

import java.util.Set;

/** Stand-in for Minecraft's Block: an id and the block tags it is in. */
public record class_2248(class_2960 id, Set<class_6862<class_2248>> tags) {
    public static final class_2248 AIR = of("minecraft:air");

    /** The game's block data, in short: a block whose id ends in _leaves is in #minecraft:leaves. */
    public static class_2248 of(String id) {
        class_2960 key = class_2960.method_60654(id);
        return new class_2248(key, key.method_12832().endsWith("_leaves")
                ? Set.of(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("leaves"))) : Set.of());
    }
}
