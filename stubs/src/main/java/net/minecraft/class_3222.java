package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;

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

    /**
     * A right-click as the game handles it: UseBlockCallback for a block looked at within reach
     * (4.5 blocks) first; unless that decides it, UseItemCallback, which only a held item fires.
     */
    public class_1269 use(class_1268 hand) {
        if (method_5745(4.5, 0.0f, false) instanceof class_3965 blockHit) {
            class_1269 result = UseBlockCallback.EVENT.invoker().interact(this, world, hand, blockHit);
            if (result != class_1269.field_5811) return result;
        }
        if (method_5998(hand).method_7960()) return class_1269.field_5811;
        return UseItemCallback.EVENT.invoker().interact(this, world, hand);
    }
}
