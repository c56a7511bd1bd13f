/*
 * Schedules two hits of delayed damage per target, 40 ticks apart. apply stores or replaces a
 * pending entry, and tick must be called each world tick to deal due hits and drop finished
 * entries.
 */
package me.andy.mccombat.util;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Tracks delayed drown damage: applied twice, 2 seconds apart.
 */
public final class DrownTracker {

    private DrownTracker() {}

    private static final int TICK_DELAY   = 20 * 2; // 2 seconds between ticks
    private static final int TOTAL_TICKS  = 2;

    private record DrownEntry(
            UUID attackerUuid,
            float damagePerTick,
            int ticksRemaining,
            long nextTickTime
    ) {}

    /**
     * Keyed by target UUID, so a second apply on the same target resets its count and schedule.
     * The concurrent map lets the iterator remove entries during tick.
     */
    private static final Map<UUID, DrownEntry> ACTIVE = new ConcurrentHashMap<>();

    public static void apply(class_3218 world, class_1309 target, class_3222 attacker,
                              float damagePerTick) {
        // A call at tick 1000 deals damage at 1040 and 1080, then removes the entry.
        long firstTick = world.method_8510() + TICK_DELAY;
        ACTIVE.put(target.method_5667(), new DrownEntry(attacker.method_5667(), damagePerTick, TOTAL_TICKS, firstTick));
    }

    public static void tick(class_3218 world) {
        long currentTime = world.method_8510();
        Iterator<Map.Entry<UUID, DrownEntry>> iter = ACTIVE.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<UUID, DrownEntry> entry = iter.next();
            DrownEntry drown = entry.getValue();
            // Entries that are not yet due stay untouched until a later tick.
            if (currentTime < drown.nextTickTime()) continue;

            class_1309 target = (class_1309) world.method_66347(entry.getKey());
            // A due entry whose target this world can't find, or whose target is no longer alive,
            // is dropped without dealing damage.
            if (target == null || !target.method_5805()) {
                iter.remove();
                continue;
            }

            target.method_64397(world,
                    world.method_48963().method_48824(),
                    drown.damagePerTick());

            int remaining = drown.ticksRemaining() - 1;
            if (remaining <= 0) {
                iter.remove();
            } else {
                // Records are immutable, so each step stores a new entry with the lower count and
                // a next time 40 ticks on.
                entry.setValue(new DrownEntry(drown.attackerUuid(),
                        drown.damagePerTick(), remaining, currentTime + TICK_DELAY));
            }
        }
    }

    public static void clear() {
        ACTIVE.clear();
    }
}
