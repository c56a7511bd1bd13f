package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's ServerPlayerEntity: keeps and prints the chat and action-bar lines it gets. */
public class class_3222 extends class_1657 {
    public final List<class_2561> chat = new ArrayList<>(), actionBar = new ArrayList<>();

    public class_3222(class_3218 world, String name, double x, double y, double z) {
        super(world, name, x, y, z);
    }

    public void method_7353(class_2561 text, boolean overlay) {
        (overlay ? actionBar : chat).add(text);
        System.out.println(name + (overlay ? " [action bar] " : " [chat] ") + text.getString());
    }

    public class_3218 method_51469() { return world; }
}
