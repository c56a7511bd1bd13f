package net.minecraft;

/** Stand-in for Minecraft's DamageSources: sources with no attacker. */
public final class DamageSources {
    public class_1282 method_48824() { return new class_1282("drown", null, null); }
    public class_1282 method_48831() { return new class_1282("magic", null, null); }
}
