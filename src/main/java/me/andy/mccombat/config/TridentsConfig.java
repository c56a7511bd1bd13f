/*
 * Typed accessors for tridents.toml covering Drowning and the passive damage bonus. Only the
 * chance per level is divided by 100. Defaults apply until ConfigManager.load triggers reload.
 */
package me.andy.mccombat.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public final class TridentsConfig extends SkillConfig {
    private static final TridentsConfig INSTANCE = new TridentsConfig();
    private TridentsConfig() { super("tridents.toml", "/mccombat/tridents.toml"); }

    public static void reload() { INSTANCE.doReload(); }
    public static CommentedFileConfig getConfig() { return INSTANCE.doGet(); }

    public static int    getDrowningUnlock()          { return INSTANCE.getOrElse("abilities.drowning_unlock_level", 1); }
    /**
     * The default 0.2 percent per level comes back as 0.002.
     */
    public static double getDrowningChancePerLevel()  { return INSTANCE.getOrElse("abilities.drowning_chance_per_level", 0.2) / 100.0; }
    public static double getDrowningDamagePerHit()    { return INSTANCE.getOrElse("abilities.drowning_damage_per_hit", 1.0); }
    /**
     * Returned raw, 0.5 per 50 levels by default, the same key and default as in swords.toml.
     */
    public static double getBaseDamageBonus()         { return INSTANCE.getOrElse("passive.base_damage_bonus_per_50_levels", 0.5); }
    public static double getBaseXp()     { return INSTANCE.getOrElse("leveling.base_xp", 1020.0); }
    public static double getXpPerLevel() { return INSTANCE.getOrElse("leveling.xp_per_level", 102.0); }
    public static double getXpPerDamage(){ return INSTANCE.getOrElse("leveling.xp_per_damage_point", 10.0); }
}
