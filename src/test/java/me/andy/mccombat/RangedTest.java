/*
 * Checks the bow and crossbow skills by hitting with a projectile source and steve behind it, then
 * counting the arrow stacks that come back into steve's method_31548().
 */
package me.andy.mccombat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1268;
import net.minecraft.class_1667;
import net.minecraft.class_1671;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

class RangedTest extends Game {

    long arrows() {
        // Counts the stacks that match field_8107, not the items inside them.
        return steve.method_31548().stacks.stream().filter(stack -> stack.method_31574(class_1802.field_8107)).count();
    }

    @Test
    void bowSkillShotAndArrowRetrievalOnAPredictedKill() throws IOException {
        set("bows.toml", "arrow_retrieval_chance_per_level", "100.0");
        level(Mccombat.BOWS_ID, 50);
        hold("minecraft:bow");
        hit(zombie1, "arrow", new class_1667(steve), 10);
        // At bows level 50 a hit of 10 takes 11; zombie1 lives on at 9, so no arrow comes back
        // until the next hit, which takes it below zero.
        assertEquals(9f, zombie1.method_6032(), 1e-4);
        assertEquals(0, arrows());
        hit(zombie1, "arrow", new class_1667(steve), 10);
        assertEquals(1, arrows());
    }

    @Test
    void aCrossbowInEitherHandHandsTheArrowToCrossbows() {
        hold("minecraft:bow");
        steve.hold(class_1268.field_5810, new class_1799(class_1802.field_8399));
        hit(zombie1, "arrow", new class_1667(steve), 5);
        assertEquals(0.0, skill(Mccombat.BOWS_ID).getXp());
        // With a bow in field_5808 and field_8399 in field_5810, all 50 XP for a 5-point arrow
        // goes to crossbows.
        assertEquals(50.0, skill(Mccombat.CROSSBOWS_ID).getXp());
    }

    @Test
    void crossbowSkillShotForArrowsAndRocketsRetrievalForArrowsOnly() throws IOException {
        set("crossbows.toml", "arrow_retrieval_chance_per_level", "100.0");
        level(Mccombat.CROSSBOWS_ID, 50);
        hold("minecraft:crossbow");
        hit(zombie1, "firework_rocket", new class_1671(steve), 20);
        // At crossbows level 50 a rocket and an arrow of 20 both take 22, but only the arrow gives
        // back a stack.
        assertEquals(-2f, zombie1.method_6032(), 1e-4);
        assertEquals(0, arrows());
        hit(zombie2, "arrow", new class_1667(steve), 20);
        assertEquals(-2f, zombie2.method_6032(), 1e-4);
        assertEquals(1, arrows());
    }

    @Test
    void anArrowOwnedByAnotherPlayerIsIgnored() {
        hold("minecraft:crossbow");
        hit(zombie1, "arrow", new class_1667(alex), 5);
        hold("minecraft:bow");
        hit(zombie1, "arrow", new class_1667(alex), 5);
        // Arrows owned by alex earn steve nothing, whichever weapon he holds.
        assertEquals(0.0, skill(Mccombat.CROSSBOWS_ID).getXp());
        assertEquals(0.0, skill(Mccombat.BOWS_ID).getXp());
    }
}
