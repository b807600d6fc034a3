// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.LevelAccessor: only what the mod calls, plain behaviour.
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader {
}
