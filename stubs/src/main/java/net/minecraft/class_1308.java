package net.minecraft;

/** Stand-in for Minecraft's MobEntity. */
public class class_1308 extends class_1309 {
    public class_1308(class_3218 world, String name, double x, double y, double z, float maxHealth) {
        super(world, name, x, y, z, maxHealth);
    }
}
