// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.BiomeColors: only what the mod calls, plain behaviour.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;

public class BiomeColors {
    public static final int DEFAULT_WATER = 0x3F76E4;

    public static int m_108811_(BlockAndTintGetter level, BlockPos pos) { return DEFAULT_WATER; }
}
