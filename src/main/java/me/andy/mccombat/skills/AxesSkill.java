/*
 * Turns hits with items in class_3489.field_42612 into skill effects and XP through two hooks that
 * the constructor registers. A right-click passes only if the player has reached the Skull
 * Splitter unlock level and is off cooldown; it then records a closing tick in
 * skullSplitterWindowMap, the only state the two hooks share. Each damage event first adds the
 * mastery bonus and rolls a critical multiplier and Greater Impact, then writes the total back and
 * rolls Armor Impact. After that it consumes any open window for an area hit plus a cooldown, and
 * finally grants XP.
 */
package me.andy.mccombat.skills;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.andy.mccombat.Mccombat;
import me.andy.mccombat.config.AxesConfig;
import me.andy.mccombat.util.CombatUtils;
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
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3489;

public class AxesSkill implements ISkill {

	/**
	 * Player UUID mapped to the world tick at which the Skull Splitter window closes; only a
	 * consuming hit removes an entry, so an expired one stays until the next right-click
	 * overwrites it.
	 */
	private final Map<UUID, Long> skullSplitterWindowMap = new HashMap<>();

	public AxesSkill() {
		// The bus hands over untyped events, so the lambda casts to EntityDamageEvent before
		// dispatching.
		SkillEventBus.register(EntityDamageEvent.class, rawEvent -> onEntityDamage((EntityDamageEvent) rawEvent));
		UseItemCallback.EVENT.register(this::onRightClick);
	}

	@Override
	public class_2960 getID() {
		return Mccombat.AXES_ID;
	}

	@Override
	public String getDisplayName() {
		return "Axes";
	}

	@Override
	public double getBaseXpRequirement() {
		return AxesConfig.getBaseXp();
	}

	@Override
	public double getXpScalingMultiplier() {
		return AxesConfig.getXpPerLevel();
	}

	@Override
	public List<AbilityInfo> getAbilities() {
		return List.of(
				new AbilityInfo("Skull Splitter", AxesConfig.getSkullSplitterUnlock(),
						"Right-click to activate an AoE hit dealing 50% of your main target damage to nearby enemies."),
				new AbilityInfo("Critical Strikes", AxesConfig.getCriticalStrikesUnlock(),
						"Passive chance to deal critical damage: 2x on mobs, 1.5x on players. Chance increases every 2 levels."),
				new AbilityInfo("Axe Mastery", AxesConfig.getAxeMasteryUnlock(),
						"Passive bonus flat damage every 50 levels, up to +4 damage at level 200."),
				new AbilityInfo("Armor Impact", AxesConfig.getArmorImpactUnlock(),
						"Passive chance to damage your target's worn armor. Chance increases with level."),
				new AbilityInfo("Greater Impact", AxesConfig.getGreaterImpactUnlock(),
						"25% chance on hit for extreme knockback and bonus damage.")
		);
	}

	// RIGHT-CLICK — SKULL SPLITTER SETUP

	private class_1269 onRightClick(class_1657 player, class_1937 world, class_1268 hand) {
		// Both guards return class_1269.field_5811 and leave the use untouched unless
		// method_8608() is false and the hand is class_1268.field_5808.
		if (world.method_8608()) return class_1269.field_5811;
		if (hand != class_1268.field_5808) return class_1269.field_5811;

		class_1799 stack = player.method_5998(hand);
		if (!stack.method_31573(class_3489.field_42612)) return class_1269.field_5811;

		class_3222 sp = (class_3222) player;
		SkillInstance instance = PlayerSkillHelper.getSkillData(sp).getSkillInstance(getID());
		int level = instance.getLevel();

		// Check unlock level
		if (level < AxesConfig.getSkullSplitterUnlock()) {
			return class_1269.field_5811;
		}

		long time = world.method_8510();
		if (!instance.isAbilityReady(time)) {
			// Cooldown is kept in ticks, so dividing by 20 gives whole seconds rounded down; for
			// example, 39 ticks left reports "1".
			long remaining = (instance.getAbilityCooldownEnd() - time) / 20L;
			ConfigManager.sendMessage(sp, "ability_on_cooldown", Map.of(
					"ability", "Skull Splitter",
					"seconds", String.valueOf(remaining)
			));
			return class_1269.field_5814;
		}

		// Open the 4-second post-swing window
		skullSplitterWindowMap.put(sp.method_5667(), time + 80L); // 80 ticks = 4 seconds
		// The cooldown starts only when a hit consumes the window, so right-clicking again while a
		// window is open still passes the readiness check and just moves the expiry to 80 ticks
		// from now.
		ConfigManager.sendMessage(sp, "ability_activated", Map.of("ability", "Skull Splitter"));
		return class_1269.field_5812;
	}

	// ON ENTITY DAMAGE

	private void onEntityDamage(EntityDamageEvent event) {
		if (!event.isPlayerAttacker()) return;
		class_3222 player = event.getPlayer();

		class_1799 held = player.method_6047();
		if (!held.method_31573(class_3489.field_42612)) return;

		class_1297 target = event.getTarget();
		if (!(target instanceof class_1309 livingTarget)) return;

		// A class_1309 target that is neither class_1308 nor class_1657 passes both checks below
		// and gets the mob critical multiplier.
		boolean isMob = livingTarget instanceof class_1308;
		boolean isPlayer = livingTarget instanceof class_1657;

		// PvP/PvE check
		if (isPlayer && !ConfigManager.isPvPEnabled()) return;
		if (isMob && !ConfigManager.isPvEEnabled()) return;

		int level = PlayerSkillHelper.getSkillLevel(player, getID());
		class_3218 world = player.method_51469();
		float amount = event.getAmount();
		float finalAmount = amount;

		// PASSIVE: Axe Mastery — bonus flat damage per level step
		if (level >= AxesConfig.getAxeMasteryUnlock()) {
			// Level divided by the levels-per-bonus setting, times the per-step amount, capped at
			// the maximum; for example, level 200 with 50 and 1.0 gives 4.0.
			double masteryBonus = Math.min(
					(level / AxesConfig.getAxeMasteryLevelsPerBonus()) * AxesConfig.getAxeMasteryBonusPerStep(),
					AxesConfig.getAxeMasteryMaxBonus()
			);
			// The flat bonus is added before the critical roll, so a critical hit also multiplies
			// it.
			finalAmount += (float) masteryBonus;
		}

		// PASSIVE: Critical Strikes — chance grows with every 2 levels
		boolean wasCrit = false;
		if (level >= AxesConfig.getCriticalStrikesUnlock()) {
			// Dividing by 2.0 is floating-point, so the chance rises on every level; for example,
			// level 15 at 0.01 per two levels gives 0.075.
			double critChance = (level / 2.0) * AxesConfig.getCritChancePerTwoLevels();
			if (world.field_9229.method_43058() < critChance) {
				float mult = isPlayer
						? (float) AxesConfig.getCritMultiplierPlayer()
						: (float) AxesConfig.getCritMultiplierMob();
				finalAmount *= mult;
				wasCrit = true;
			}
		}

		// PASSIVE: Greater Impact — chance for extreme knockback + bonus damage
		// Applies to both mobs and players.
		if (level >= AxesConfig.getGreaterImpactUnlock()) {
			// Added after the critical multiplier, so this bonus is never scaled by it.
			if (world.field_9229.method_43058() < AxesConfig.getGreaterImpactChance()) {
				finalAmount += (float) AxesConfig.getGreaterImpactBonusDamage();

				// Extreme knockback away from attacker — works on mobs and players
				double dx = livingTarget.method_23317() - player.method_23317();
				double dz = livingTarget.method_23321() - player.method_23321();
				// Normalises the horizontal offset; for example, offsets 3 and 4 give length 5, a
				// direction of 0.6 and 0.8, and a push of 1.5, 0.5, 2.0. When the target shares
				// the attacker's x and z, len is 0 and the division, which would give NaN, is
				// skipped, so only the 0.5 vertical part remains.
				double len = Math.sqrt(dx * dx + dz * dz);
				if (len > 0) {
					dx /= len;
					dz /= len;
				}
				livingTarget.method_18800(dx * 2.5, 0.5, dz * 2.5);
				livingTarget.field_6037 = true;
			}
		}

		// Apply the scaled damage
		event.setAmount(finalAmount);

		// PASSIVE: Armor Impact — chance to damage a random worn armor piece
		if (level >= AxesConfig.getArmorImpactUnlock()) {
			// Base chance plus a per-level step; for example, 0.1 + 50 × 0.002 = 0.2. This runs
			// after setAmount, so it never changes this hit's damage, and the (int) cast drops
			// fractions, so a configured 2.9 becomes 2.
			double armorChance = AxesConfig.getArmorImpactChance() + level * AxesConfig.getArmorImpactPerLevel();
			if (world.field_9229.method_43058() < armorChance) {
				damageRandomArmorPiece(livingTarget, world, (int) AxesConfig.getArmorImpactDamage());
			}
		}

		// ACTIVE: Skull Splitter — AoE hit on the first swing within the right-click window
		Long windowExpiry = skullSplitterWindowMap.get(player.method_5667());
		long currentTime = world.method_8510();

		// A null entry means no window was opened, and the test is inclusive, so a hit on the
		// expiry tick itself still triggers.
		if (windowExpiry != null && currentTime <= windowExpiry) {
			// Consume the window
			skullSplitterWindowMap.remove(player.method_5667());

			// A fraction of the fully modified hit, crits and bonuses included; for example, 10.0
			// at 0.5 sends 5.0 to CombatUtils.damageNearbyEntities along with 3.5.
			float aoeDamage = finalAmount * (float) AxesConfig.getSkullSplitterPercent();
			CombatUtils.damageNearbyEntities(world, player, livingTarget, 3.5, aoeDamage, event.getSource(), isMob, isPlayer);

			// Start cooldown
			SkillInstance instance = PlayerSkillHelper.getSkillData(player).getSkillInstance(getID());
			// The cooldown counts from this consuming hit, not from the right-click.
			instance.startAbilityCooldown(currentTime, AxesConfig.getSkullSplitterCooldown());

			String label = wasCrit ? "Skull Splitter (Critical!)" : "Skull Splitter";
			ConfigManager.sendMessage(player, "ability_triggered", Map.of("ability", label));
		}

		// XP grant — use actual final damage dealt
		float actualDamage = Math.min(finalAmount, livingTarget.method_6063());
		double xp = actualDamage * AxesConfig.getXpPerDamage();
		SkillInstance instance = PlayerSkillHelper.getSkillData(player).getSkillInstance(getID());
		instance.grantXP(player, this, xp);
	}

	// HELPERS

	private static final class_1304[] ARMOR_SLOTS = {
			class_1304.field_6169, // HEAD
			class_1304.field_6174, // CHEST
			class_1304.field_6172, // LEGS
			class_1304.field_6166  // FEET
	};

	/**
	 * Picks one worn piece uniformly at random and raises its method_7919() value by damage,
	 * stopping one below method_7936(); for example, 8 + 5 with a limit of 10 becomes 9.
	 */
	private void damageRandomArmorPiece(class_1309 entity, class_3218 world, int damage) {
		// Collect only slots that have armor
		List<class_1799> wornArmor = new ArrayList<>();
		for (class_1304 slot : ARMOR_SLOTS) {
			class_1799 s = entity.method_6118(slot);
			if (!s.method_7960()) wornArmor.add(s);
		}
		if (wornArmor.isEmpty()) return;

		class_1799 piece = wornArmor.get(world.field_9229.method_43048(wornArmor.size()));
		piece.method_7974(Math.min(piece.method_7919() + damage, piece.method_7936() - 1));
	}
}
