/*
 * Applies the bow skill to hits from class_1667 arrows owned by the attacking player while neither
 * hand holds class_1802.field_8399; hits made while holding that item are left to CrossbowsSkill.
 * Skill Shot scales the damage, Arrow Retrieval may hand back an arrow when the scaled hit would
 * kill, and XP follows the final damage, capped by the target's method_6063().
 */
package me.andy.mccombat.skills;

import java.util.List;

import me.andy.mccombat.Mccombat;
import me.andy.mccombat.config.BowsConfig;
import me.andy.mccombat.config.ConfigManager;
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
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class BowsSkill implements ISkill {

	public BowsSkill() {
		SkillEventBus.register(EntityDamageEvent.class, rawEvent -> onEntityDamage((EntityDamageEvent) rawEvent));
	}

	@Override
	public class_2960 getID() {
		return Mccombat.BOWS_ID;
	}

	@Override
	public String getDisplayName() {
		return "Bows";
	}

	@Override
	public double getBaseXpRequirement() {
		return BowsConfig.getBaseXp();
	}

	@Override
	public double getXpScalingMultiplier() {
		return BowsConfig.getXpPerLevel();
	}

	@Override
	public List<AbilityInfo> getAbilities() {
		return List.of(
				new AbilityInfo("Skill Shot", BowsConfig.getSkillShotUnlock(),
						"Bonus arrow damage: +10% every 50 levels, up to 200% bonus damage at level 1000."),
				new AbilityInfo("Arrow Retrieval", BowsConfig.getArrowRetrievalUnlock(),
						"Chance to retrieve arrows when killing mobs. +0.1% per level, 100% at level 1000.")
		);
	}

	private void onEntityDamage(EntityDamageEvent event) {
		if (!event.isPlayerAttacker()) return;

		class_3222 player = event.getPlayer();

		// Only arrows shot by this player
		class_1297 directSource = event.getSource().method_5526();
		// Arrows with no owner or another owner fail this test, as does any other projectile.
		boolean isBowArrow = directSource instanceof class_1667 arrow
				&& arrow.method_24921() instanceof class_3222 arrowOwner
				&& arrowOwner.equals(player);

		if (!isBowArrow) return;

		// Arrows fired while holding a crossbow belong to the crossbow skill
		class_1799 main = player.method_6047();
		class_1799 off  = player.method_6079();
		// Hands are checked when the hit lands, not when the arrow was fired; since CrossbowsSkill
		// requires this item, each owned arrow hit is handled by exactly one of the two skills.
		if (main.method_31574(class_1802.field_8399)
				|| off.method_31574(class_1802.field_8399)) return;

		class_1297 target = event.getTarget();
		if (!(target instanceof class_1309 livingTarget)) return;

		boolean isMob = livingTarget instanceof class_1308;
		boolean isPlayer = livingTarget instanceof class_1657;

		if (isPlayer && !ConfigManager.isPvPEnabled()) return;
		if (isMob && !ConfigManager.isPvEEnabled()) return;

		int level = PlayerSkillHelper.getSkillLevel(player, getID());
		class_3218 world = player.method_51469();
		float amount = event.getAmount();

		// PASSIVE: Skill Shot — bonus damage every 50 levels
		if (level >= BowsConfig.getSkillShotUnlock()) {
			// The percentage grows smoothly with level / 50.0 up to the cap; for example, level
			// 125 at 0.1 per fifty gives 0.25, so 8.0 damage becomes 10.0.
			double bonusPercent = Math.min(
					(level / 50.0) * BowsConfig.getSkillShotBonusPerFifty(),
					BowsConfig.getSkillShotMaxBonus()
			);
			event.setAmount(amount * (1.0f + (float) bonusPercent));
		}

		// PASSIVE: Arrow Retrieval — chance to get arrow back on kill
		float finalDamage = event.getAmount();
		// The amount is read back from the event, so it includes Skill Shot when that applied and
		// is the original amount otherwise.
		if (level >= BowsConfig.getArrowRetrievalUnlock()) {
			// The kill test compares the boosted damage with livingTarget.method_6032() and runs
			// for any living target, players included.
			if (livingTarget.method_6032() - finalDamage <= 0) {
				// Capped at 1.0; for example, 500 × 0.001 gives 0.5.
				double retrievalChance = Math.min(level * BowsConfig.getArrowRetrievalPerLevel(), 1.0);
				if (world.field_9229.method_43058() < retrievalChance) {
					class_1799 arrowStack = new class_1799(class_1802.field_8107);
					// When method_7394 returns false, the same stack goes to method_7328 instead.
					if (!player.method_31548().method_7394(arrowStack)) {
						player.method_7328(arrowStack, false);
					}
				}
			}
		}

		// XP grant — use actual final damage dealt
		float actualDamage = Math.min(finalDamage, livingTarget.method_6063());
		double xp = actualDamage * BowsConfig.getXpPerDamage();
		SkillInstance instance = PlayerSkillHelper.getSkillData(player).getSkillInstance(getID());
		instance.grantXP(player, this, xp);
	}
}
