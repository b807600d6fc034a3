// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Blocks: only what the mod calls, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = reg("air", new Block(Properties.m_284310_().m_60910_().m_222994_().air().replaceable()));
    public static final Block f_50069_ = reg("stone", new Block(Properties.m_284310_().m_60913_(1.5f, 6f)));
    public static final Block f_50493_ = reg("dirt", new Block(Properties.m_284310_().m_60978_(0.5f)));
    public static final Block f_49990_ = reg("water", new LiquidBlock(Fluids.f_76193_, Properties.m_284310_().m_60910_().m_60978_(100f).m_222994_().replaceable()));
    public static final Block f_49991_ = reg("lava", new LiquidBlock(Fluids.f_76195_, Properties.m_284310_().m_60910_().m_60978_(100f).m_222994_().replaceable().m_60953_(s -> 15)));
    /**
     * This is a plain Block, so entities in it are not slowed, unlike Minecraft's cobweb.
     */
    public static final Block f_50033_ = reg("cobweb", new Block(Properties.m_284310_().m_60910_().m_60978_(4f)));
    public static final Block f_50330_ = reg("redstone_block", new Block(Properties.m_284310_().m_60913_(5f, 6f)));
    /**
     * This is a plain Block, so it never spreads or burns out, unlike Minecraft's fire.
     */
    public static final Block f_50083_ = reg("fire", new Block(Properties.m_284310_().m_60910_().m_60966_().m_222994_().replaceable().m_60953_(s -> 15)));

    static { BlockTags.f_13076_.add(f_50083_); }

    private static Block reg(String name, Block b) { ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), b); return b; }
}
