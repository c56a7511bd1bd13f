package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

/** Stand-in for Fabric API's UseItemCallback: a right-click with an item. */
@FunctionalInterface
public interface UseItemCallback {
    /** Calls the listeners in order and returns the first result that is not PASS. */
    Event<UseItemCallback> EVENT = new Event<>(listeners -> (player, world, hand) -> {
        for (UseItemCallback listener : listeners) {
            class_1269 result = listener.interact(player, world, hand);
            if (result != class_1269.field_5811) return result;
        }
        return class_1269.field_5811;
    });

    class_1269 interact(class_1657 player, class_1937 world, class_1268 hand);
}
