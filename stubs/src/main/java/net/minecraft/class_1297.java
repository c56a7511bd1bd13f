package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's Entity: a named thing at a position in a stand-in world. */
public class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    public final String name;
    protected final class_3218 world;
    private final double x, y, z;
    private Vec3d velocity = new Vec3d(0, 0, 0);
    public boolean field_6037;
    private class_2338 lookingAt;

    public class_1297(class_3218 world, String name, double x, double y, double z) {
        this.world = world;
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public UUID method_5667() { return uuid; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public boolean method_5805() { return true; }
    public void method_18800(double vx, double vy, double vz) { velocity = new Vec3d(vx, vy, vz); }
    public Vec3d method_18798() { return velocity; }

    /** Where the host has this entity look. */
    public void lookAt(class_2338 pos) { lookingAt = pos; }

    /** What the entity looks at: a block hit when a block stands there within maxDistance. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        if (lookingAt != null && world.method_8320(lookingAt).method_26204() != class_2248.AIR
                && Math.sqrt(Math.pow(lookingAt.x() + 0.5 - x, 2) + Math.pow(lookingAt.y() + 0.5 - y, 2)
                + Math.pow(lookingAt.z() + 0.5 - z, 2)) <= maxDistance) {
            return new class_3965(lookingAt);
        }
        return new class_239(class_239.class_240.field_1333);
    }
}
