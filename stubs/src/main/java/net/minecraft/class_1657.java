package net.minecraft;

/** Stand-in for Minecraft's PlayerEntity: a living entity with an inventory. */
public class class_1657 extends class_1309 {
    private final PlayerInventory inventory = new PlayerInventory();

    public class_1657(class_3218 world, String name, double x, double y, double z) {
        super(world, name, x, y, z, 20.0f);
    }

    public PlayerInventory method_31548() { return inventory; }

    /**
     * Only prints; the game spawns an item entity.
     */
    public void method_7328(class_1799 stack, boolean retainOwnership) {
        System.out.println(name + " dropped " + stack);
    }
}
