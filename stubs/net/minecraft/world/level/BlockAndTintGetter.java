// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.BlockAndTintGetter: only what the mod calls, plain behaviour.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
