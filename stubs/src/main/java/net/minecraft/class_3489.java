package net.minecraft;

/** Stand-in for Minecraft's ItemTags. */
public final class class_3489 {
    public static final class_6862<Item> field_42611 = class_6862.method_40092(class_7924.ITEM, class_2960.method_60654("swords"));
    public static final class_6862<Item> field_42612 = class_6862.method_40092(class_7924.ITEM, class_2960.method_60654("axes"));
}
