package me.andy.mccore.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_1259;
import net.minecraft.class_2960;

/** Small working replacement of McCore's SkillAPI: the registered skills by id, and the colour provider. */
public final class SkillAPI {
    private static final Map<class_2960, ISkill> SKILLS = new LinkedHashMap<>();
    private static Function<class_2960, class_1259.class_1260> colorProvider;

    private SkillAPI() {}

    public static void registerSkill(ISkill skill) { SKILLS.put(skill.getID(), skill); }
    public static void registerColorProvider(Function<class_2960, class_1259.class_1260> provider) { colorProvider = provider; }

    public static Map<class_2960, ISkill> getSkills() { return SKILLS; }
    public static class_1259.class_1260 getColor(class_2960 skillId) { return colorProvider.apply(skillId); }
}
