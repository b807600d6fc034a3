// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.entity.LevelEntityGetter: only what the mod calls, plain behaviour.
package net.minecraft.world.level.entity;

@FunctionalInterface
public interface LevelEntityGetter<T> {
    Iterable<T> m_142273_();
}
