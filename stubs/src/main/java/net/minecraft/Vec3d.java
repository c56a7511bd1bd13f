package net.minecraft;

/** Stand-in for Minecraft's Vec3d: a velocity, field_1352 x, field_1351 y and field_1350 z. */
public final class Vec3d {
    public final double field_1352, field_1351, field_1350;

    public Vec3d(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    @Override
    public String toString() { return String.format("(%.2f, %.2f, %.2f)", field_1352, field_1351, field_1350); }
}
