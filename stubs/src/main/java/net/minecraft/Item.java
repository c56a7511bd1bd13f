package net.minecraft;

import java.util.Set;

/** Stand-in for Minecraft's Item: an id and the item tags it is in. */
public record Item(class_2960 id, Set<class_6862<Item>> tags) {}
