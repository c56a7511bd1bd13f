/*
 * Tests the unarmed skill: use breaking the block placed three blocks ahead of steve, XP from
 * bare-hand hits, levels from base_xp and xp_per_level, and the extra damage of thrown
 * projectiles.
 */
package me.andy.mccombat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1269;
import net.minecraft.class_1680;
import net.minecraft.class_1681;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_8956;

class UnarmedTest extends Game {

    static final class_2338 AHEAD = new class_2338(0, 64, 3);

    class_1269 breakBlock(String block) {
        world.setBlock(AHEAD, class_2248.of(block));
        steve.lookAt(AHEAD);
        return use();
    }

    @Test
    void instantBreakTakesTagsIdsAndTextFromTheList() {
        for (String block : List.of("minecraft:oak_leaves", "minecraft:glass", "minecraft:white_wool")) {
            assertEquals(class_1269.field_5812, breakBlock(block), block);
            assertEquals(class_2248.AIR, world.method_8320(AHEAD).method_26204());
        }
        assertEquals(class_1269.field_5811, breakBlock("minecraft:glass_pane"));
        // glass_pane stays in place and gives field_5811, while the three listed blocks turn to
        // AIR with field_5812.
        assertEquals("minecraft:glass_pane", world.method_8320(AHEAD).method_26204().id().toString());
    }

    @Test
    void bareHandHitsEarnXpForDamageCappedAtMaxHealth() {
        hit(zombie1, 5);
        hit(zombie2, 30);
        hold("minecraft:stick");
        hit(zombie3, 5);
        // A hit of 5 gives 50 XP, and a hit of 30 on a 20 counts as 20 for 200; the hit with a
        // stick held earns nothing, so the total is 250.
        assertEquals(250.0, skill(Mccombat.UNARMED_ID).getXp());
    }

    @Test
    void levelsComeFromBaseXpAndXpPerLevel() throws IOException {
        set("unarmed.toml", "base_xp", "100.0");
        set("unarmed.toml", "xp_per_level", "50.0");
        hit(zombie1, 9);
        assertEquals(0, skill(Mccombat.UNARMED_ID).getLevel());
        hit(zombie2, 1);
        assertEquals(1, skill(Mccombat.UNARMED_ID).getLevel());
        hit(zombie3, 15);
        // With 100 and 50, a hit of 9 gives 90 XP, which stays at level 0; the next 10 makes 100
        // for level 1; the hit of 15 then gives 150, which meets level 1's 100 + 50 for level 2.
        assertEquals(2, skill(Mccombat.UNARMED_ID).getLevel());
    }

    @Test
    void strongThrowAddsDamageWithACooldownPerTargetPlayer() {
        level(Mccombat.UNARMED_ID, 10);
        class_3222 bob = world.add(new class_3222(world, "bob", 1, 64, 1));
        hit(zombie1, "snowball", new class_1680(steve), 1);
        hit(alex, "egg", new class_1681(steve), 1);
        hit(alex, "egg", new class_1681(steve), 1);
        hit(bob, "snowball", new class_1680(steve), 1);
        tick(100);
        hit(alex, "wind_charge", new class_8956(steve), 1);
        assertEquals(18f, zombie1.method_6032());
        assertEquals(15f, alex.method_6032());
        // A single throw of 1 takes 2, yet alex loses only 5 from three throws, so one of them had
        // no extra; bob still gets his extra after alex's hits.
        assertEquals(18f, bob.method_6032());
    }
}
