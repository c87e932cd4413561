/*
 * Stand-in for Forge 14.23 (not Forge): register finds the @SubscribeEvent methods of an instance
 * (or the static ones of a Class); post calls each whose parameter type the event is, in the order
 * they were registered, and tells whether the event ended cancelled.
 */
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class EventBus {
    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<>());
    private final List<Object[]> listeners = new ArrayList<>();

    public void register(Object target) {
        if (!registered.add(target)) return;
        boolean statics = target instanceof Class;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method m : type.getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == statics
                    && m.getParameterCount() == 1) {
                listeners.add(new Object[] {statics ? null : target, m});
            }
        }
    }

    /** Forgets every listener, as a new game process starts with none. */
    public void clear() {
        registered.clear();
        listeners.clear();
    }

    public boolean post(Event event) {
        for (Object[] l : new ArrayList<>(listeners)) {
            Method m = (Method) l[1];
            if (!m.getParameterTypes()[0].isInstance(event)) continue;
            try {
                m.invoke(l[0], event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
