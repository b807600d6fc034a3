// Stand-in for Minecraft 1.20.1's net.minecraft.tags.BlockTags: only what the mod calls, plain behaviour.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13076_ = TagKey.m_203882_(Registries.BLOCK, new ResourceLocation("fire"));
}
