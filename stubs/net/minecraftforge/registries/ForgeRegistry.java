// Stand-in for Forge 47's net.minecraftforge.registries.ForgeRegistry: only what the mod calls, plain behaviour.
package net.minecraftforge.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import java.util.*;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> ALL = new LinkedHashMap<>();
    private final ResourceKey<Registry<V>> key;
    private final MappedRegistry<V> store;
    private final ResourceLocation defaultKey;

    private ForgeRegistry(ResourceKey<Registry<V>> key, MappedRegistry<V> store, ResourceLocation defaultKey) { this.key = key; this.store = store; this.defaultKey = defaultKey; }

    @SuppressWarnings("unchecked")
    static synchronized <V> ForgeRegistry<V> create(ResourceKey<Registry<V>> key, String defaultKey) {
        ForgeRegistry<V> r = (ForgeRegistry<V>) ALL.get(key);
        if (r == null) ALL.put(key, r = new ForgeRegistry<>(key, BuiltInRegistries.registry(key), defaultKey == null ? null : new ResourceLocation(defaultKey)));
        return r;
    }
    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> byKey(ResourceKey<? extends Registry<V>> key) {
        Objects.requireNonNull(ForgeRegistries.BLOCKS);
        return create((ResourceKey<Registry<V>>) key, null);
    }
    public static synchronized List<ForgeRegistry<?>> all() { return List.copyOf(ALL.values()); }

    public int getID(V value) { return store.m_7447_(value); }
    /**
     * Forge falls back to the default value for an unknown id; here the result is whatever the
     * backing registry returns.
     */
    public V getValue(int id) { return store.m_7942_(id); }

    @Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }
    @Override public ResourceLocation getRegistryName() { return key.m_135782_(); }
    @Override public void register(ResourceLocation id, V value) { store.register(Objects.requireNonNull(id), Objects.requireNonNull(value, "null value for " + id)); }
    @Override public boolean containsKey(ResourceLocation id) { return store.m_7804_(id); }
    @Override public V getValue(ResourceLocation id) {
        V v = store.m_7745_(id);
        return v == null && defaultKey != null ? store.m_7745_(defaultKey) : v;
    }
    @Override public ResourceLocation getKey(V value) { return store.m_7981_(value); }
    @Override public Set<ResourceLocation> getKeys() { return store.m_6566_(); }
    /**
     * This returns a snapshot list, where Forge returns a live read-only view.
     */
    @Override public Collection<V> getValues() { List<V> l = new ArrayList<>(); store.forEach(l::add); return Collections.unmodifiableList(l); }
    @Override public Iterator<V> iterator() { return store.iterator(); }
    @Override public String toString() { return "ForgeRegistry[" + getRegistryName() + "]"; }
}
