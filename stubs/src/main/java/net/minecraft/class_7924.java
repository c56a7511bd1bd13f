package net.minecraft;

/** Stand-in for Minecraft's RegistryKeys: the block and item registries' keys. */
public final class class_7924 {
    public static final class_2960 field_41254 = class_2960.method_60655("minecraft", "block");
    public static final class_2960 ITEM = class_2960.method_60655("minecraft", "item");
}
