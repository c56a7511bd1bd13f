/*
 * Maces combat skill. A right-click with a mace, once the player's level reaches the launch
 * unlock, sets the upward speed of every living mob near the player and starts the ability
 * cooldown. Each qualifying mace hit passes a level-scaled share of the damage to the mobs around
 * the target and flings them outward. Both handlers read the player's level and cooldown from the
 * same SkillInstance, and the hit handler then grants XP from the damage the target could actually
 * lose. A thread-local flag keeps the hit handler from re-entering while the fling deals its own
 * damage.
 */
package me.andy.mccombat.skills;

import java.util.List;
import java.util.Map;

import me.andy.mccombat.Mccombat;
import me.andy.mccombat.config.MacesConfig;
import me.andy.mccore.api.ISkill;
import me.andy.mccore.api.PlayerSkillHelper;
import me.andy.mccore.api.SkillInstance;
import me.andy.mccombat.config.ConfigManager;
import me.andy.mccore.event.EntityDamageEvent;
import me.andy.mccore.event.SkillEventBus;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MacesSkill implements ISkill {

    /**
     * Per-thread guard that is true only while the fling loop is damaging nearby mobs;
     * onEntityDamage returns at once while it is set, so fling damage does not start a second
     * fling or grant XP.
     */
    private static final ThreadLocal<Boolean> PROCESSING_FLING = ThreadLocal.withInitial(() -> false);

    /**
     * Each construction registers both handlers again, so creating a second instance would run
     * every launch and fling twice.
     */
    public MacesSkill() {
        SkillEventBus.register(EntityDamageEvent.class, event -> onEntityDamage((EntityDamageEvent) event));
        UseItemCallback.EVENT.register(this::onRightClick);
    }

    @Override
    public class_2960 getID() {
        return Mccombat.MACES_ID;
    }

    @Override
    public String getDisplayName() {
        return "Maces";
    }

    @Override
    public double getBaseXpRequirement() {
        return MacesConfig.getBaseXp();
    }

    @Override
    public double getXpScalingMultiplier() {
        return MacesConfig.getXpPerLevel();
    }

    @Override
    public List<AbilityInfo> getAbilities() {
        return List.of(
                new AbilityInfo("Shockwave Fling", 1,
                        "Hitting a mob flings nearby mobs away, dealing 10%-30% of the damage you dealt (scales to level 500)."),
                new AbilityInfo("Mace Launch", MacesConfig.getLaunchUnlock(),
                        "Right-click to launch nearby mobs into the air. Height increases by +1 block per 50 levels.")
        );
    }

    private class_1269 onRightClick(class_1657 player, class_1937 world, class_1268 hand) {
        // Only the server side and the main hand are handled; other cases return a pass result so
        // normal item use goes on.
        if (world.method_8608() || hand != class_1268.field_5808) {
            return class_1269.field_5811;
        }

        class_1799 stack = player.method_5998(hand);
        if (!stack.method_31574(class_1802.field_49814)) return class_1269.field_5811;

        class_3222 sp = (class_3222) player;
        SkillInstance instance = PlayerSkillHelper.getSkillData(sp).getSkillInstance(getID());
        int level = instance.getLevel();

        // Below the unlock level the right-click is passed on untouched, with no message and no
        // cooldown.
        if (level < MacesConfig.getLaunchUnlock()) return class_1269.field_5811;

        long time = world.method_8510();
        if (!instance.isAbilityReady(time)) {
            // Cooldown ticks are turned into whole seconds by integer division, so 39 ticks left
            // shows as 1 second and 19 ticks as 0.
            long remaining = (instance.getAbilityCooldownEnd() - time) / 20;
            ConfigManager.sendMessage(sp, "ability_on_cooldown", Map.of("ability","Mace Launch","seconds",String.valueOf(remaining)));
            // A failing result is returned here instead of a pass, so the click is answered with
            // the cooldown message rather than handed on.
            return class_1269.field_5814;
        }

        // Example: with a base height of 2 and 1 per fifty levels, level 100 gives (2 + 100/50 *
        // 1) * 0.1 = 0.4 upward speed; the division is in doubles, so level 75 adds 1.5, not 1.
        double launchVelocity = (MacesConfig.getLaunchBaseHeight()
                + (level / 50.0) * MacesConfig.getLaunchHeightPerFiftyLevels()) * 0.1;

        double radius = MacesConfig.getLaunchRadius();
        class_3218 sw = (class_3218) world;

        // Search box spans radius blocks on each horizontal side of the player, one block below
        // the feet and four above.
        class_238 box = new class_238(
                player.method_23317() - radius, player.method_23318() - 1, player.method_23321() - radius,
                player.method_23317() + radius, player.method_23318() + 4, player.method_23321() + radius
        );

        // Only mob entities that are alive and are not the user are collected, so players are
        // never launched.
        List<class_1308> nearby = sw.method_8390(class_1308.class, box,
                e -> (Object) e != player && e.method_5805());

        for (class_1308 mob : nearby) {
            // Horizontal speed is kept while the vertical speed is replaced, not added to, so a
            // falling mob gets the same lift as a standing one.
            mob.method_18800(mob.method_18798().field_1352, launchVelocity, mob.method_18798().field_1350);
            // Marks the changed velocity so it is sent to clients.
            mob.field_6037 = true;
        }

        // The cooldown starts even when no mob was found in range.
        instance.startAbilityCooldown(time, MacesConfig.getLaunchCooldown());

        ConfigManager.sendMessage(sp, "ability_activated", Map.of("ability","Mace Launch"));
        return class_1269.field_5812;
    }

    private void onEntityDamage(EntityDamageEvent event) {
        // Skips events raised by the fling's own damage while the guard is set.
        if (PROCESSING_FLING.get()) return;
        if (!event.isPlayerAttacker()) return;

        class_3222 player = event.getPlayer();
        class_1799 held = player.method_6047();
        if (!held.method_31574(class_1802.field_49814)) return;

        class_1297 target = event.getTarget();
        if (!(target instanceof class_1309 livingTarget)) return;

        boolean isMob = livingTarget instanceof class_1308;
        boolean isPlayer = livingTarget instanceof class_1657;

        // A living target that is neither a player nor a mob passes both of these checks.
        if (isPlayer && !ConfigManager.isPvPEnabled()) return;
        if (isMob && !ConfigManager.isPvEEnabled()) return;

        int level = PlayerSkillHelper.getSkillLevel(player, getID());
        class_3218 world = player.method_51469();
        float amount = event.getAmount();
        // Damage is capped by the target's current health, so a 20-damage hit on a target with 6
        // health counts as 6 for both fling and XP.
        float actualDamageTaken = Math.min(amount, livingTarget.method_6032());

        // Share rises linearly from the base to the max percent and stops rising at the max level.
        // Example: 10%, 30% and 500 give level 250 a share of 0.1 + 0.2 * 0.5 = 0.2, so 8 damage
        // taken flings 1.6 to each mob.
        double flingPercent = MacesConfig.getFlingBaseDamagePercent()
                + (MacesConfig.getFlingMaxDamagePercent() - MacesConfig.getFlingBaseDamagePercent())
                * (Math.min(level, MacesConfig.getFlingMaxLevel()) / (double) MacesConfig.getFlingMaxLevel());

        float flingDamage = actualDamageTaken * (float) flingPercent;

        // Zero when the hit deals no damage or both percents are zero; XP is still granted below.
        if (flingDamage > 0) {
            double radius = MacesConfig.getFlingRadius();
            // Box is centred on the struck target, one block below to three above, radius blocks
            // across.
            class_238 box = new class_238(
                    livingTarget.method_23317() - radius, livingTarget.method_23318() - 1, livingTarget.method_23321() - radius,
                    livingTarget.method_23317() + radius, livingTarget.method_23318() + 3, livingTarget.method_23321() + radius
            );

            // Excludes the struck target and the attacker, so only other living mobs are flung.
            List<class_1308> nearbyMobs = world.method_8390(class_1308.class, box,
                    e -> e != livingTarget && (Object) e != player && e.method_5805());

            // The guard is cleared in finally, so a throw from damage can never leave mace hits
            // disabled on this thread.
            PROCESSING_FLING.set(true);
            try {
                for (class_1308 nearby : nearbyMobs) {
                    double dx = nearby.method_23317() - livingTarget.method_23317();
                    double dz = nearby.method_23321() - livingTarget.method_23321();
                    double len = Math.sqrt(dx * dx + dz * dz);
                    // A mob standing straight above or below the target has zero horizontal
                    // distance; skipping normalisation avoids dividing by zero and leaves it with
                    // only the 0.3 upward push.
                    if (len > 0) { dx /= len; dz /= len; }
                    // Push is a fixed 1.5 outward and 0.3 up, the same at every level; only the
                    // damage scales.
                    nearby.method_18800(dx * 1.5, 0.3, dz * 1.5);
                    nearby.field_6037 = true;
                    // Reuses the original hit's damage source, so fling damage is attributed the
                    // same way as the mace hit.
                    nearby.method_64397(world, event.getSource(), flingDamage);
                }
            } finally {
                PROCESSING_FLING.set(false);
            }
        }

        // XP based on actual damage to target (not helper mob damage)
        double xp = actualDamageTaken * MacesConfig.getXpPerDamage();
        SkillInstance instance = PlayerSkillHelper.getSkillData(player)
                .getSkillInstance(getID());
        instance.grantXP(player, this, xp);
    }
}
