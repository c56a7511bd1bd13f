package me.andy.mccombat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import me.andy.mccore.api.SkillAPI;

class StartTest extends Game {

    @Test
    void startRegistersTheSevenSkills() {
        assertEquals(List.of(Mccombat.SWORDS_ID, Mccombat.AXES_ID, Mccombat.TRIDENTS_ID, Mccombat.MACES_ID,
                Mccombat.BOWS_ID, Mccombat.CROSSBOWS_ID, Mccombat.UNARMED_ID), List.copyOf(SkillAPI.getSkills().keySet()));
    }
}
