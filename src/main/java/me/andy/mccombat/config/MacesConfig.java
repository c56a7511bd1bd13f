/*
 * Typed accessors for maces.toml, grouped into the passive fling settings and the Launch ability.
 * Only the damage percents are divided by 100; radii, heights, levels and seconds are returned as
 * stored. Defaults apply until ConfigManager.load triggers reload.
 */
package me.andy.mccombat.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public final class MacesConfig extends SkillConfig {
    private static final MacesConfig INSTANCE = new MacesConfig();
    private MacesConfig() { super("maces.toml", "/mccombat/maces.toml"); }

    public static void reload() { INSTANCE.doReload(); }
    public static CommentedFileConfig getConfig() { return INSTANCE.doGet(); }

    // ── Passive ──────────────────────────────────────────────────────────────
    public static double getFlingRadius()               { return INSTANCE.getOrElse("passive.fling_radius", 4.0); }
    /**
     * Fling damage runs from 10.0 to 30.0 percent by default, which comes back as 0.1 and 0.3.
     */
    public static double getFlingBaseDamagePercent()    { return INSTANCE.getOrElse("passive.fling_base_damage_percent", 10.0) / 100.0; }
    public static double getFlingMaxDamagePercent()     { return INSTANCE.getOrElse("passive.fling_max_damage_percent", 30.0) / 100.0; }
    public static int    getFlingMaxLevel()             { return INSTANCE.getOrElse("passive.fling_max_level", 500); }

    // ── Launch ───────────────────────────────────────────────────────────────
    public static double getLaunchBaseHeight()          { return INSTANCE.getOrElse("abilities.launch_base_height", 4.0); }
    /**
     * Height per 50 levels is a raw amount added on top of the 4.0 base, not a percent.
     */
    public static double getLaunchHeightPerFiftyLevels(){ return INSTANCE.getOrElse("abilities.launch_height_per_50_levels", 1.0); }
    public static double getLaunchRadius()              { return INSTANCE.getOrElse("abilities.launch_radius", 5.0); }
    /**
     * Cooldown is in whole seconds.
     */
    public static int    getLaunchCooldown()            { return INSTANCE.getOrElse("abilities.launch_cooldown_seconds", 20); }
    public static int    getLaunchUnlock()              { return INSTANCE.getOrElse("abilities.launch_unlock_level", 1); }

    public static double getBaseXp()     { return INSTANCE.getOrElse("leveling.base_xp", 1020.0); }
    public static double getXpPerLevel() { return INSTANCE.getOrElse("leveling.xp_per_level", 102.0); }
    public static double getXpPerDamage(){ return INSTANCE.getOrElse("leveling.xp_per_damage_point", 10.0); }
}
