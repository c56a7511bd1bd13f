/*
 * Checks that TOML edits made through Game.set take effect after the reload, and that ability
 * messages follow message_mode and formatting.toml. An iron sword is held and swords is at level
 * 25 before each test.
 */
package me.andy.mccombat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import me.andy.mccore.api.SkillAPI;

import net.minecraft.Formatting;
import net.minecraft.class_1269;

class ConfigTest extends Game {

    @BeforeEach
    void swordsman() {
        hold("minecraft:iron_sword");
        level(Mccombat.SWORDS_ID, 25);
    }

    @Test
    void reloadPutsAnEditedUnlockLevelInForce() throws IOException {
        set("swords.toml", "serrated_strikes_unlock_level", "30");
        // With the unlock raised to 30, above Steve's 25, use gives field_5811, the same result
        // SwordsTest gets below the unlock level.
        assertEquals(30, SkillAPI.getSkills().get(Mccombat.SWORDS_ID).getAbilities().get(0).unlockLevel());
        assertEquals(class_1269.field_5811, use());
    }

    @Test
    void pvpAndPveSwitchesTurnOffSkillEffectsAndXp() throws IOException {
        set("mccombat.toml", "pvp", "false");
        hit(alex, 6);
        hit(zombie1, 6);
        // With pvp off, alex takes the plain 6 while zombie1 still takes 6.25; once pve is off
        // too, zombie2 takes the plain 6.
        assertEquals(14f, alex.method_6032());
        assertEquals(13.75f, zombie1.method_6032());
        set("mccombat.toml", "pve", "false");
        hit(zombie2, 6);
        assertEquals(14f, zombie2.method_6032());
        // 62.5 is ten XP per point of zombie1's 6.25, so neither switched-off hit earned any XP.
        assertEquals(62.5, skill(Mccombat.SWORDS_ID).getXp(), 1e-4);
    }

    @Test
    void messagesGoToChatAndActionBarWithPlaceholdersAndColours() {
        use();
        assertEquals("Serrated Strikes activated!", steve.chat.get(0).getString());
        assertEquals(Set.of(Formatting.GREEN), steve.chat.get(0).runs.get(0).formatting());
        assertEquals("Serrated Strikes ready", steve.actionBar.get(0).getString());
        assertEquals(Set.of(Formatting.GREEN, Formatting.BOLD), steve.actionBar.get(0).runs.get(0).formatting());
    }

    @Test
    void messageModeChoosesTheLinesAndAnyOtherWordSendsNothing() throws IOException {
        // Map.of gives no fixed order, so each pass clears both lists first and counts only its
        // own use; the values keep their TOML quotes, and both lower-case chat and upper-case
        // ACTIONBAR pick their line.
        for (var mode : Map.of("\"chat\"", List.of(1, 0), "\"ACTIONBAR\"", List.of(0, 1), "\"NONE\"", List.of(0, 0)).entrySet()) {
            steve.chat.clear();
            steve.actionBar.clear();
            set("mccombat.toml", "message_mode", mode.getKey());
            use();
            assertEquals(mode.getValue(), List.of(steve.chat.size(), steve.actionBar.size()), mode.getKey());
        }
    }

    @Test
    void aMissingMessageLineIsSkipped() throws IOException {
        set("formatting.toml", "ability_activated_actionbar", null);
        use();
        assertEquals(List.of(1, 0), List.of(steve.chat.size(), steve.actionBar.size()));
    }
}
