/*
 * Tests the sword skill with an iron sword held: bonus damage by level, the spread and cooldown of
 * Serrated Strikes, Rupture's timed hits through RuptureTracker and tick, and Counter Attack while
 * blocking.
 */
package me.andy.mccombat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import me.andy.mccombat.util.RuptureTracker;

import net.minecraft.class_1269;
import net.minecraft.class_1282;

class SwordsTest extends Game {

    @BeforeEach
    void sword() {
        hold("minecraft:iron_sword");
    }

    @Test
    void bonusDamageGrowsWithLevel() {
        level(Mccombat.SWORDS_ID, 50);
        hit(zombie1, 6);
        // A hit of 6 takes 6.5 at level 50, against 6.25 at level 25 in the next test.
        assertEquals(13.5f, zombie1.method_6032());
    }

    @Test
    void serratedStrikesHitsThoseNearbyThenCoolsDown() {
        level(Mccombat.SWORDS_ID, 25);
        assertEquals(class_1269.field_5812, use());
        hit(zombie1, 6);
        assertEquals(13.75f, zombie1.method_6032());
        // zombie2 loses a quarter of zombie1's 6.25 plus 0.25, which is 1.8125 in all and leaves
        // 18.1875.
        assertEquals(20 - 6.25f * 0.25f - 0.25f, zombie2.method_6032(), 1e-4);
        assertEquals(20f, alex.method_6032());
        assertEquals("Serrated Strikes!", lastChat());
        tick(200);
        assertEquals(class_1269.field_5814, use());
        // Even after 200 ticks, use still fails and the message still names 20s.
        assertEquals("Serrated Strikes is on cooldown for 20s.", lastChat());
    }

    @Test
    void serratedStrikesNeedsItsUnlockLevelAndAnOpenWindow() {
        level(Mccombat.SWORDS_ID, 24);
        // Level 24 gives field_5811; calling level again adds only the step from 24 to 25, which
        // then gives field_5812.
        assertEquals(class_1269.field_5811, use());
        level(Mccombat.SWORDS_ID, 25);
        assertEquals(class_1269.field_5812, use());
        tick(81);
        hit(zombie1, 6);
        assertEquals(20f, zombie2.method_6032());
        assertEquals(class_1269.field_5812, use());
    }

    @Test
    void ruptureBleedsTheSerratedTargetFromItsUnlockLevel() throws IOException {
        set("swords.toml", "rupture_unlock_level", "25");
        level(Mccombat.SWORDS_ID, 25);
        use();
        hit(zombie1, 6);
        tick(39);
        assertEquals(13.75f, zombie1.method_6032());
        tick(1);
        // The first Rupture hit of 1 lands on the 40th tick after the strike, and by 240 ticks
        // only one more has come.
        assertEquals(12.75f, zombie1.method_6032());
        tick(200);
        assertEquals(11.75f, zombie1.method_6032());
    }

    @Test
    void ruptureHitsComeFromWholeSecondsAndADeadTargetIsDropped() {
        RuptureTracker.apply(world, zombie1, steve, 1f, 7);
        RuptureTracker.apply(world, zombie2, steve, 1f, 0);
        RuptureTracker.apply(world, zombie3, steve, 1f, 7);
        hit(zombie3, 30);
        tick(400);
        assertEquals(17f, zombie1.method_6032());
        assertEquals(19f, zombie2.method_6032());
        // Over 400 ticks, a last argument of 7 gives three hits of 1 and a 0 still gives one;
        // zombie3, taken to -10 by the hit of 30, takes no more.
        assertEquals(-10f, zombie3.method_6032());
    }

    @Test
    void counterAttackReflectsHalfAMobsHitWhileBlocking() throws IOException {
        set("swords.toml", "counter_chance_per_level", "100.0");
        level(Mccombat.SWORDS_ID, 50);
        steve.method_64397(world, new class_1282("mob", zombie1, zombie1), 4);
        // While steve is not blocking, the hit of 4 sends nothing back.
        assertEquals(20f, zombie1.method_6032());
        steve.setBlocking(true);
        steve.method_64397(world, new class_1282("mob", zombie1, zombie1), 4);
        // Steve's sword hit: 2 reflected plus the 0.5 bonus, and its XP.
        assertEquals(17.5f, zombie1.method_6032());
        // 25 is ten XP per point of the 2.5 that zombie1 took.
        assertEquals(25.0, skill(Mccombat.SWORDS_ID).getXp());
        assertEquals("Counter Attack!", lastChat());
    }
}
