package net.minecraft;

/** Stand-in for Minecraft's Random. */
public final class Random {
    private final java.util.Random random = new java.util.Random();

    public double method_43058() { return random.nextDouble(); }
    public int method_43048(int bound) { return random.nextInt(bound); }
    public void setSeed(long seed) { random.setSeed(seed); }
}
