/*
 * Applies the crossbow skill to hits from class_1667 arrows or class_1671 projectiles owned by the
 * attacking player, as long as either hand holds class_1802.field_8399 when the hit lands. It
 * follows the same path as BowsSkill: Skill Shot scales the damage through the event, and Arrow
 * Retrieval can return an arrow only for class_1667 hits that would kill. XP comes from the final
 * damage, capped by the target's method_6063().
 */
package me.andy.mccombat.skills;

import java.util.List;

import me.andy.mccombat.Mccombat;
import me.andy.mccombat.config.ConfigManager;
import me.andy.mccombat.config.CrossbowsConfig;
import me.andy.mccore.api.ISkill;
import me.andy.mccore.api.PlayerSkillHelper;
import me.andy.mccore.api.SkillInstance;
import me.andy.mccore.event.EntityDamageEvent;
import me.andy.mccore.event.SkillEventBus;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1671;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class CrossbowsSkill implements ISkill {

	public CrossbowsSkill() {
		SkillEventBus.register(EntityDamageEvent.class, rawEvent -> onEntityDamage((EntityDamageEvent) rawEvent));
	}

	@Override
	public class_2960 getID() {
		return Mccombat.CROSSBOWS_ID;
	}

	@Override
	public String getDisplayName() {
		return "Crossbows";
	}

	@Override
	public double getBaseXpRequirement() {
		return CrossbowsConfig.getBaseXp();
	}

	@Override
	public double getXpScalingMultiplier() {
		return CrossbowsConfig.getXpPerLevel();
	}

	@Override
	public List<AbilityInfo> getAbilities() {
		return List.of(
				new AbilityInfo("Skill Shot", CrossbowsConfig.getSkillShotUnlock(),
						"Bonus crossbow damage: +10% every 50 levels, up to 200% bonus."),
				new AbilityInfo("Arrow Retrieval", CrossbowsConfig.getArrowRetrievalUnlock(),
						"Chance to retrieve arrows when killing mobs. +0.1% per level, 100% at level 1000.")
		);
	}

	private void onEntityDamage(EntityDamageEvent event) {
		if (!event.isPlayerAttacker()) return;

		class_3222 player = event.getPlayer();

		// Only crossbow projectiles
		class_1297 directSource = event.getSource().method_5526();
		// Both tests require the projectile's owner to be this same attacker; unowned projectiles
		// and those of other players are ignored.
		boolean isCrossbowArrow = directSource instanceof class_1667 arrow
				&& arrow.method_24921() instanceof class_3222 arrowOwner
				&& arrowOwner.equals(player);
		boolean isCrossbowRocket = directSource instanceof class_1671 rocket
				&& rocket.method_24921() instanceof class_3222 rocketOwner
				&& rocketOwner.equals(player);

		if (!isCrossbowArrow && !isCrossbowRocket) return;

		// Extra safety — confirm player is actually holding a crossbow
		class_1799 main = player.method_6047();
		class_1799 off  = player.method_6079();
		// The inverse of BowsSkill's check, so an owned arrow hit goes to exactly one of the two
		// skills, depending on what is held at impact.
		boolean holdingCrossbow = main.method_31574(class_1802.field_8399)
				|| off.method_31574(class_1802.field_8399);
		if (!holdingCrossbow) return;

		class_1297 target = event.getTarget();
		if (!(target instanceof class_1309 livingTarget)) return;

		boolean isMob = livingTarget instanceof class_1308;
		boolean isPlayer = livingTarget instanceof class_1657;

		// PvP/PvE check
		if (isPlayer && !ConfigManager.isPvPEnabled()) return;
		if (isMob && !ConfigManager.isPvEEnabled()) return;

		int level = PlayerSkillHelper.getSkillLevel(player, getID());
		class_3218 world = player.method_51469();
		float amount = event.getAmount();

		// PASSIVE: Skill Shot — bonus damage every 50 levels
		if (level >= CrossbowsConfig.getSkillShotUnlock()) {
			// For example, level 100 at 0.1 per fifty gives 0.2, so 9.0 damage becomes 10.8;
			// anything past the configured maximum is clamped to it.
			double bonusPercent = Math.min(
					(level / 50.0) * CrossbowsConfig.getSkillShotBonusPerFifty(),
					CrossbowsConfig.getSkillShotMaxBonus()
			);
			event.setAmount(amount * (1.0f + (float) bonusPercent));
		}

		// PASSIVE: Arrow Retrieval — only for arrows, not rockets
		float finalDamage = event.getAmount();
		// A class_1671 hit still gets Skill Shot and XP but never returns an arrow.
		if (isCrossbowArrow && level >= CrossbowsConfig.getArrowRetrievalUnlock()) {
			// finalDamage already includes Skill Shot, so the boost can turn a hit that would not
			// have killed into a retrieval roll.
			if (livingTarget.method_6032() - finalDamage <= 0) {
				// For example, level 1200 × 0.001 = 1.2, which clamps to 1.0, the most the roll
				// can use.
				double retrievalChance = Math.min(
						level * CrossbowsConfig.getArrowRetrievalPerLevel(), 1.0
				);
				if (world.field_9229.method_43058() < retrievalChance) {
					class_1799 arrowStack = new class_1799(class_1802.field_8107);
					// The arrow is offered to method_7394 first; if that returns false, the stack
					// is handed to method_7328.
					if (!player.method_31548().method_7394(arrowStack)) {
						player.method_7328(arrowStack, false);
					}
				}
			}
		}

		// XP grant — use actual final damage dealt
		float actualDamage = Math.min(finalDamage, livingTarget.method_6063());
		// Capping at method_6063() stops damage beyond that value from adding XP; for example,
		// 25.0 against 20 earns 20 × the per-damage rate.
		double xp = actualDamage * CrossbowsConfig.getXpPerDamage();
		SkillInstance instance = PlayerSkillHelper.getSkillData(player).getSkillInstance(getID());
		instance.grantXP(player, this, xp);
	}
}
