/*
 * Implements the Unarmed skill. Bare-hand melee hits on living targets earn XP, and a right-click
 * with an empty hand breaks blocks on a configured whitelist. Snowballs, eggs and wind charges
 * thrown by a player deal bonus damage once that player reaches the Strong Throw level. The
 * constructor hooks one handler on the skill event bus for damage events and one on Fabric's
 * block-use callback, so both are live as soon as an instance exists. A damage event goes through
 * the throwable check first and reaches the melee XP path only when none of those projectiles
 * caused it.
 */
package me.andy.mccombat.skills;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.andy.mccombat.Mccombat;
import me.andy.mccombat.config.ConfigManager;
import me.andy.mccombat.config.UnarmedConfig;
import me.andy.mccore.api.ISkill;
import me.andy.mccore.api.PlayerSkillHelper;
import me.andy.mccore.api.SkillInstance;
import me.andy.mccore.event.EntityDamageEvent;
import me.andy.mccore.event.SkillEventBus;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1680;
import net.minecraft.class_1681;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8956;

public class UnarmedSkill implements ISkill {

    /**
     * Keyed by thrower UUID, then target UUID; each value is the world time in ticks when that
     * pair's Strong Throw cooldown ends. A new bonus overwrites the value.
     */
    private final Map<UUID, Map<UUID, Long>> strongThrowCooldowns = new HashMap<>();

    public UnarmedSkill() {
        SkillEventBus.register(EntityDamageEvent.class, e -> onEntityDamage((EntityDamageEvent) e));
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> onRightClick(player, world, hand));
    }

    @Override
    public class_2960 getID() {
        return Mccombat.UNARMED_ID;
    }

    @Override
    public String getDisplayName() {
        return "Unarmed";
    }

    @Override
    public double getBaseXpRequirement() {
        return UnarmedConfig.getBaseXp();
    }

    @Override
    public double getXpScalingMultiplier() {
        return UnarmedConfig.getXpPerLevel();
    }

    @Override
    public List<AbilityInfo> getAbilities() {
        return List.of(
                new AbilityInfo(
                        "Instant Break",
                        1,
                        "Right-click with an empty hand to instantly break whitelisted blocks (configured in unarmed.toml)."
                ),
                new AbilityInfo(
                        "Strong Throw",
                        UnarmedConfig.getStrongThrowUnlock(),
                        "Snowballs and eggs deal bonus damage to players (5s cooldown per target). Wind charges deal up to 2 hearts bonus."
                )
        );
    }

    // -------------------------------------------------------------------------
    // Instant Break — right-click with empty hand
    // -------------------------------------------------------------------------

    private class_1269 onRightClick(class_1657 player, class_1937 world, class_1268 hand) {
        // Returning the pass result on the client side, or for the other hand, lets other handlers
        // and the normal block interaction run.
        if (world.method_8608() || hand != class_1268.field_5808) return class_1269.field_5811;
        class_1799 stack = player.method_6047();
        if (!stack.method_7960()) return class_1269.field_5811;

        // Casts a fresh 5-block ray from the player instead of using the callback's hit result, so
        // only a block hit within that reach goes on.
        class_239 hitResult = player.method_5745(5.0, 0.0f, false);
        if (hitResult.method_17783() != class_239.class_240.field_1332) return class_1269.field_5811;

        class_3965 blockHit = (class_3965) hitResult;
        class_2338 pos = blockHit.method_17777();
        class_2248 block = world.method_8320(pos).method_26204();
        class_2960 blockId = class_7923.field_41175.method_10221(block);

        // Check whitelist (supports tags with #)
        List<String> allowedBlocks = UnarmedConfig.getInstantBreakBlocks();
        // Whitelist entries take three forms. "#logs" becomes the tag minecraft:logs, and an entry
        // with a colon after "#" is used as the full tag id. "minecraft:stone" must equal the
        // block id exactly. A bare "stone" only has to appear in the id's path, so it also matches
        // cobblestone and stone_bricks.
        boolean allowed = allowedBlocks.stream().anyMatch(entry -> {
            String trimmed = entry.trim();
            if (trimmed.startsWith("#")) {
                String tagPath = trimmed.substring(1);
                class_6862<class_2248> tag = class_6862.method_40092(class_7924.field_41254, tagPath.contains(":")
                        ? class_2960.method_60654(tagPath) : class_2960.method_60655("minecraft", tagPath));
                return world.method_8320(pos).method_26164(tag);
            }
            if (trimmed.contains(":")) {
                return blockId.toString().equals(trimmed);
            }
            return blockId.method_12832().contains(trimmed);
        });

        if (!allowed) return class_1269.field_5811;

        // The true argument asks for drops, and the player is passed as the breaker. The non-pass
        // result stops further processing of this click.
        if (world instanceof class_3218 sw && player instanceof class_3222 sp) {
            sw.method_8651(pos, true, sp);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    // -------------------------------------------------------------------------
    // Damage events
    // -------------------------------------------------------------------------

    private void onEntityDamage(EntityDamageEvent event) {
        class_3222 player = event.getPlayer();
        // Check for throwable projectiles (snowball, egg, wind charge)
        class_1297 directSource = event.getSource().method_5526();

        // Each flag is true only when the projectile's owner is the same player the event names.
        // This keeps bonuses to a player's own throws.
        boolean isSnowball = directSource instanceof class_1680 sb
                && sb.method_24921() instanceof class_3222 o && o.equals(player);
        boolean isEgg = directSource instanceof class_1681 eg
                && eg.method_24921() instanceof class_3222 o && o.equals(player);
        boolean isWindCharge = directSource instanceof class_8956 wc
                && wc.method_24921() instanceof class_3222 o && o.equals(player);

        // The early return means a throwable hit never earns melee XP, even when no bonus is
        // applied.
        if (isSnowball || isEgg || isWindCharge) {
            handleThrowable(event, player, isWindCharge);
            return;
        }

        // Unarmed melee XP grant
        if (!event.isPlayerAttacker()) return;

        // Only bare-handed attacks count
        class_1799 held = player.method_6047();
        if (!held.method_7960()) return;

        class_1297 target = event.getTarget();
        if (!(target instanceof class_1309 living)) return;

        boolean isMob = living instanceof class_1308;
        boolean isPlayer = living instanceof class_1657;
        // A living target that is neither a mob nor a player passes both config checks.
        if (isPlayer && !ConfigManager.isPvPEnabled()) return;
        if (isMob && !ConfigManager.isPvEEnabled()) return;

        float amount = event.getAmount();
        // XP is capped by the target's method_6063 value. For example, an amount of 8 against a
        // cap of 6 with 1.5 XP per damage grants 9 XP.
        float actualDamage = Math.min(amount, living.method_6063());
        double xp = actualDamage * UnarmedConfig.getXpPerDamage();

        SkillInstance instance = PlayerSkillHelper.getSkillData(player).getSkillInstance(getID());
        instance.grantXP(player, this, xp);
    }

    private void handleThrowable(EntityDamageEvent event, class_3222 player, boolean isWindCharge) {
        int level = PlayerSkillHelper.getSkillLevel(player, getID());
        // Below the unlock level the event is left unchanged.
        if (level < UnarmedConfig.getStrongThrowUnlock()) return;

        class_1297 target = event.getTarget();
        if (!(target instanceof class_1309 living)) return;

        boolean targetIsPlayer = living instanceof class_1657;
        boolean targetIsMob = living instanceof class_1308;
        if (targetIsPlayer && !ConfigManager.isPvPEnabled()) return;
        if (targetIsMob && !ConfigManager.isPvEEnabled()) return;

        class_3218 world = player.method_51469();
        long currentTime = world.method_8510();

        // Cooldown check for players
        if (targetIsPlayer) {
            // Only player targets have a cooldown, and it starts when the bonus is applied. With a
            // 5-second config the cooldown is 100 ticks, so a hit at tick 1000 blocks the next
            // bonus on that target from this thrower until tick 1100.
            UUID targetUuid = target.method_5667();
            Map<UUID, Long> playerCooldowns = strongThrowCooldowns.computeIfAbsent(player.method_5667(), k -> new HashMap<>());
            Long cooldownEnd = playerCooldowns.get(targetUuid);
            if (cooldownEnd != null && currentTime < cooldownEnd) return;
            int cooldownTicks = UnarmedConfig.getStrongThrowPlayerCooldown() * 20;
            playerCooldowns.put(targetUuid, currentTime + cooldownTicks);
        }

        // Snowballs and eggs use the player-bonus cap even when the target is a mob.
        double maxBonus = isWindCharge
                ? UnarmedConfig.getWindChargeMaxDamage()
                : UnarmedConfig.getStrongThrowMaxPlayerBonus();
        // The bonus is counted in hearts. At level 20 with 0.1 per level it is 2 hearts; a cap of
        // 1.5 lowers it to 1.5 hearts, so 3.0 health is added.
        double bonus = Math.min(level * UnarmedConfig.getStrongThrowBonusPerLevel(), maxBonus);
        float bonusDamage = (float) (bonus * 2); // convert hearts to health points
        // Changing the event's amount lets later listeners and the final damage see the bonus.
        event.setAmount(event.getAmount() + bonusDamage);
    }
}
