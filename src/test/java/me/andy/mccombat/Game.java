/*
 * Base class of the tests. The static block empties config/McCombat and runs each main entrypoint
 * once per JVM, and JUnit's new instance for each test brings a new class_3218 with steve, alex
 * and three entities built at 20. hold, use, hit and tick drive the world, and set edits a TOML
 * line and then calls Mccore.reload.
 */
package me.andy.mccombat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;

import me.andy.mccore.Mccore;
import me.andy.mccore.api.PlayerSkillHelper;
import me.andy.mccore.api.SkillAPI;
import me.andy.mccore.api.SkillInstance;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Starts the mod once, as the host does (the main entrypoint from fabric.mod.json), and gives each
 * test a fresh stand-in world; the config files go back to their defaults after each test.
 */
public abstract class Game {
    static final MinecraftServer SERVER = new MinecraftServer();
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("McCombat");

    static {
        deleteConfig();
        // This runs after deleteConfig, so the entrypoints start with no config files on disk.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }

    final class_3218 world = new class_3218();
    final class_3222 steve = world.add(new class_3222(world, "Steve", 0, 64, 0));
    final class_3222 alex = world.add(new class_3222(world, "alex", 2, 64, -2));
    /**
     * zombie1 stands 3 blocks from steve; zombie2 and zombie3 are about 1.4 and 2 from zombie1,
     * and alex about 2.2 from it.
     */
    final class_1308 zombie1 = world.add(new class_1308(world, "zombie1", 3, 64, 0, 20));
    final class_1308 zombie2 = world.add(new class_1308(world, "zombie2", 4, 64, 1, 20));
    final class_1308 zombie3 = world.add(new class_1308(world, "zombie3", 3, 64, 2, 20));

    @AfterEach
    void restoreConfig() {
        deleteConfig();
        // set reads the file it edits, and Files.readString throws on a missing file, so the files
        // deleted here must exist again before the next test's set.
        Mccore.reload(SERVER);
    }

    static void deleteConfig() {
        if (!Files.exists(CONFIG)) return;
        try (Stream<Path> files = Files.list(CONFIG)) {
            // Only direct entries are removed; File.delete returns false rather than throwing, so
            // a subfolder with content stays.
            files.forEach(path -> path.toFile().delete());
        } catch (IOException e) {
            // The exception is wrapped unchecked because neither the static block nor
            // restoreConfig declares IOException.
            throw new IllegalStateException(e);
        }
    }

    /** Writes key = value into a file under config/McCombat (no value: the line goes), then McCore's reload. */
    static void set(String file, String key, String value) throws IOException {
        Path path = CONFIG.resolve(file);
        // (?m) makes ^ and $ match at each line; key is read as a regex, a $ or backslash in the
        // value is read as replacement syntax, and an indented or absent key line is left as it
        // was.
        Files.writeString(path, Files.readString(path).replaceAll("(?m)^" + key + " = .*$", value == null ? "" : key + " = " + value));
        Mccore.reload(SERVER);
    }

    SkillInstance skill(class_2960 id) { return PlayerSkillHelper.getSkillData(steve).getSkillInstance(id); }

    /** Grants Steve the XP that takes a skill from its level to the given one. */
    void level(class_2960 id, int level) {
        var skill = SkillAPI.getSkills().get(id);
        double xp = 0;
        // Level i costs base plus i times scaling, as in grantXP: base 100 and step 50 take a
        // skill from 0 to 2 for 100 + 150 = 250. XP already held within the current level is not
        // deducted.
        for (int i = skill(id).getLevel(); i < level; i++) xp += skill.getBaseXpRequirement() + i * skill.getXpScalingMultiplier();
        skill(id).grantXP(steve, skill, xp);
    }

    void hold(String item) { steve.hold(class_1268.field_5808, new class_1799(class_1802.of(item))); }

    class_1269 use() { return steve.use(class_1268.field_5808); }

    void hit(class_1309 target, float damage) { target.method_64397(world, new class_1282("player", steve, steve), damage); }

    void hit(class_1309 target, String name, class_1297 direct, float damage) {
        target.method_64397(world, new class_1282(name, direct, steve), damage);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) Mccore.tickWorld(world);
    }

    /**
     * Returns null when steve has had no chat line yet.
     */
    String lastChat() { return steve.chat.isEmpty() ? null : steve.chat.get(steve.chat.size() - 1).getString(); }
}
