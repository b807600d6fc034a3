/*
 * Renders nothing for a mental displacement entity: the render hook is empty, and the block atlas
 * is reported as its texture.
 */
package pelbelia.mahoutsukai.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

import pelbelia.mahoutsukai.entity.MentalDisplacementEntity;

public class RenderMentalDisplacement extends EntityRenderer<MentalDisplacementEntity> {

	public RenderMentalDisplacement(EntityRendererProvider.Context renderManager) {
		super(renderManager);
	}
	
	/**
	 * The body is empty, so no geometry is emitted for this entity, whatever its position, light
	 * or partialTicks.
	 */
	@Override
	public void m_7392_(MentalDisplacementEntity entity, float yaw, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int packedLight) {



	}
	
	@Override
	public ResourceLocation m_5478_(MentalDisplacementEntity entity){
		return TextureAtlas.f_118259_;
	}
}
