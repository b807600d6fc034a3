// Stand-in for Minecraft 1.20.1's net.minecraft.core.Registry: only what the mod calls, plain behaviour.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> m_123023_();
    ResourceLocation m_7981_(T value);
    Optional<ResourceKey<T>> m_7854_(T value);
    int m_7447_(T value);
    T m_7942_(int id);
    T m_7745_(ResourceLocation id);
    T m_6246_(ResourceKey<T> key);
    boolean m_7804_(ResourceLocation id);
    Set<ResourceLocation> m_6566_();
    int m_13562_();
    T register(ResourceLocation id, T value);


    static <V, T extends V> T m_122961_(Registry<V> registry, ResourceLocation id, T value) { registry.register(id, value); return value; }
}
