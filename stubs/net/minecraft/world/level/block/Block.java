// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Block: only what the mod calls, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultState;
    public Block(BlockBehaviour.Properties p) { super(p); defaultState = new BlockState(this); }
    public final BlockState m_49966_() { return defaultState; }
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) { }
    public Item m_5456_() { return Item.m_41439_(this); }
    public String m_7705_() { ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this); return id == null ? "block.unregistered" : "block." + id.m_135827_() + "." + id.m_135815_().replace('/', '.'); }
    /**
     * This drops one item of the block itself unless the block has no loot; Minecraft rolls the
     * block's loot table instead.
     */
    public static void m_49892_(BlockState state, Level level, BlockPos pos, BlockEntity be) {
        if (level.f_46443_ || state.m_60734_().properties().noLoot()) return;
        Item item = state.m_60734_().m_5456_();
        if (item == null || new ItemStack(item).m_41619_()) return;
        level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, new ItemStack(item)));
    }
    @Override public String toString() { ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this); return id == null ? getClass().getSimpleName() : id.toString(); }
}
