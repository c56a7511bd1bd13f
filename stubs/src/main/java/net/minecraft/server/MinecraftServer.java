package net.minecraft.server;

/** Stand-in for the Minecraft server that McCore hands to its reload listeners. */
public class MinecraftServer {}
