// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.item.FallingBlockEntity: only what the mod calls, plain behaviour.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {
    private BlockState blockState = Blocks.f_50033_.m_49966_();
    public int f_31942_;
    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) { super(type, level); }
    private FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {
        this(EntityType.FALLING_BLOCK, level);
        blockState = state;
        m_7678_(x, y, z, 0, 0);
    }
    public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity e = new FallingBlockEntity(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, state);
        // The spot is cleared to plain air here, while Minecraft leaves the block's fluid in
        // place.
        level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        level.m_7967_(e);
        return e;
    }
    @Override protected void m_8097_() { }
    /**
     * On landing, the block is placed only where there is air, and otherwise the entity just
     * vanishes; there is no item drop and no 0.98 drag as in Minecraft.
     */
    @Override public void m_8119_() {
        super.m_8119_();
        f_31942_++;
        m_20256_(m_20184_().m_82520_(0, -0.04, 0));
        m_6478_(MoverType.SELF, m_20184_());
        if (m_9236_().f_46443_) return;
        BlockPos at = m_20183_();
        if (m_20096_()) {
            if (m_9236_().m_8055_(at).m_60795_()) m_9236_().m_46597_(at, blockState);
            m_146870_();
        } else if (at.m_123342_() < m_9236_().m_141937_() || f_31942_ > 600) m_146870_();
    }
    @Override protected void m_7380_(CompoundTag t) { t.m_128405_("Time", f_31942_); }
    @Override protected void m_7378_(CompoundTag t) { f_31942_ = t.m_128451_("Time"); }
}
