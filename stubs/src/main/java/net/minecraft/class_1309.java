package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

import me.andy.mccore.event.EntityDamageEvent;
import me.andy.mccore.event.SkillEventBus;

/** Stand-in for Minecraft's LivingEntity: health, held and worn items, blocking. */
public class class_1309 extends class_1297 {
    private final float maxHealth;
    private float health;
    private class_1799 mainHand = class_1799.empty(), offHand = class_1799.empty();
    private final Map<class_1304, class_1799> armor = new EnumMap<>(class_1304.class);
    private boolean blocking;

    public class_1309(class_3218 world, String name, double x, double y, double z, float maxHealth) {
        super(world, name, x, y, z);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public float method_6032() { return health; }
    public float method_6063() { return maxHealth; }

    @Override
    public boolean method_5805() { return health > 0; }

    /**
     * As McCore's hook does in the game: posts an EntityDamageEvent before the health drops, then
     * takes the amount that the listeners left.
     */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        EntityDamageEvent event = new EntityDamageEvent(this, source, amount);
        SkillEventBus.post(event);
        // Unlike the game's damage, this ignores armour, blocking and invulnerability, never
        // clamps health at zero and always returns true.
        health -= event.getAmount();
        System.out.printf("%s took %.2f %s damage, health %.2f%n", name, event.getAmount(), source.method_5525(), health);
        return true;
    }

    public class_1799 method_6047() { return mainHand; }
    public class_1799 method_6079() { return offHand; }
    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? mainHand : offHand; }
    public class_1799 method_6118(class_1304 slot) { return armor.getOrDefault(slot, class_1799.empty()); }
    /**
     * A flag from setBlocking; the game derives it from the item in use.
     */
    public boolean method_6039() { return blocking; }

    public void hold(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) mainHand = stack; else offHand = stack;
    }

    public void equip(class_1304 slot, class_1799 stack) { armor.put(slot, stack); }
    public void setBlocking(boolean blocking) { this.blocking = blocking; }
}
