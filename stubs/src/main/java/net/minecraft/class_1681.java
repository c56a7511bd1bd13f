package net.minecraft;

/** Stand-in for Minecraft's EggEntity. */
public class class_1681 extends ProjectileEntity {
    public class_1681(class_1297 owner) { super(owner); }
}
