/*
 * Draws a jagged lightning bolt from eleven straight segments whose lengths and angles come from a
 * generator seeded with the entity's boltVertex, so the same bolt keeps the same shape on every
 * frame. The pose is first flipped half a turn about X. A white core pass and then a wider,
 * translucent blue glow pass walk the same segment chain.
 */
package pelbelia.mahoutsukai.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Random;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import pelbelia.mahoutsukai.entity.MahouLightningBoltEntity;
import pelbelia.mahoutsukai.render.RenderUtils;

@OnlyIn(Dist.CLIENT)
public class RenderMahouBolt extends EntityRenderer<MahouLightningBoltEntity> {
	private static final ResourceLocation beam = new ResourceLocation("mahoutsukai:textures/block/white.png");
	public RenderMahouBolt(EntityRendererProvider.Context renderManagerIn) {
		super(renderManagerIn);
	}

	@Override
	public void m_7392_(MahouLightningBoltEntity entityIn, float entityYaw, float partialTicks, PoseStack matrix,
					   MultiBufferSource buf, int packedLightIn) {
		float[] lens = new float[11];
		float[] pits = new float[11];
		float[] yaws = new float[11];
		Random random = new Random(entityIn.boltVertex);
		float r = 1;
		float g = 1;
		float b = 1;
		float a = 1;
		float glowR = 0.2f;
		float glowG = 0.5f;
		float glowB = 1.0f;
		float glowA = 0.2f;
		// Lengths fall in 5 to 10, pitches in -60 to -1 and yaws in 0 to 359. The three draws per
		// index happen in a fixed order, so a given seed always yields the same values.
		for (int i = 0; i < lens.length; i++) {
			lens[i] = random.nextInt(6) + 5;
			pits[i] = random.nextInt(60) - 60;
			yaws[i] = random.nextInt(360);
		}
		float w = .05f;
		matrix.m_85836_();
		RenderUtils.rotateQ(180, 1, 0, 0, matrix);
		matrix.m_85836_();
		for (int i = 0; i < lens.length; i++) {
			// Yaw is never undone, so it accumulates from segment to segment. Each pitch is undone
			// only after the segment has moved down by its length.
			RenderUtils.rotateQ(yaws[i], 0, 1, 0, matrix);
			RenderUtils.rotateQ(pits[i], 1, 0, 0, matrix);
			RenderUtils.renderRing(matrix, buf, 0d, 90, w, lens[i] , 20, 240, 240, r, g, b, a, 0, beam);
			matrix.m_252880_(0, -lens[i], 0);
			RenderUtils.rotateQ(-pits[i], 1, 0, 0, matrix);
		}
		matrix.m_85849_();
		matrix.m_85836_();
		for (int i = 0; i < lens.length; i++) {
			RenderUtils.rotateQ(yaws[i], 0, 1, 0, matrix);
			RenderUtils.rotateQ(pits[i], 1, 0, 0, matrix);
			// This pass follows the same chain from the flipped origin, 2.8 times wider and in the
			// fixed translucent blue glow colour.
			RenderUtils.renderRing(matrix, buf, 0d, 90, w * 2.8f, lens[i] , 20, 240, 240, glowR, glowG, glowB, glowA, 0, beam);
			matrix.m_252880_(0, -lens[i], 0);
			RenderUtils.rotateQ(-pits[i], 1, 0, 0, matrix);
		}
		matrix.m_85849_();
		matrix.m_85849_();
	}

	@Override
	public ResourceLocation m_5478_(MahouLightningBoltEntity entity) {
		return TextureAtlas.f_118259_;
	}
	/**
	 * Always returns true, so the bolt is drawn even when it is outside the camera frustum.
	 */
	@Override
	public boolean m_5523_(MahouLightningBoltEntity livingEntityIn, Frustum camera, double camX, double camY,
								double camZ) {
		return true;
	}

}
