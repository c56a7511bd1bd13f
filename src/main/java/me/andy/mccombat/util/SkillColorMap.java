/*
 * Maps each combat skill ID to a class_1259.class_1260 constant. Any unknown or null ID falls back
 * to the constant used for Unarmed.
 */
package me.andy.mccombat.util;

import java.util.Map;

import me.andy.mccombat.Mccombat;

import net.minecraft.class_1259;
import net.minecraft.class_2960;

public final class SkillColorMap {

    /**
     * Map.of gives an immutable map. It would throw at class load if two of these IDs were equal.
     */
    private static final Map<class_2960, class_1259.class_1260> COLOR_MAP = Map.of(
            Mccombat.SWORDS_ID,    class_1259.class_1260.field_5784,
            Mccombat.AXES_ID,      class_1259.class_1260.field_5788,
            Mccombat.TRIDENTS_ID,  class_1259.class_1260.field_5780,
            Mccombat.MACES_ID,     class_1259.class_1260.field_5783,
            Mccombat.BOWS_ID,      class_1259.class_1260.field_5785,
            Mccombat.CROSSBOWS_ID, class_1259.class_1260.field_5782,
            Mccombat.UNARMED_ID,   class_1259.class_1260.field_5786
    );

    private SkillColorMap() {}

    public static class_1259.class_1260 getColor(class_2960 skillId) {
        // The null check comes first because maps made by Map.of throw a NullPointerException when
        // asked about a null key.
        if (skillId == null) return class_1259.class_1260.field_5786;
        return COLOR_MAP.getOrDefault(skillId, class_1259.class_1260.field_5786);
    }
}
