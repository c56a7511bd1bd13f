package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

/** Stand-in for Minecraft's ServerWorld: the entities the host adds, and block breaking. */
public class class_3218 extends class_1937 {
    private final List<class_1297> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();

    public <T extends class_1297> T add(T entity) {
        entities.add(entity);
        return entity;
    }

    public List<class_1297> entities() { return entities; }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        // Tests the entity's position, where the game intersects bounding boxes.
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> box.contains(e.method_23317(), e.method_23318(), e.method_23321()))
                .filter(predicate).toList();
    }

    public class_1297 method_66347(UUID uuid) {
        return entities.stream().filter(e -> e.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public DamageSources method_48963() { return damageSources; }

    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        // Ignores drop; a null breaker throws here, unlike the game.
        class_2248 block = blocks.remove(pos);
        if (block == null) return false;
        System.out.println(breaker.name + " broke " + block.id());
        return true;
    }
}
