package me.andy.mccore.event;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

/** Small working replacement of McCore's damage event, posted before a living entity's health drops. */
public class EntityDamageEvent {
    private final class_1309 target;
    private final class_1282 source;
    private float amount;

    public EntityDamageEvent(class_1309 target, class_1282 source, float amount) {
        this.target = target;
        this.source = source;
        this.amount = amount;
    }

    public class_1309 getTarget() { return target; }
    public class_1282 getSource() { return source; }
    public float getAmount() { return amount; }
    public void setAmount(float amount) { this.amount = amount; }

    public boolean isPlayerAttacker() { return source.method_5529() instanceof class_3222; }
    public boolean isPlayerTarget() { return target instanceof class_3222; }

    /** The attacking player, else the player hit, else null. */
    public class_3222 getPlayer() {
        if (isPlayerAttacker()) return (class_3222) source.method_5529();
        return isPlayerTarget() ? (class_3222) target : null;
    }
}
