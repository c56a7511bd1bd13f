package net.minecraft;

/** Stand-in for Minecraft's WindChargeEntity. */
public class class_8956 extends ProjectileEntity {
    public class_8956(class_1297 owner) { super(owner); }
}
