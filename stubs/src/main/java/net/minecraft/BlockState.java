package net.minecraft;

/** Stand-in for Minecraft's BlockState: the block, and whether it is in a tag. */
public record BlockState(class_2248 method_26204) {
    public boolean method_26164(class_6862<class_2248> tag) { return method_26204.tags().contains(tag); }
}
