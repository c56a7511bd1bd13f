package me.andy.mccore.api;

import java.util.List;

import net.minecraft.class_2960;

/** Small working replacement of McCore's skill interface. */
public interface ISkill {
    class_2960 getID();
    String getDisplayName();
    double getBaseXpRequirement();
    double getXpScalingMultiplier();
    List<AbilityInfo> getAbilities();

    record AbilityInfo(String name, int unlockLevel, String description) {}
}
