// Stand-in for Minecraft 1.20.1's net.minecraft.core.Registry: only what the mod calls, plain behaviour.
package net.minecraft.core;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    ResourceLocation m_7981_(T value);
    int m_7447_(T value);
    T m_7942_(int id);
    T m_7745_(ResourceLocation id);
    boolean m_7804_(ResourceLocation id);
    Set<ResourceLocation> m_6566_();
    T register(ResourceLocation id, T value);

}
