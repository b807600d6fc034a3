/*
 * Draws a green outline around a fog projector block, either while the local player's held stack
 * is the fog projector's block item or whenever the block entity's showBox flag is set.
 */
package pelbelia.mahoutsukai.render.tile;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;

import pelbelia.mahoutsukai.block.FogProjector;
import pelbelia.mahoutsukai.render.overlay.RenderInterestingBlock;
import pelbelia.mahoutsukai.tile.FogProjectorTileEntity;

public class FogProjectorRenderer implements BlockEntityRenderer<FogProjectorTileEntity> {
    public FogProjectorRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {

    }

    @Override
    public void m_6922_(FogProjectorTileEntity te, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        ItemStack stack = Minecraft.m_91087_().f_91074_.m_21205_();
        // The && binds tighter than ||, so showBox alone is enough to draw the box, whatever the
        // player is holding.
        if(stack.m_41720_() instanceof BlockItem && ((BlockItem)stack.m_41720_()).m_40614_() instanceof FogProjector
                || te.showBox) {
            // The box spans 0 to 1 on each axis from the block's origin, coloured 10, 220, 10 with
            // alpha 255.
            RenderInterestingBlock.renderBox(matrix, 0, 0, 0, 1, 1, 1, 10, 220, 10, 255);
        }

    }

}
