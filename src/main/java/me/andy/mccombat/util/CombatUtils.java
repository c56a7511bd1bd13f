/*
 * A static helper for area damage. It builds a box around a primary target and gathers the living,
 * alive entities in it, leaving out the target and the attacker. It then filters them by the mob
 * and player flags and deals the same source and amount to each survivor.
 */
package me.andy.mccombat.util;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Shared AoE helper.
 */
public final class CombatUtils {

    private CombatUtils() {}

    /**
     * Damages all entities within {@code radius} blocks of {@code primaryTarget},
     * excluding {@code primaryTarget} itself and {@code attacker}.
     */
    public static void damageNearbyEntities(class_3218 world, class_3222 attacker,
                                             class_1309 primaryTarget, double radius,
                                             float damage,
                                             class_1282 source,
                                             boolean affectMobs, boolean affectPlayers) {
        // The box spans the radius on x and z, and from 1 below to 3 above the target's y. Radius
        // 2 at (10, 64, 10) gives x 8 to 12, y 63 to 67 and z 8 to 12, with no distance falloff.
        class_238 box = new class_238(
                primaryTarget.method_23317() - radius, primaryTarget.method_23318() - 1, primaryTarget.method_23321() - radius,
                primaryTarget.method_23317() + radius, primaryTarget.method_23318() + 3, primaryTarget.method_23321() + radius
        );
        List<class_1309> nearby = world.method_8390(class_1309.class, box,
                e -> e != primaryTarget && e != attacker && e.method_5805());
        for (class_1309 entity : nearby) {
            boolean isMob = entity instanceof class_1308;
            boolean isPlayer = entity instanceof class_1657;
            // An entity that is neither a mob nor a player is damaged whatever the flags say.
            if (isMob && !affectMobs) continue;
            if (isPlayer && !affectPlayers) continue;
            entity.method_64397(world, source, damage);
        }
    }
}
