/*
 * Owns the McCombat config directory and the two global files, mccombat.toml and formatting.toml,
 * loads them together with the seven per-skill files, and answers setting lookups and player
 * messages. init resolves the directory under Fabric's config dir and must run before load,
 * because setup and every SkillConfig reload resolve their files against configDir. Any file that
 * failed to load is held as null, and lookups against it return the caller's default.
 */
package me.andy.mccombat.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;
import java.util.Map;

import me.andy.mccore.util.ColorUtils;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Central configuration manager for McCombat.
 *
 * <p>{@link #init()} is called once on mod initialization.
 * {@link #reload(MinecraftServer)} is registered as a McCore reload listener.
 */
public final class ConfigManager {

    /**
     * Null until init runs; SkillConfig reads it through getConfigDir.
     */
    private static Path                configDir;
    /**
     * Null when setup failed for mccombat.toml, in which case every global accessor returns its
     * default.
     */
    private static CommentedFileConfig main;
    /**
     * Null when setup failed; sendMessage then sends nothing at all.
     */
    private static CommentedFileConfig formatting;

    private ConfigManager() {}

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    public static void init() {
        configDir = FabricLoader.getInstance()
                .getConfigDir().resolve("McCombat");

        // Creates any missing parent folders; the boolean result is not checked, and a failure
        // shows up later when the files are opened.
        configDir.toFile().mkdirs();

        load();
    }

    /** Called by McCore on reload. */
    public static void reload(MinecraftServer server) {
        load();
        System.out.println("[McCombat] Configuration reloaded.");
    }

    public static void load() {
        // Main and formatting must be loaded before the skill configs. Like the skill configs, they
        // close the previous file objects and reopen their files on every call.
        if (main != null) main.close();
        if (formatting != null) formatting.close();
        // setup catches every exception and returns null, so one broken file does not stop the
        // remaining files from loading.
        main       = setup("mccombat.toml",          "/mccombat/mccombat.toml");
        formatting = setup("formatting.toml",        "/mccombat/formatting.toml");

        // Reload each skill config too
        SwordsConfig.reload();
        AxesConfig.reload();
        TridentsConfig.reload();
        MacesConfig.reload();
        BowsConfig.reload();
        CrossbowsConfig.reload();
        UnarmedConfig.reload();
    }

    /**
     * Opens one global file, using the bundled resource as its content when the file does not
     * exist yet, and reports failures on stderr instead of throwing.
     */
    private static CommentedFileConfig setup(String fileName, String resource) {
        try {
            CommentedFileConfig cfg = CommentedFileConfig.builder(
                    configDir.resolve(fileName))
                    .defaultResource(resource)
                    .autosave()
                    .preserveInsertionOrder()
                    .build();
            cfg.load();
            return cfg;
        } catch (Exception e) {
            System.err.println("[McCombat] Failed to load config: "
                    + fileName + " — " + e.getMessage());
            return null;
        }
    }

    // ── Global setting accessors ───────────────────────────────────────────────

    public static boolean isPvEEnabled()       { return get(main, "mechanics.pve", true); }
    public static boolean isPvPEnabled()       { return get(main, "mechanics.pvp", true); }
    public static boolean preventCreativeXp()  { return get(main, "mechanics.prevent_creative_xp", true); }
    public static double  getXpMultiplier()    { return get(main, "mechanics.xp_multiplier", 1.0); }

    // ── Message helpers ────────────────────────────────────────────────────────

    public static void sendMessage(class_3222 player, String key,
                                   Map<String, String> placeholders) {
        if (formatting == null) return;
        // The mode is compared in upper case, so "chat" works too; a missing main file gives BOTH,
        // and an unknown mode matches neither branch, so no message is sent.
        String mode = get(main, "general.message_mode", "BOTH").toUpperCase();

        if (mode.equals("CHAT") || mode.equals("BOTH")) {
            // The key gets a suffix per channel: key "levelup" reads "levelup_chat" here and
            // "levelup_actionbar" below. A missing or empty entry skips that channel.
            String msg = formatting.getOrElse(key + "_chat", "");
            if (!msg.isEmpty()) {
                player.method_7353(ColorUtils.parse(replace(msg, placeholders)), false);
            }
        }
        if (mode.equals("ACTIONBAR") || mode.equals("BOTH")) {
            String msg = formatting.getOrElse(key + "_actionbar", "");
            if (!msg.isEmpty()) {
                // Same call as the chat branch, but with the flag set to true.
                player.method_7353(ColorUtils.parse(replace(msg, placeholders)), true);
            }
        }
    }

    public static void sendMessage(class_3222 player, String key) {
        sendMessage(player, key, Map.of());
    }

    private static String replace(String text, Map<String, String> placeholders) {
        if (text == null) return "";
        if (placeholders == null || placeholders.isEmpty()) return text;
        String result = text;
        for (var e : placeholders.entrySet()) {
            // Each placeholder name is wrapped in percent signs, so "Hit %target%" with
            // target=Zombie becomes "Hit Zombie"; tokens with no map entry stay as written.
            result = result.replace("%" + e.getKey() + "%", e.getValue());
        }
        return result;
    }

    // ── Generic config getters ────────────────────────────────────────────────

    private static <T> T get(CommentedFileConfig cfg, String path, T def) {
        if (cfg == null) return def;
        // This assumes the stored value has the default's type.
        return cfg.getOrElse(path, def);
    }

    /**
     * The skill name is matched case-insensitively, so getSetting("Axes", "leveling.base_xp",
     * 1020.0) reads axes.toml; an unknown skill or an unloaded file returns defaultValue.
     */
    public static <T> T getSetting(String skillName, String key, T defaultValue) {
        CommentedFileConfig cfg = getSkillConfig(skillName);
        if (cfg == null) return defaultValue;
        return cfg.getOrElse(key, defaultValue);
    }

    private static CommentedFileConfig getSkillConfig(String skillName) {
        return switch (skillName.toLowerCase()) {
            case "swords"    -> SwordsConfig.getConfig();
            case "axes"      -> AxesConfig.getConfig();
            case "tridents"  -> TridentsConfig.getConfig();
            case "maces"     -> MacesConfig.getConfig();
            case "bows"      -> BowsConfig.getConfig();
            case "crossbows" -> CrossbowsConfig.getConfig();
            case "unarmed"   -> UnarmedConfig.getConfig();
            default          -> null;
        };
    }

    public static Path getConfigDir() { return configDir; }
}
