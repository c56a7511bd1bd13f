/*
 * Typed accessors for crossbows.toml, using the same keys and defaults as bows.toml but reading a
 * separate file, so the two weapons can be tuned independently. Percent settings are returned as
 * fractions.
 */
package me.andy.mccombat.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public final class CrossbowsConfig extends SkillConfig {
    private static final CrossbowsConfig INSTANCE = new CrossbowsConfig();
    private CrossbowsConfig() { super("crossbows.toml", "/mccombat/crossbows.toml"); }

    public static void reload() { INSTANCE.doReload(); }
    public static CommentedFileConfig getConfig() { return INSTANCE.doGet(); }

    public static int    getSkillShotUnlock()        { return INSTANCE.getOrElse("abilities.skill_shot_unlock_level", 1); }
    /**
     * 10.0 percent per 50 levels becomes 0.1, and the 200.0 percent cap below becomes 2.0.
     */
    public static double getSkillShotBonusPerFifty() { return INSTANCE.getOrElse("abilities.skill_shot_bonus_per_50_levels", 10.0) / 100.0; }
    public static double getSkillShotMaxBonus()      { return INSTANCE.getOrElse("abilities.skill_shot_max_bonus", 200.0) / 100.0; }
    public static int    getArrowRetrievalUnlock()   { return INSTANCE.getOrElse("abilities.arrow_retrieval_unlock_level", 1); }
    /**
     * The default 0.1 percent per level comes back as 0.001.
     */
    public static double getArrowRetrievalPerLevel() { return INSTANCE.getOrElse("abilities.arrow_retrieval_chance_per_level", 0.1) / 100.0; }

    public static double getBaseXp()     { return INSTANCE.getOrElse("leveling.base_xp", 1020.0); }
    public static double getXpPerLevel() { return INSTANCE.getOrElse("leveling.xp_per_level", 102.0); }
    public static double getXpPerDamage(){ return INSTANCE.getOrElse("leveling.xp_per_damage_point", 10.0); }
}
