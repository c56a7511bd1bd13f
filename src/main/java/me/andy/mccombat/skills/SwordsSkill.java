/*
 * Swords combat skill. Every sword hit gets level-scaled bonus damage and grants XP, and a
 * right-click opens a short Serrated Strikes window that the next sword hit inside it consumes to
 * deal area damage, start the cooldown and possibly apply Rupture. When the player is hit by a
 * non-player while blocking with a sword, a level-scaled chance reflects part of the damage back.
 * The per-player window map links the right-click handler to the damage handler, while the
 * cooldown lives in the player's SkillInstance.
 */
package me.andy.mccombat.skills;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.andy.mccombat.Mccombat;
import me.andy.mccombat.config.SwordsConfig;
import me.andy.mccombat.util.CombatUtils;
import me.andy.mccombat.util.RuptureTracker;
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
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3489;

public class SwordsSkill implements ISkill {

    /**
     * Player UUID to the last world tick at which a Serrated Strikes hit still counts; written on
     * right-click, removed when a hit uses it.
     */
    private final Map<UUID, Long> serratedWindowMap = new HashMap<>();

    public SwordsSkill() {
        SkillEventBus.register(EntityDamageEvent.class, event -> onEntityDamage((EntityDamageEvent) event));
        UseItemCallback.EVENT.register(this::onRightClick);
    }

    @Override
    public class_2960 getID() { return Mccombat.SWORDS_ID; }

    @Override
    public String getDisplayName() { return "Swords"; }

    @Override
    public double getBaseXpRequirement() { return SwordsConfig.getBaseXp(); }

    @Override
    public double getXpScalingMultiplier() { return SwordsConfig.getXpPerLevel(); }

    @Override
    public List<AbilityInfo> getAbilities() {
        return List.of(
                new AbilityInfo("Serrated Strikes",
                        SwordsConfig.getSerratedStrikesUnlock(),
                        "Right-click to activate an AoE hit dealing +25% bonus damage. May apply Rupture."),
                new AbilityInfo("Counter Attack",
                        SwordsConfig.getCounterAttackUnlock(),
                        "Chance to reflect 50% of incoming damage back to your attacker while blocking."),
                new AbilityInfo("Rupture",
                        SwordsConfig.getRuptureUnlock(),
                        "Causes enemies to bleed, taking damage every 2 seconds. Duration scales with level.")
        );
    }

    private class_1269 onRightClick(class_1657 player, class_1937 world, class_1268 hand) {
        if (world.method_8608() || hand != class_1268.field_5808) {
            return class_1269.field_5811;
        }

        class_1799 stack = player.method_5998(hand);
        // Any item in the swords item tag qualifies, not a single item.
        if (!stack.method_31573(class_3489.field_42611)) return class_1269.field_5811;

        class_3222 sp = (class_3222) player;
        SkillInstance instance = PlayerSkillHelper.getSkillData(sp).getSkillInstance(getID());
        int level = instance.getLevel();

        if (level < SwordsConfig.getSerratedStrikesUnlock()) return class_1269.field_5811;

        long time = world.method_8510();
        if (!instance.isAbilityReady(time)) {
            long remaining = (instance.getAbilityCooldownEnd() - time) / 20;
            ConfigManager.sendMessage(sp, "ability_on_cooldown", Map.of("ability", "Serrated Strikes", "seconds", String.valueOf(remaining)));
            return class_1269.field_5814;
        }

        // 80 ticks, which is four seconds at the 20 ticks per second used for the cooldown
        // message.
        int window = 80;
        // Only the window is opened here; the cooldown starts when a hit consumes it, so
        // right-clicking again before hitting just pushes the expiry later.
        serratedWindowMap.put(sp.method_5667(), time + window);

        ConfigManager.sendMessage(sp, "ability_activated", Map.of("ability", "Serrated Strikes"));
        return class_1269.field_5812;
    }

    private void onEntityDamage(EntityDamageEvent event) {
        class_3222 player = event.getPlayer();
        class_1297 target = event.getTarget();
        float amount = event.getAmount();

        // The returns inside this branch end the whole handler, which is harmless because the
        // counter branch needs a non-player attacker.
        if (event.isPlayerAttacker()) {
            class_1799 held = player.method_6047();
            if (!held.method_31573(class_3489.field_42611)) return;
            if (!(target instanceof class_1309 livingTarget)) return;

            boolean isMob = livingTarget instanceof class_1308;
            boolean isPlayer = livingTarget instanceof class_1657;

            if (isPlayer && !ConfigManager.isPvPEnabled()) return;
            if (isMob && !ConfigManager.isPvEEnabled()) return;

            int level = PlayerSkillHelper.getSkillLevel(player, getID());
            class_3218 world = player.method_51469();
            // Example: level 125 with a bonus of 1.0 adds 125/50 * 1.0 = 2.5 damage.
            float bonusDamage = (float)((level / 50.0) * SwordsConfig.getBaseDamageBonus());
            // The raised amount is written back before any area damage, so the event carries the
            // bonus to the main target.
            event.setAmount(amount + bonusDamage);

            Long windowExpiry = serratedWindowMap.get(player.method_5667());
            long currentTime = world.method_8510();
            // Expiry is inclusive, so a hit on exactly the expiry tick still triggers.
            if (windowExpiry != null && currentTime <= windowExpiry) {
                // Removing the entry first makes each activation trigger at most one area hit.
                serratedWindowMap.remove(player.method_5667());
                // Area damage is based on the bonused hit; 10 damage with a 0.25 percent deals 2.5
                // to each nearby entity within 3.5 blocks.
                float aoeDamage = (amount + bonusDamage) * (float) SwordsConfig.getSerratedAoEPercent();

                CombatUtils.damageNearbyEntities(world, player, livingTarget, 3.5,
                        aoeDamage, event.getSource(), isMob, isPlayer);

                SkillInstance instance = PlayerSkillHelper.getSkillData(player)
                        .getSkillInstance(getID());
                instance.startAbilityCooldown(currentTime, SwordsConfig.getSerratedCooldown());

                if (level >= SwordsConfig.getRuptureUnlock()) {
                    applyRupture(player, livingTarget, level, world);
                }

                ConfigManager.sendMessage(player, "ability_triggered", Map.of("ability", "Serrated Strikes"));
            }

            // XP based on actual damage dealt (capped at target's max health)
            float actualDamage = Math.min(amount + bonusDamage, livingTarget.method_6063());
            double xp = actualDamage * SwordsConfig.getXpPerDamage();
            SkillInstance instance = PlayerSkillHelper.getSkillData(player)
                    .getSkillInstance(getID());
            instance.grantXP(player, this, xp);
        }

        // Here the event's player is the one being hit, and the attacker comes from the damage
        // source.
        if (event.isPlayerTarget() && !event.isPlayerAttacker()) {
            int level = PlayerSkillHelper.getSkillLevel(player, getID());
            if (level < SwordsConfig.getCounterAttackUnlock()) return;

            class_1799 held = player.method_6047();
            if (!held.method_31573(class_3489.field_42611)) return;

            // Counter Attack needs the player to be actively blocking at the moment of the hit.
            if (!player.method_6039()) return;

            // Chance grows linearly with no cap; at 0.001 per level, level 200 gives 0.2, and from
            // level 1000 on every blocked hit reflects.
            double counterChance = level * SwordsConfig.getCounterChancePerLevel();
            if (player.method_51469().field_9229.method_43058() < counterChance) {
                class_1297 attacker = event.getSource().method_5529();
                if (attacker instanceof class_1309 livingAttacker) {
                    // Uses the incoming amount as it arrived in the event, so 8 damage with a 0.5
                    // percent reflects 4.
                    float reflectDamage = amount * (float) SwordsConfig.getCounterReflectPercent();
                    // Reflected damage is dealt as a player attack by the blocker, in the
                    // blocker's world.
                    livingAttacker.method_64397(player.method_51469(), player.method_51469().method_48963().method_48802(player), reflectDamage);
                    ConfigManager.sendMessage(player, "ability_triggered", Map.of("ability", "Counter Attack"));
                }
            }
        }
    }

    private void applyRupture(class_3222 player,
                              class_1309 target,
                              int level, class_3218 world) {
        // Duration is base plus level times the per-level value, truncated to an int; 40 + 300 *
        // 0.2 gives 100.
        int duration = (int)(SwordsConfig.getRuptureBaseDuration() + level * SwordsConfig.getRuptureDurationPerLevel());
        RuptureTracker.apply(world, target, player, (float) SwordsConfig.getRuptureDamage(), duration);
    }
}
