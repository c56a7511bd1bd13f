/*
 * Tests the axe skill with an iron axe held: each test edits axes.toml through Game.set, grants an
 * axes level, then checks the class_1269 that use returns, method_6032 on entities that start at
 * 20, and changes to items or motion. crits fixes the critical roll at 0.0 or 100.0 so the damage
 * sums come out exact.
 */
package me.andy.mccombat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

class AxesTest extends Game {

    @BeforeEach
    void axe() {
        hold("minecraft:iron_axe");
    }

    /** Critical hits made certain (100.0) or ruled out (0.0). */
    static void crits(String chance) throws IOException {
        set("axes.toml", "critical_chance_per_two_levels", chance);
    }

    @Test
    void skullSplitterHitsThoseNearbyThenCoolsDown() throws IOException {
        crits("0.0");
        level(Mccombat.AXES_ID, 25);
        assertEquals(class_1269.field_5812, use());
        hit(zombie1, 6);
        assertEquals(14f, zombie1.method_6032());
        // zombie2 loses 3, half of the 6, while alex keeps 20.
        assertEquals(17f, zombie2.method_6032());
        assertEquals(20f, alex.method_6032());
        // A second use straight after the hit gives field_5814.
        assertEquals(class_1269.field_5814, use());
    }

    @Test
    void skullSplitterNeedsAnOpenWindow() throws IOException {
        crits("0.0");
        level(Mccombat.AXES_ID, 25);
        use();
        // After 81 ticks the hit leaves zombie2 at 20 and use gives field_5812 again, so a window
        // that lapses without a hit does not keep use blocked.
        tick(81);
        hit(zombie1, 6);
        assertEquals(20f, zombie2.method_6032());
        assertEquals(class_1269.field_5812, use());
    }

    @Test
    void masteryBonusIsMultipliedByTheCriticalMultiplierOfMobsAndPlayers() throws IOException {
        crits("100.0");
        level(Mccombat.AXES_ID, 50);
        hit(zombie1, 6);
        hit(alex, 6);
        // The same 6 takes 14 from zombie1 but 10.5 from alex.
        assertEquals(6f, zombie1.method_6032());
        assertEquals(9.5f, alex.method_6032());
    }

    @Test
    void greaterImpactAddsBonusDamageAndKnocksBack() throws IOException {
        crits("0.0");
        set("axes.toml", "greater_impact_chance", "100.0");
        level(Mccombat.AXES_ID, 100);
        hit(zombie1, 6);
        // A 6 takes 10, and the field_1352 and field_1351 of method_18798 become 2.5 and 0.5.
        assertEquals(10f, zombie1.method_6032());
        assertEquals(2.5, zombie1.method_18798().field_1352);
        assertEquals(0.5, zombie1.method_18798().field_1351);
        assertTrue(zombie1.field_6037);
    }

    @Test
    void armorImpactWearsArmourButNeverBreaksIt() throws IOException {
        crits("0.0");
        set("axes.toml", "armor_impact_base_chance", "100.0");
        level(Mccombat.AXES_ID, 50);
        class_1799 helmet = new class_1799(class_1802.of("minecraft:iron_helmet"), 165);
        zombie1.equip(class_1304.field_6169, helmet);
        hit(zombie1, 1);
        // method_7919 reads 2 after one hit, and after method_7974(164) another hit leaves it at
        // 164; zombie2, with nothing in that slot, loses 2 from a hit of 1.
        assertEquals(2, helmet.method_7919());
        helmet.method_7974(164);
        hit(zombie1, 1);
        assertEquals(164, helmet.method_7919());
        hit(zombie2, 1);
        assertEquals(18f, zombie2.method_6032());
    }
}
