/*
 * Holds the unarmed skill settings as one private instance, built from "unarmed.toml" and the
 * "/mccombat/unarmed.toml" path, and exposes them through static methods that forward to it.
 * reload() and getConfig() pass straight through to the SkillConfig methods. Each getter reads one
 * dotted key, such as "abilities.strong_throw_unlock_level", and returns the given default
 * whenever getOrElse falls back to it.
 */
package me.andy.mccombat.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.util.Collections;
import java.util.List;

public final class UnarmedConfig extends SkillConfig {

	private static final UnarmedConfig INSTANCE = new UnarmedConfig();

	private UnarmedConfig() {
		super("unarmed.toml", "/mccombat/unarmed.toml");
	}

	public static void reload()    { INSTANCE.doReload(); }
	public static CommentedFileConfig getConfig() { return INSTANCE.doGet(); }

	/**
	 * The default is an empty list, so callers can loop over the result without a null check
	 * whenever getOrElse falls back.
	 */
	public static List<String> getInstantBreakBlocks()        { return INSTANCE.getOrElse("instant_break.blocks", Collections.emptyList()); }
	public static int    getStrongThrowUnlock()               { return INSTANCE.getOrElse("abilities.strong_throw_unlock_level", 1); }
	public static double getStrongThrowBonusPerLevel()        { return INSTANCE.getOrElse("abilities.strong_throw_bonus_per_level", 0.05); }
	public static double getStrongThrowMaxPlayerBonus()       { return INSTANCE.getOrElse("abilities.strong_throw_max_player_bonus", 1.5); }
	public static double getWindChargeMaxDamage()             { return INSTANCE.getOrElse("abilities.wind_charge_max_damage", 2.0); }
	public static int    getStrongThrowPlayerCooldown()       { return INSTANCE.getOrElse("abilities.strong_throw_player_cooldown_seconds", 5); }
	public static double getBaseXp()                          { return INSTANCE.getOrElse("leveling.base_xp", 1020.0); }
	public static double getXpPerLevel()                      { return INSTANCE.getOrElse("leveling.xp_per_level", 102.0); }
	public static double getXpPerDamage()                     { return INSTANCE.getOrElse("leveling.xp_per_damage_point", 10.0); }
}
