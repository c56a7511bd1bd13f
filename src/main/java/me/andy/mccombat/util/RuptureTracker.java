package me.andy.mccombat.util;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Tracks ongoing rupture effects.
 * Each entry stores a UUID, the attacker's UUID, the damage per tick, and how many
 * ticks remain. Every 2 seconds the target takes damage.
 */
public final class RuptureTracker {

    private RuptureTracker() {}

    private static final int TICK_INTERVAL = 20 * 2; // 2 seconds

    private record RuptureEntry(
            UUID attackerUuid,
            float damagePerTick,
            int ticksRemaining,
            long nextTickTime
    ) {}

    private static final Map<UUID, RuptureEntry> ACTIVE = new ConcurrentHashMap<>();

    /**
     * Apply a rupture effect to {@code target}.
     *
     * @param world        Server world (for time tracking)
     * @param target       The entity to bleed
     * @param attacker     The player who caused it
     * @param damagePerTick Damage applied every 2 seconds
     * @param durationSecs Total duration in seconds
     */
    public static void apply(class_3218 world,
                             class_1309 target,
                             class_3222 attacker,
                             float damagePerTick,
                             int durationSecs) {
        // Integer division sets the hit count, with a minimum of one: 7 seconds gives 3 hits at 2,
        // 4 and 6 seconds, and 0 or 1 second still gives 1 hit.
        int ticks = Math.max(1, durationSecs / 2);
        // The first hit comes one interval after apply, never right away. A new apply on the same
        // target replaces the running rupture.
        long firstTickTime = world.method_8510() + TICK_INTERVAL;
        ACTIVE.put(target.method_5667(), new RuptureEntry(attacker.method_5667(), damagePerTick, ticks, firstTickTime));
    }

    /**
     * Process all active rupture effects.
     */
    public static void tick(class_3218 world) {
        long currentTime = world.method_8510();
        Iterator<Map.Entry<UUID, RuptureEntry>> iter = ACTIVE.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry<UUID, RuptureEntry> entry = iter.next();
            UUID targetUuid = entry.getKey();
            RuptureEntry rupture = entry.getValue();

            if (currentTime < rupture.nextTickTime()) continue;

            // A target that is dead or not found in the given world is dropped with no further
            // hits.
            class_1309 target = (class_1309) world.method_66347(targetUuid);
            if (target == null || !target.method_5805()) {
                iter.remove();
                continue;
            }

            // Bleed damage
            target.method_64397(world,
                    world.method_48963().method_48831(),
                    rupture.damagePerTick());

            int remaining = rupture.ticksRemaining() - 1;
            if (remaining <= 0) {
                iter.remove();
            } else {
                // Each following hit is timed from the current world time, so a late pass pushes
                // the later hits back too.
                entry.setValue(new RuptureEntry(rupture.attackerUuid(), rupture.damagePerTick(),
                        remaining, currentTime + TICK_INTERVAL));
            }
        }
    }

    public static void clear() {
        ACTIVE.clear();
    }
}
