// Stand-in for Forge 47's net.minecraftforge.eventbus.EventBus: only what the mod calls, plain behaviour.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    private record Listener(Object owner, EventPriority priority, boolean receiveCanceled, Class<?> type, Type generic, Consumer<Event> call) {}
    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        Set<String> seen = new HashSet<>();
        // Scans declared methods of any visibility up the superclass chain; Forge registers only
        // public methods.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
                if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass || !seen.add(m.getName() + Arrays.toString(m.getParameterTypes()))) continue;
                Class<?>[] ps = m.getParameterTypes();
                if (ps.length != 1 || !Event.class.isAssignableFrom(ps[0]))
                    throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take exactly one Event");
                Type generic = null;
                if (GenericEvent.class.isAssignableFrom(ps[0]) && m.getGenericParameterTypes()[0] instanceof ParameterizedType pt) {
                    Type a = pt.getActualTypeArguments()[0];
                    generic = a instanceof ParameterizedType p2 ? p2.getRawType() : a instanceof Class<?> ? a : null;
                }
                m.setAccessible(true);
                Object inst = isClass ? null : target;
                add(new Listener(target, sub.priority(), sub.receiveCanceled(), ps[0], generic, e -> {
                    try { m.invoke(inst, e); }
                    catch (InvocationTargetException x) {
                        if (x.getCause() instanceof RuntimeException r) throw r;
                        if (x.getCause() instanceof Error r) throw r;
                        throw new RuntimeException(x.getCause());
                    } catch (IllegalAccessException x) { throw new RuntimeException(x); }
                }));
            }
    }

    private void add(Listener l) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority.ordinal() <= l.priority.ordinal()) i++;
        listeners.add(i, l);
    }

    /**
     * Accepts generic event types, whose listener then gets every generic type; Forge rejects them
     * here and requires addGenericListener.
     */
    @SuppressWarnings("unchecked")
    @Override public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) { add(new Listener(consumer, priority, receiveCanceled, java.util.Objects.requireNonNull(eventType), null, (Consumer<Event>) (Consumer<?>) consumer)); }

    @Override public void unregister(Object target) { listeners.removeIf(l -> l.owner == target); }

    @Override
    public boolean post(Event event) {
        for (Listener l : List.copyOf(listeners)) {
            if (!l.type.isInstance(event)) continue;
            if (l.generic != null && !(event instanceof GenericEvent<?> g && l.generic.equals(g.getGenericType()))) continue;
            if (event.isCanceled() && !l.receiveCanceled) continue;
            l.call.accept(event);
        }
        return event.isCanceled();
    }
}
