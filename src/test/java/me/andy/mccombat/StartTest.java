package me.andy.mccombat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import me.andy.mccore.api.SkillAPI;

class StartTest extends Game {

    @Test
    void startWritesTheConfigFilesAndRegistersTheSevenSkills() {
        for (String file : List.of("mccombat", "formatting", "swords", "axes", "tridents", "maces", "bows", "crossbows", "unarmed")) {
            assertTrue(Files.exists(CONFIG.resolve(file + ".toml")), file);
        }
        assertEquals(List.of(Mccombat.SWORDS_ID, Mccombat.AXES_ID, Mccombat.TRIDENTS_ID, Mccombat.MACES_ID,
                Mccombat.BOWS_ID, Mccombat.CROSSBOWS_ID, Mccombat.UNARMED_ID), List.copyOf(SkillAPI.getSkills().keySet()));
    }
}
