package net.minecraft;

/** Stand-in for Minecraft's ProjectileEntity: an entity with an owner. */
public class ProjectileEntity extends class_1297 {
    private final class_1297 owner;

    public ProjectileEntity(class_1297 owner) {
        super(owner.world, "projectile", owner.method_23317(), owner.method_23318(), owner.method_23321());
        this.owner = owner;
    }

    public class_1297 method_24921() { return owner; }
}
