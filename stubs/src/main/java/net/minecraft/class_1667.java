package net.minecraft;

/** Stand-in for Minecraft's ArrowEntity. */
public class class_1667 extends ProjectileEntity {
    public class_1667(class_1297 owner) { super(owner); }
}
