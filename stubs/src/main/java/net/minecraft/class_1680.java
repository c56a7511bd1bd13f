package net.minecraft;

/** Stand-in for Minecraft's SnowballEntity. */
public class class_1680 extends ProjectileEntity {
    public class_1680(class_1297 owner) { super(owner); }
}
