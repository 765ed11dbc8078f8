// Stand-in for Forge's IEventBus: calls each @SubscribeEvent method whose parameter takes the event.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class IEventBus {
    private final Set<Map.Entry<Object, Method>> listeners = new LinkedHashSet<>();

    public void register(Object target) {
        boolean statics = target instanceof Class;
        for (Method m : (statics ? (Class<?>) target : target.getClass()).getMethods())
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == statics)
                listeners.add(Map.entry(target, m));
    }

    /**
     * Calls listeners in registration order only; Forge also sorts them by priority and skips
     * cancelled events.
     */
    public void post(Object event) {
        for (Map.Entry<Object, Method> l : listeners)
            if (l.getValue().getParameterTypes()[0].isInstance(event))
                try {
                    l.getValue().invoke(l.getKey(), event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
    }
}
