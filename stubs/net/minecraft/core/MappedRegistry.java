// Stand-in for Minecraft 1.20.1's net.minecraft.core.MappedRegistry: only what the mod calls, plain behaviour.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final List<T> byId = new ArrayList<>();
    private final Map<T, Integer> toId = new IdentityHashMap<>();
    private final Map<ResourceLocation, T> byLocation = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> toLocation = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    /**
     * Registration is accepted at any time; Minecraft's registry throws once frozen, and this stub
     * never freezes.
     */
    @Override public synchronized T register(ResourceLocation id, T value) {
        if (byLocation.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key);
        if (toLocation.containsKey(value)) throw new IllegalStateException("Value registered twice in " + key + ": " + id);
        byLocation.put(id, value);
        toLocation.put(value, id);
        toId.put(value, byId.size());
        byId.add(value);
        return value;
    }

    @Override public ResourceLocation m_7981_(T value) { return toLocation.get(value); }
    @Override public int m_7447_(T value) { Integer i = toId.get(value); return i == null ? -1 : i; }
    @Override public T m_7942_(int id) { return id >= 0 && id < byId.size() ? byId.get(id) : null; }
    @Override public T m_7745_(ResourceLocation id) { return id == null ? null : byLocation.get(id); }
    @Override public boolean m_7804_(ResourceLocation id) { return byLocation.containsKey(id); }
    @Override public Set<ResourceLocation> m_6566_() { return Collections.unmodifiableSet(byLocation.keySet()); }
    @Override public Iterator<T> iterator() { return Collections.unmodifiableList(byId).iterator(); }
    @Override public String toString() { return "Registry[" + key.m_135782_() + "]"; }
}
