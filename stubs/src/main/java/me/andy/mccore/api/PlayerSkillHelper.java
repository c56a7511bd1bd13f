package me.andy.mccore.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_3222;

/** Small working replacement of McCore's PlayerSkillHelper: each player's skill instances. */
public final class PlayerSkillHelper {
    private static final Map<UUID, SkillData> DATA = new HashMap<>();

    private PlayerSkillHelper() {}

    public static SkillData getSkillData(class_3222 player) {
        return DATA.computeIfAbsent(player.method_5667(), uuid -> new SkillData());
    }

    public static int getSkillLevel(class_3222 player, class_2960 skillId) {
        return getSkillData(player).getSkillInstance(skillId).getLevel();
    }

    public static final class SkillData {
        private final Map<class_2960, SkillInstance> instances = new HashMap<>();

        public SkillInstance getSkillInstance(class_2960 skillId) {
            return instances.computeIfAbsent(skillId, id -> new SkillInstance());
        }
    }
}
