/*
 * Draws the gauntlet item: when the stack holds a TreasuryProjectionGauntlet it renders the model
 * at treasuryGauntlet through RenderBaseItem, then adds a pale yellow ring that spins with the
 * client tick counter at the configured MYSTIC_CODE_RING_SPEED. The whole body sits between the
 * m_85836_ and m_85849_ calls on the PoseStack.
 */
package pelbelia.mahoutsukai.render.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import pelbelia.mahoutsukai.client.ClientHandler;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.item.spells.projection.TreasuryProjection.TreasuryProjectionGauntlet;
import pelbelia.mahoutsukai.render.RenderBaseItem;
import pelbelia.mahoutsukai.render.RenderUtils;

public class TreasuryProjectionGauntletRenderer extends BlockEntityWithoutLevelRenderer {

    public static  final ResourceLocation treasuryGauntlet = new ResourceLocation("mahoutsukai", "item/treasury_projection_gauntlet_model");

    public TreasuryProjectionGauntletRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet models){
        super(dispatcher, models);
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext type, PoseStack matrix, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        matrix.m_85836_();
        // Null stacks and stacks of any other item skip all drawing; only the bracketing PoseStack
        // calls run.
        if(stack != null && stack.m_41720_() instanceof TreasuryProjectionGauntlet) {
            RenderBaseItem.render(stack, matrix, buffer, packedLight, packedOverlay, treasuryGauntlet);
            float alpha = 1;
            float rotation = 0;
            float yaw = 0;
            float pitch = 90;
            float speed = (float) MTConfig.MYSTIC_CODE_RING_SPEED;
            float ring = 90;
            float mahoujinSize = 1;
            int lightmapX = 240;
            int lightmapY = 240;
            float ticks = ClientHandler.clientTickCounter;
            // Angle grows with ticks times speed: 100 ticks at speed 5 gives 500, which the
            // remainder below wraps to 140 degrees.
            rotation += ticks*speed;

            rotation = rotation % 360;

            // The translation comes before the rotations, so the ring is tilted and spun about the
            // shifted point rather than the model origin.
            matrix.m_85837_(0.5, 0.5, 0);

            RenderUtils.rotateQ(yaw, 0, 1, 0, matrix);

            // A 90 degree pitch about X lays the ring flat before the spin about Y.
            RenderUtils.rotateQ(pitch, 1, 0, 0, matrix);
            
            RenderUtils.rotateQ(rotation, 0, 1, 0, matrix);

            float r = 255;
            float g = 255;
            float b = 150;

            // Scales 0–255 channels to 0–1, so b becomes 150/255, about 0.588.
            r /= 255f;
            g /= 255f;
            b /= 255f;

            // mahoujinSize / 4.5f passes about 0.222 for a size of 1.
            RenderUtils.renderRing(matrix, buffer, 0.5, ring, mahoujinSize / 4.5f, 0.04f, 48, lightmapX, lightmapY, r, g, b, alpha, 0);

            Minecraft.m_91087_().m_91269_().m_110104_().m_109911_();
        }
        matrix.m_85849_();
    }

}
