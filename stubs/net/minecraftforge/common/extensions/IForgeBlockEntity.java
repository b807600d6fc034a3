// Stand-in for Forge 47's net.minecraftforge.common.extensions.IForgeBlockEntity: only what the mod calls, plain behaviour.
package net.minecraftforge.common.extensions;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;

public interface IForgeBlockEntity {
    AABB INFINITE_EXTENT_AABB = new AABB(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);

    /**
     * Always the one-block cube at the position; Forge derives it from the collision shape.
     */
    default AABB getRenderBoundingBox() {
        BlockPos p = ((BlockEntity) this).m_58899_();
        return new AABB(p.m_123341_(), p.m_123342_(), p.m_123343_(), p.m_123341_() + 1, p.m_123342_() + 1, p.m_123343_() + 1);
    }
    default void onLoad() {}
}
