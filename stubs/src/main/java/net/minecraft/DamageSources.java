package net.minecraft;

/** Stand-in for Minecraft's DamageSources: a player's attack, and sources with no attacker. */
public final class DamageSources {
    public class_1282 method_48802(class_1657 player) { return new class_1282("player", player, player); }
    public class_1282 method_48824() { return new class_1282("drown", null, null); }
    public class_1282 method_48831() { return new class_1282("magic", null, null); }
}
