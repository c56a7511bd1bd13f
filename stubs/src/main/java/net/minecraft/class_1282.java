package net.minecraft;

/** Stand-in for Minecraft's DamageSource: its type's name, the direct source and the attacker. */
public class class_1282 {
    private final String name;
    private final class_1297 source, attacker;

    public class_1282(String name, class_1297 source, class_1297 attacker) {
        this.name = name;
        this.source = source;
        this.attacker = attacker;
    }

    public class_1297 method_5526() { return source; }
    public class_1297 method_5529() { return attacker; }
    public String method_5525() { return name; }
}
