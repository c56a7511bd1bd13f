/*
 * Tridents combat skill for hits made while holding a trident or by a damage source named trident,
 * so thrown tridents count even after the hand has changed. Each qualifying hit on an allowed
 * target gains level-scaled bonus damage written back to the event, may hand the target to
 * DrownTracker once the unlock level is reached, and grants XP from the bonused damage capped at
 * the target's maximum health.
 */
package me.andy.mccombat.skills;

import java.util.List;

import me.andy.mccombat.Mccombat;
import me.andy.mccombat.config.ConfigManager;
import me.andy.mccombat.config.TridentsConfig;
import me.andy.mccombat.util.DrownTracker;
import me.andy.mccore.api.ISkill;
import me.andy.mccore.api.PlayerSkillHelper;
import me.andy.mccore.api.SkillInstance;
import me.andy.mccore.event.EntityDamageEvent;
import me.andy.mccore.event.SkillEventBus;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class TridentsSkill implements ISkill {

    /**
     * Registers only the damage handler; this skill has no right-click ability.
     */
    public TridentsSkill() {
        SkillEventBus.register(EntityDamageEvent.class, event -> onEntityDamage((EntityDamageEvent) event));
    }

    @Override
    public class_2960 getID() {
        return Mccombat.TRIDENTS_ID;
    }

    @Override
    public String getDisplayName() {
        return "Tridents";
    }

    @Override
    public double getBaseXpRequirement() {
        return TridentsConfig.getBaseXp();
    }

    @Override
    public double getXpScalingMultiplier() {
        return TridentsConfig.getXpPerLevel();
    }

    @Override
    public List<AbilityInfo> getAbilities() {
        return List.of(
            new AbilityInfo("Drowning Effect", TridentsConfig.getDrowningUnlock(),
                "Trident hits have a chance to apply a drowning effect: 0.5 hearts damage at 2s and 4s after hit.")
        );
    }

    private void onEntityDamage(EntityDamageEvent event) {
        if (!event.isPlayerAttacker()) return;
        class_3222 player = event.getPlayer();

        class_1799 held = player.method_6047();
        boolean isTridentHeld = held.method_31574(class_1802.field_8547);
        // The name is checked for null before comparing, so sources without a name just fail this
        // test.
        boolean isTridentProjectile = event.getSource().method_5525() != null && event.getSource().method_5525().equals("trident");

        if (!isTridentHeld && !isTridentProjectile) return;

        class_1297 target = event.getTarget();
        if (!(target instanceof class_1309 livingTarget)) return;

        boolean isMob = livingTarget instanceof class_1308;
        boolean isPlayer = livingTarget instanceof class_1657;

        if (isPlayer && !ConfigManager.isPvPEnabled()) return;
        if (isMob && !ConfigManager.isPvEEnabled()) return;

        int level = PlayerSkillHelper.getSkillLevel(player, getID());
        class_3218 world = player.method_51469();
        float amount = event.getAmount();

        // Example: level 200 with a bonus of 0.5 adds 200/50 * 0.5 = 2 damage.
        float bonusDamage = (float) ((level / 50.0) * TridentsConfig.getBaseDamageBonus());
        event.setAmount(amount + bonusDamage);

        if (level >= TridentsConfig.getDrowningUnlock()) {
            double drowningChance = level * TridentsConfig.getDrowningChancePerLevel();
            // Chance is capped at 75%; at 0.0025 per level, level 400 would reach 1.0 but is held
            // at 0.75.
            drowningChance = Math.min(drowningChance, 0.75);

            if (world.field_9229.method_43058() < drowningChance) {
                // Called again on each successful roll; how repeated drowning on one target
                // behaves is left to DrownTracker.
                DrownTracker.apply(world, livingTarget, player, (float) TridentsConfig.getDrowningDamagePerHit());
            }
        }

        // XP based on actual damage to target (capped at target's max health)
        float actualDamage = Math.min(amount + bonusDamage, livingTarget.method_6063());
        // The XP base includes the level bonus, so higher levels earn more XP per hit until the
        // health cap is reached.
        double xp = actualDamage * TridentsConfig.getXpPerDamage();
        SkillInstance instance = PlayerSkillHelper.getSkillData(player)
                .getSkillInstance(getID());
        instance.grantXP(player, this, xp);
    }
}
