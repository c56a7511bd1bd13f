/*
 * Typed accessors for swords.toml covering the passive damage bonus and the Serrated Strikes,
 * Counter Attack and Rupture abilities. Values stored as percents are divided by 100; damage,
 * durations, seconds and unlock levels are returned as stored. Defaults apply until
 * ConfigManager.load triggers reload.
 */
package me.andy.mccombat.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public final class SwordsConfig extends SkillConfig {
    private static final SwordsConfig INSTANCE = new SwordsConfig();
    private SwordsConfig() { super("swords.toml", "/mccombat/swords.toml"); }

    public static void reload() { INSTANCE.doReload(); }
    public static CommentedFileConfig getConfig() { return INSTANCE.doGet(); }

    /**
     * Returned raw, not divided: the default adds 0.5 per 50 levels.
     */
    public static double getBaseDamageBonus()   { return INSTANCE.getOrElse("passive.base_damage_bonus_per_50_levels", 0.5); }

    /**
     * Default unlock levels rise from 25 to 50 to 100 across the three abilities.
     */
    public static int getSerratedStrikesUnlock() { return INSTANCE.getOrElse("abilities.serrated_strikes_unlock_level", 25); }
    public static int getCounterAttackUnlock()   { return INSTANCE.getOrElse("abilities.counter_attack_unlock_level", 50); }
    public static int getRuptureUnlock()         { return INSTANCE.getOrElse("abilities.rupture_unlock_level", 100); }

    // ── Serrated Strikes, Counter Attack, Rupture ────────────────────────────
    public static double getSerratedAoEPercent()  { return INSTANCE.getOrElse("abilities.serrated_aoe_damage_percent", 25.0) / 100.0; }
    public static double getCounterReflectPercent()  { return INSTANCE.getOrElse("abilities.counter_reflect_percent", 50.0) / 100.0; }
    /**
     * The default 0.2 percent per level comes back as 0.002.
     */
    public static double getCounterChancePerLevel()  { return INSTANCE.getOrElse("abilities.counter_chance_per_level", 0.2) / 100.0; }
    public static double getRuptureDamage()           { return INSTANCE.getOrElse("abilities.rupture_damage_per_tick", 1.0); }
    public static int    getRuptureBaseDuration()     { return INSTANCE.getOrElse("abilities.rupture_base_duration_seconds", 4); }
    /**
     * Returned raw, with no division, unlike the percent getters above.
     */
    public static double getRuptureDurationPerLevel() { return INSTANCE.getOrElse("abilities.rupture_duration_per_level", 0.02); }
    public static int    getSerratedCooldown()        { return INSTANCE.getOrElse("abilities.serrated_cooldown_seconds", 30); }

    public static double getBaseXp()    { return INSTANCE.getOrElse("leveling.base_xp", 1020.0); }
    public static double getXpPerLevel(){ return INSTANCE.getOrElse("leveling.xp_per_level", 102.0); }
    public static double getXpPerDamage(){ return INSTANCE.getOrElse("leveling.xp_per_damage_point", 10.0); }
}
