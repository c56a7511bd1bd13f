/*
 * Checks what the main entrypoint leaves once Game has started it: the nine TOML files, and the
 * seven skills in SkillAPI with their names, unlock levels and colours. It also checks
 * ConfigManager lookups and that the client and data-generation entrypoints run.
 */
package me.andy.mccombat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import me.andy.mccombat.config.ConfigManager;
import me.andy.mccore.api.ISkill;
import me.andy.mccore.api.SkillAPI;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1259.class_1260;
import net.minecraft.class_2960;

class StartTest extends Game {

    @Test
    void startWritesTheConfigFilesAndRegistersTheSevenSkills() {
        for (String file : List.of("mccombat", "formatting", "swords", "axes", "tridents", "maces", "bows", "crossbows", "unarmed")) {
            assertTrue(Files.exists(CONFIG.resolve(file + ".toml")), file);
        }
        // SkillAPI keeps its skills in a LinkedHashMap, so the key order checked here is the order
        // of registration.
        assertEquals(List.of(Mccombat.SWORDS_ID, Mccombat.AXES_ID, Mccombat.TRIDENTS_ID, Mccombat.MACES_ID,
                Mccombat.BOWS_ID, Mccombat.CROSSBOWS_ID, Mccombat.UNARMED_ID), List.copyOf(SkillAPI.getSkills().keySet()));
    }

    @Test
    void skillListShowsNamesUnlockLevelsAndColours() {
        ISkill axes = SkillAPI.getSkills().get(Mccombat.AXES_ID);
        assertEquals("Axes", axes.getDisplayName());
        // The unlock levels are in the order that getAbilities lists them.
        assertEquals(List.of(25, 1, 1, 50, 100), axes.getAbilities().stream().map(ISkill.AbilityInfo::unlockLevel).toList());
        assertEquals(class_1260.field_5788, SkillAPI.getColor(Mccombat.AXES_ID));
    }

    @Test
    void aNullOrUnknownSkillIdGetsTheFallbackColour() {
        assertEquals(class_1260.field_5786, SkillAPI.getColor(null));
        // An id with namespace other and path swords gets the fallback colour too, so the colour
        // goes by the whole id, not the path alone.
        assertEquals(class_1260.field_5786, SkillAPI.getColor(class_2960.method_60655("other", "swords")));
    }

    @Test
    void getSettingReadsASkillFileByNameInAnyCaseAndAnUnknownSkillGivesTheDefault() {
        assertEquals(25, ConfigManager.getSetting("SwOrDs", "abilities.serrated_strikes_unlock_level", 0));
        // SwOrDs finds the 25 in swords.toml whatever the case; archery has no file, so the given
        // 7 comes back.
        assertEquals(7, ConfigManager.getSetting("archery", "abilities.serrated_strikes_unlock_level", 7));
    }

    @Test
    void clientAndDataGenerationEntrypointsRunAndGenerateNothing(@TempDir Path dir) throws IOException {
        List<ClientModInitializer> clients = FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class);
        assertEquals(1, clients.size());
        clients.forEach(ClientModInitializer::onInitializeClient);
        FabricDataGenerator generator = new FabricDataGenerator(dir.resolve("generated"));
        List<DataGeneratorEntrypoint> generators = FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class);
        assertEquals(1, generators.size());
        generators.forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
        // run creates the generated folder before any provider runs, so Files.list finds the
        // folder even when nothing is written.
        generator.run();
        try (Stream<Path> files = Files.list(dir.resolve("generated"))) {
            assertEquals(0, files.count());
        }
    }
}
