package me.andy.mccore.api;

import net.minecraft.class_3222;

/** Small working replacement of McCore's SkillInstance: one player's XP, level and ability cooldown in a skill. */
public class SkillInstance {
    private int level;
    private double xp;
    private long abilityCooldownEnd;

    public int getLevel() { return level; }
    public double getXp() { return xp; }

    /** XP adds up; each time it reaches the next level's requirement, that much is spent on the level. */
    public void grantXP(class_3222 player, ISkill skill, double amount) {
        xp += amount;
        double needed;
        while (xp >= (needed = skill.getBaseXpRequirement() + level * skill.getXpScalingMultiplier())) {
            xp -= needed;
            level++;
        }
    }

    public void startAbilityCooldown(long worldTime, int seconds) { abilityCooldownEnd = worldTime + seconds * 20L; }
    public boolean isAbilityReady(long worldTime) { return worldTime >= abilityCooldownEnd; }
    public long getAbilityCooldownEnd() { return abilityCooldownEnd; }
}
