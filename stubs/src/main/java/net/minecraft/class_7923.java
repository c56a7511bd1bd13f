package net.minecraft;

/** Stand-in for Minecraft's Registries: the block registry's ids. */
public final class class_7923 {
    public static final BlockRegistry field_41175 = new BlockRegistry();

    public static final class BlockRegistry {
        public class_2960 method_10221(class_2248 block) { return block.id(); }
    }
}
