/*
 * Mod entry point that loads the McCombat config files, registers seven combat skills and a color
 * lookup with McCore's SkillAPI, re-reads config on each McCore reload, and runs the rupture and
 * drown trackers on every world tick. The skill identifiers all share the mod namespace, so each
 * one resolves to mccombat plus the skill name, for example mccombat:swords. Config loading comes
 * first in onInitialize, and the listeners are registered last, once skills and colors are in
 * place.
 */
package me.andy.mccombat;

import me.andy.mccombat.config.ConfigManager;
import me.andy.mccombat.skills.AxesSkill;
import me.andy.mccombat.skills.BowsSkill;
import me.andy.mccombat.skills.CrossbowsSkill;
import me.andy.mccombat.skills.MacesSkill;
import me.andy.mccombat.skills.SwordsSkill;
import me.andy.mccombat.skills.TridentsSkill;
import me.andy.mccombat.skills.UnarmedSkill;
import me.andy.mccombat.util.DrownTracker;
import me.andy.mccombat.util.RuptureTracker;
import me.andy.mccombat.util.SkillColorMap;
import me.andy.mccore.Mccore;
import me.andy.mccore.api.SkillAPI;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Mccombat implements ModInitializer {

    public static final String MOD_ID = "mccombat";
    /**
     * Shared logger named after the mod id; it is public so other classes can log under the same
     * name.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // ── Skill IDs ────────────────────────────────────────────────────────────
    public static final class_2960 SWORDS_ID   = class_2960.method_60655(MOD_ID, "swords");
    public static final class_2960 AXES_ID     = class_2960.method_60655(MOD_ID, "axes");
    public static final class_2960 TRIDENTS_ID = class_2960.method_60655(MOD_ID, "tridents");
    public static final class_2960 MACES_ID    = class_2960.method_60655(MOD_ID, "maces");
    public static final class_2960 BOWS_ID     = class_2960.method_60655(MOD_ID, "bows");
    public static final class_2960 CROSSBOWS_ID= class_2960.method_60655(MOD_ID, "crossbows");
    public static final class_2960 UNARMED_ID  = class_2960.method_60655(MOD_ID, "unarmed");

    @Override
    public void onInitialize() {
        // ConfigManager.init below sets the config directory that every per-skill config reload
        // resolves its file against, so it must run before anything reloads or reads config.
        LOGGER.info("McCombat: Initializing combat skills.");

        // 1. Initialize config
        ConfigManager.init();

        // 2. Register with McCore
        SkillAPI.registerSkill(new SwordsSkill());
        SkillAPI.registerSkill(new AxesSkill());
        SkillAPI.registerSkill(new TridentsSkill());
        SkillAPI.registerSkill(new MacesSkill());
        SkillAPI.registerSkill(new BowsSkill());
        SkillAPI.registerSkill(new CrossbowsSkill());
        SkillAPI.registerSkill(new UnarmedSkill());

        // 3. Color provider
        SkillAPI.registerColorProvider(SkillColorMap::getColor);

        // 4. Hot-reload hook
        Mccore.registerReloadListener(ConfigManager::reload);

        // 5. World tick listeners for status effect trackers
        Mccore.registerWorldTickListener(event -> RuptureTracker.tick(event.getWorld()));
        // Each tracker gets its own tick listener, and both receive the world that is ticking; the
        // rupture tracker is registered first.
        Mccore.registerWorldTickListener(event -> DrownTracker.tick(event.getWorld()));

        LOGGER.info("McCombat: Combat skills registered.");
    }
}
