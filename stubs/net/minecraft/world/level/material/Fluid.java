// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.Fluid: only what the mod calls, plain behaviour.
package net.minecraft.world.level.material;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
    private FluidState defaultState;
    public final FluidState m_76145_() { if (defaultState == null) defaultState = new FluidState(this); return defaultState; }
    /**
     * Minecraft's Fluid leaves these five methods abstract; this stub fixes them to a delay of 5,
     * identity match, always source, and a set bucket and block.
     */
    public int m_6718_(LevelReader level) { return 5; }
    public boolean m_6212_(Fluid other) { return other == this; }
    public boolean m_7444_(FluidState state) { return true; }
    public Item m_6859_() { return Items.f_41852_; }
    protected BlockState m_5804_(FluidState state) { return Blocks.f_50016_.m_49966_(); }
}
