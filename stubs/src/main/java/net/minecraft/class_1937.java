package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's World: a server-side world with a clock, a random source and blocks. */
public class class_1937 {
    public final Random field_9229 = new Random();
    protected final Map<class_2338, class_2248> blocks = new HashMap<>();
    private long time;

    public boolean method_8608() { return false; }
    public long method_8510() { return time; }

    /** One game tick. */
    public void tick() { time++; }

    public BlockState method_8320(class_2338 pos) { return new BlockState(blocks.getOrDefault(pos, class_2248.AIR)); }

    public void setBlock(class_2338 pos, class_2248 block) { blocks.put(pos, block); }
}
