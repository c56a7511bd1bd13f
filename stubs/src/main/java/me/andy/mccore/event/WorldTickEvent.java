package me.andy.mccore.event;

import net.minecraft.class_3218;

/** Small working replacement of McCore's world tick event. */
public final class WorldTickEvent {
    private final class_3218 world;

    public WorldTickEvent(class_3218 world) { this.world = world; }

    public class_3218 getWorld() { return world; }
}
