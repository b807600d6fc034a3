// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.model.BakedModel: only what the mod calls, plain behaviour.
package net.minecraft.client.resources.model;

import java.util.List;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public interface BakedModel {
    List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random);

    default ItemTransforms m_7442_() { return ItemTransforms.f_111786_; }
}
