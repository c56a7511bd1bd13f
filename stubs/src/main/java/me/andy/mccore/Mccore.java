package me.andy.mccore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import me.andy.mccore.event.WorldTickEvent;

import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/** Small working replacement of McCore's entry class: reload and world tick listeners. */
public final class Mccore {
    private static final List<Consumer<MinecraftServer>> RELOAD_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<Consumer<WorldTickEvent>> TICK_LISTENERS = new CopyOnWriteArrayList<>();

    private Mccore() {}

    public static void registerReloadListener(Consumer<MinecraftServer> listener) { RELOAD_LISTENERS.add(listener); }
    public static void registerWorldTickListener(Consumer<WorldTickEvent> listener) { TICK_LISTENERS.add(listener); }

    /** McCore's reload, as its reload command runs it. */
    public static void reload(MinecraftServer server) { RELOAD_LISTENERS.forEach(l -> l.accept(server)); }

    /** One tick of the world, then the world tick listeners. */
    public static void tickWorld(class_3218 world) {
        world.tick();
        WorldTickEvent event = new WorldTickEvent(world);
        TICK_LISTENERS.forEach(l -> l.accept(event));
    }
}
