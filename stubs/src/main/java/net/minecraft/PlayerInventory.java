package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's PlayerInventory: 36 slots of one stack each. */
public final class PlayerInventory {
    public final List<class_1799> stacks = new ArrayList<>();

    /** Inserts the stack; false when the inventory is full. */
    public boolean method_7394(class_1799 stack) {
        return stacks.size() < 36 && stacks.add(stack);
    }
}
