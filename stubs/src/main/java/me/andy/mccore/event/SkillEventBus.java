package me.andy.mccore.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** Small working replacement of McCore's event bus: each posted event goes to the listeners of its class. */
public final class SkillEventBus {
    private record Listener<T>(Class<T> type, Consumer<T> consumer) {
        void accept(Object event) {
            if (type.isInstance(event)) consumer.accept(type.cast(event));
        }
    }

    private static final List<Listener<?>> LISTENERS = new CopyOnWriteArrayList<>();

    private SkillEventBus() {}

    public static <T> void register(Class<T> type, Consumer<T> listener) { LISTENERS.add(new Listener<>(type, listener)); }

    public static void post(Object event) {
        for (Listener<?> listener : LISTENERS) listener.accept(event);
    }
}
