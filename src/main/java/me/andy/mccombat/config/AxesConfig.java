/*
 * Typed accessors for axes.toml, backed by one private instance whose file is opened when
 * ConfigManager.load calls reload. Settings stored as whole percents are divided by 100 and
 * returned as fractions, while levels, seconds, multipliers and damage come back as stored. Every
 * getter returns its literal default while the file is not loaded or lacks the key.
 */
package me.andy.mccombat.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public final class AxesConfig extends SkillConfig {
    /**
     * Created when the class is first used, but its file stays null until reload runs, so getters
     * return defaults before then.
     */
    private static final AxesConfig INSTANCE = new AxesConfig();
    private AxesConfig() { super("axes.toml", "/mccombat/axes.toml"); }

    public static void reload() { INSTANCE.doReload(); }
    public static CommentedFileConfig getConfig() { return INSTANCE.doGet(); }

    // ── Unlock levels & Skull Splitter ───────────────────────────────────────
    public static int    getSkullSplitterUnlock()   { return INSTANCE.getOrElse("abilities.skull_splitter_unlock_level", 25); }
    public static int    getCriticalStrikesUnlock() { return INSTANCE.getOrElse("abilities.critical_strikes_unlock_level", 1); }
    public static int    getAxeMasteryUnlock()      { return INSTANCE.getOrElse("abilities.axe_mastery_unlock_level", 1); }
    public static int    getArmorImpactUnlock()     { return INSTANCE.getOrElse("abilities.armor_impact_unlock_level", 50); }
    public static int    getGreaterImpactUnlock()   { return INSTANCE.getOrElse("abilities.greater_impact_unlock_level", 100); }
    /**
     * A stored 50.0 percent comes back as 0.5.
     */
    public static double getSkullSplitterPercent()  { return INSTANCE.getOrElse("abilities.skull_splitter_damage_percent", 50.0) / 100.0; }
    public static int    getSkullSplitterCooldown() { return INSTANCE.getOrElse("abilities.skull_splitter_cooldown_seconds", 30); }

    // ── Critical Strikes ─────────────────────────────────────────────────────
    public static double getCritChancePerTwoLevels() {
        // The stored value is a percent per two levels, so the default 0.1 comes back as 0.001.
        return INSTANCE.getOrElse("abilities.critical_chance_per_two_levels", 0.1) / 100.0;
    }
    /**
     * Multipliers are returned raw, not divided by 100: the defaults mean double damage against
     * mobs and 1.5 times against players.
     */
    public static double getCritMultiplierMob()    { return INSTANCE.getOrElse("abilities.critical_multiplier_mob", 2.0); }
    public static double getCritMultiplierPlayer() { return INSTANCE.getOrElse("abilities.critical_multiplier_player", 1.5); }

    // ── Axe Mastery ──────────────────────────────────────────────────────────
    public static int    getAxeMasteryLevelsPerBonus() { return INSTANCE.getOrElse("abilities.axe_mastery_levels_per_bonus", 50); }
    public static double getAxeMasteryBonusPerStep()   { return INSTANCE.getOrElse("abilities.axe_mastery_bonus_per_step", 1.0); }
    public static double getAxeMasteryMaxBonus()        { return INSTANCE.getOrElse("abilities.axe_mastery_max_bonus", 4.0); }

    // ── Armor Impact ─────────────────────────────────────────────────────────
    public static double getArmorImpactChance()         { return INSTANCE.getOrElse("abilities.armor_impact_base_chance", 15.0) / 100.0; }
    public static double getArmorImpactPerLevel()       { return INSTANCE.getOrElse("abilities.armor_impact_chance_per_level", 0.1) / 100.0; }
    /**
     * Durability damage is a raw amount, not a percent.
     */
    public static double getArmorImpactDamage()         { return INSTANCE.getOrElse("abilities.armor_impact_durability_damage", 2.0); }

    // ── Greater Impact ───────────────────────────────────────────────────────
    public static double getGreaterImpactChance()      { return INSTANCE.getOrElse("abilities.greater_impact_chance", 25.0) / 100.0; }
    public static double getGreaterImpactBonusDamage() { return INSTANCE.getOrElse("abilities.greater_impact_bonus_damage", 2.0); }

    // ── Leveling ─────────────────────────────────────────────────────────────
    public static double getBaseXp()   { return INSTANCE.getOrElse("leveling.base_xp", 1020.0); }
    public static double getXpPerLevel() { return INSTANCE.getOrElse("leveling.xp_per_level", 102.0); }
    public static double getXpPerDamage() { return INSTANCE.getOrElse("leveling.xp_per_damage_point", 10.0); }
}
