package net.minecraft;

/** Stand-in for Minecraft's FireworkRocketEntity. */
public class class_1671 extends ProjectileEntity {
    public class_1671(class_1297 owner) { super(owner); }
}
