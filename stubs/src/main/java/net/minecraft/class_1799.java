package net.minecraft;

/** Stand-in for Minecraft's ItemStack: one item, with damage out of its max damage. */
public class class_1799 {
    private final Item item;
    private final int maxDamage;
    private int damage;

    public class_1799(Item item) { this(item, 0); }

    public class_1799(Item item, int maxDamage) {
        this.item = item;
        this.maxDamage = maxDamage;
    }

    public static class_1799 empty() { return new class_1799(class_1802.AIR); }

    public boolean method_31573(class_6862<Item> tag) { return item.tags().contains(tag); }
    public boolean method_31574(Item other) { return item.equals(other); }
    public boolean method_7960() { return item.equals(class_1802.AIR); }
    public int method_7919() { return damage; }
    public int method_7936() { return maxDamage; }
    /**
     * Stores any value; the game clamps damage to between 0 and the max damage.
     */
    public void method_7974(int damage) { this.damage = damage; }

    @Override
    public String toString() { return item.id() + (maxDamage > 0 ? " " + damage + "/" + maxDamage : ""); }
}
