/*
 * Tests the trident and mace skills: the trident bonus whether the trident is held or thrown,
 * Drowning's timed hits, the mace hit that spreads a share to nearby entities, and Mace Launch's
 * lift and cooldown.
 */
package me.andy.mccombat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import net.minecraft.ProjectileEntity;
import net.minecraft.class_1269;

class TridentsMacesTest extends Game {

    @Test
    void tridentBonusDamageHeldOrThrown() {
        level(Mccombat.TRIDENTS_ID, 50);
        hold("minecraft:trident");
        hit(zombie1, 6);
        hold("minecraft:air");
        hit(zombie2, "trident", new ProjectileEntity(steve), 6);
        assertEquals(13.5f, zombie1.method_6032());
        // Both zombies lose 6.5 from a hit of 6, so the thrown trident, a source named trident
        // with air held, gets the level-50 bonus too.
        assertEquals(13.5f, zombie2.method_6032());
    }

    @Test
    void drowningHitsTwiceTwoSecondsApart() throws IOException {
        set("tridents.toml", "drowning_chance_per_level", "100.0");
        world.field_9229.setSeed(0); // the first roll, 0.73, is under the 0.75 cap
        level(Mccombat.TRIDENTS_ID, 1);
        hold("minecraft:trident");
        hit(zombie1, 6);
        tick(39);
        // At level 1 a hit of 6 takes 6.01. One Drowning hit of 1 lands on the 40th tick, none
        // comes by the 79th, and one more comes by the 279th.
        assertEquals(13.99f, zombie1.method_6032(), 1e-4);
        tick(1);
        assertEquals(12.99f, zombie1.method_6032(), 1e-4);
        tick(39);
        assertEquals(12.99f, zombie1.method_6032(), 1e-4);
        tick(200);
        assertEquals(11.99f, zombie1.method_6032(), 1e-4);
    }

    @Test
    @Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // a fling that fed itself would not end
    void shockwaveFlingPushesNearbyMobsAndDealsAShareOfTheDamage() {
        hold("minecraft:mace");
        hit(zombie1, 10);
        assertEquals(10f, zombie1.method_6032());
        assertEquals(19f, zombie2.method_6032());
        assertEquals(19f, zombie3.method_6032());
        assertEquals(20f, alex.method_6032());
        assertEquals(0.3, zombie2.method_18798().field_1351);
        assertTrue(zombie2.field_6037);
        // At level 0 zombie1 takes the plain 10, zombie2 and zombie3 lose 1 each and alex loses
        // nothing; the 100 XP is ten per point of zombie1's 10 alone.
        assertEquals(100.0, skill(Mccombat.MACES_ID).getXp(), 1e-4);
    }

    @Test
    void maceLaunchSendsNearbyMobsUpThenCoolsDown() {
        hold("minecraft:mace");
        level(Mccombat.MACES_ID, 1);
        assertEquals(class_1269.field_5812, use());
        // One use at level 1 sets zombie2's field_1351 to 0.402 and leaves alex at 0.
        assertEquals(0.402, zombie2.method_18798().field_1351, 1e-6);
        assertEquals(0.0, alex.method_18798().field_1351);
        assertEquals(class_1269.field_5814, use());
        assertEquals("Mace Launch is on cooldown for 20s.", lastChat());
    }
}
