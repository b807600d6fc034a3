/*
 * Draws an animated, layered circle effect for a FallenDownEntity. renderFallenDown works out a
 * growth fraction from the entity's life, a spin value from the client tick counter and a fixed
 * colour, then calls the layer methods in a fixed order. Each layer remaps growth into its own
 * window, so parts appear in stages. The geometry comes from RenderUtils ring calls and
 * renderCircle quads. Every transform block opens with m_85836_ and closes with a matching
 * m_85849_ on the one shared PoseStack, and each layer keeps those calls balanced.
 */
package pelbelia.mahoutsukai.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

import pelbelia.mahoutsukai.client.ClientHandler;
import pelbelia.mahoutsukai.entity.mahoujin.FallenDownEntity;
import pelbelia.mahoutsukai.render.CullWrappedRenderLayer;
import pelbelia.mahoutsukai.render.MahoujinRenderType;
import pelbelia.mahoutsukai.render.RenderUtils;

/**
 * The overridden instance methods draw nothing; the visuals come from the static methods below,
 * which take a PoseStack argument and fetch their own buffer source.
 */
public class RenderFallenDownEntity extends EntityRenderer<FallenDownEntity> {

	public RenderFallenDownEntity(EntityRendererProvider.Context renderManager) {
		super(renderManager);
	}

	@Override
	public ResourceLocation m_5478_(FallenDownEntity entity) {
		return TextureAtlas.f_118259_;
	}

	/**
	 * Left empty, so drawing goes through the static renderFallenDown instead of this override.
	 */
	@Override
	public void m_7392_(FallenDownEntity entity, float yaw, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int packedLight) {

	}

	/**
	 * The x, y, z arguments go to the first m_85837_ call, followed by a fixed 1.5 on y; the
	 * m_85836_ here pairs with the m_85849_ at the end of the method.
	 */
	public static void renderFallenDown(FallenDownEntity entity, double x, double y, double z, PoseStack matrix, float partialTicks) {

		matrix.m_85836_();

		matrix.m_85837_(x, y, z);
		matrix.m_85837_(0.0, 1.5, 0.0);

		// Based on a shared client counter rather than on the entity, so every instance shows the
		// same spin phase on a given tick.
		float time = (float) (ClientHandler.clientTickCounter)*1.3F;

		float ticksToFullSize = 50.0f;
		// Clamps life to 0..50 before dividing, so growth is always in 0..1: life 25 gives 0.5,
		// life 80 gives 1.0, and a negative life gives 0.
		float growth = Math.max(0.0f, Math.min(ticksToFullSize, entity.getLife()));
		growth = growth / ticksToFullSize;

		// The same value with opposite signs, handed to the rotateQ calls so that paired elements
		// get mirrored angles.
		float rotleft = time;
		float rotright = -time;

		// blue -> light blue
		float timeColor = Math.abs((entity.m_9236_().m_46468_() % 24000) - 6000.0f) / 12000.0f;
		float r1 = (float) 49/255;
		float g1 = (float) 90/255;
		float b1 = (float) 180/255;
		float a1 = 1.0f;
		float r2 = (float) 69/255;
		float g2 = (float) 202/255;
		float b2 = (float) 255/255;
		float a2 = 1.0f;

		float r = r1 + ((r2 - r1)*timeColor);
		float g = g1 + ((g2 - g1)*timeColor);
		float b = b1 + ((b2 - b1)*timeColor);
		float a = a1 + ((a2 - a1)*timeColor);

		// The colour passed unchanged to every ring and quad in all layers.
		r = 0.3f;
		g = 204.0f/255;
		b = 255.0f/255;
		a = 1.0f;

		// 15*16 = 240 for both lightmap coordinates, used for every vertex drawn here.
		int lightmapX = 15*16;
		int lightmapY = 15*16;
		// Passed by value, so the index++ inside each layer changes only that layer's copy, and
		// each layer numbers its rings from 0 again.
		int index = 0;

		MultiBufferSource.BufferSource buffer = Minecraft.m_91087_().m_91269_().m_110104_();

		// One wrapped type is built per call and shared by every renderCircle quad in all layers.
		RenderType type = (new CullWrappedRenderLayer(MahoujinRenderType.createMahoujinRenderType(RenderUtils.mahoujin, 0, false)));
		buffer.m_6299_(type);

		// main color player layer
		renderPlayerLayer(matrix, rotright, rotleft, buffer, type, r, g, b, a, lightmapX, lightmapY, index, growth);

		// The player layer is drawn even at growth 0, while every other layer needs a life above
		// zero; the first and second layers rely on this check because their own window starts at
		// 0.
		if(growth > 0) {
			renderFirstLayer(matrix, rotright, rotleft, buffer, type, r, g, b, a, lightmapX, lightmapY, index, growth);
		}
		if(growth > 0) {
			renderSecondLayer(matrix, rotright, rotleft, buffer, type, r, g, b, a, lightmapX, lightmapY, index, growth);
		}
		if(growth > 0) {
			renderThirdLayer(matrix, rotright, rotleft, buffer, type, r, g, b, a, lightmapX, lightmapY, index, growth);
		}
		if(growth > 0) {
			renderFourthLayer(matrix, rotright, rotleft, buffer, type, r, g, b, a, lightmapX, lightmapY, index, growth);
		}
		if(growth > 0) {
			renderFifthLayer(matrix, rotright, rotleft, buffer, type, r, g, b, a, lightmapX, lightmapY, index, growth);
		}
		if(growth > 0) {
			renderSixthLayer(matrix, rotright, rotleft, buffer, type, r, g, b, a, lightmapX, lightmapY, index, growth);
		}
		matrix.m_85849_();

	}

	/**
	 * Draws two rings, a core square and four orbiting squares; unlike the later layers, none of
	 * its sizes depend on growth.
	 */
	public static void renderPlayerLayer(PoseStack matrix, float rotright, float rotleft, MultiBufferSource.BufferSource buffer, RenderType type, float r, float g, float b, float a, int lightmapX, int lightmapY, int index, float growth){
		// innermost circle
		matrix.m_85836_();
		RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
		RenderType ringType = RenderUtils.renderRingCull(matrix, buffer, 0.6, 90, 2, 0.2f, 128, lightmapX, lightmapY, r, g, b, a, index++);
		buffer.m_109912_(ringType);
		matrix.m_85849_();

		// second innermost angled circle
		matrix.m_85836_();
		RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
		ringType = RenderUtils.renderRingCull(matrix, buffer, 1.2, 45, 1.4f, 0.2f, 128, lightmapX, lightmapY, r, g, b, a, index++);
		buffer.m_109912_(ringType);
		matrix.m_85849_();

		// core
		matrix.m_85836_();
		matrix.m_85837_(0, 1.2, 0);
		RenderUtils.rotateQ(rotright, 0, 1, 0, matrix);
		matrix.m_85841_(2.0f, 2.0f, 2.0f);
		VertexConsumer bb = buffer.m_6299_(type);
		renderCircle(bb, matrix, r, g, b, a, lightmapX, lightmapY);
		buffer.m_109912_(type);
		matrix.m_85849_();

		// orbiting circles
		matrix.m_85836_();
		RenderUtils.rotateQ(rotright, 0, 1, 0, matrix);
		matrix.m_252880_(0, 0, 0);
		int num_circles = 4;
		for(int i = 0; i < num_circles; i++) {
			matrix.m_85836_();
			// Integer arithmetic gives steps of 90: angles 0, 90, 180 and 270 for i = 0..3.
			RenderUtils.rotateQ(360 / num_circles * i, 0, 1, 0, matrix);
			RenderUtils.rotateQ(70, 1, 0, 0, matrix);
			RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
			matrix.m_252880_(0, 2, 0);
			matrix.m_85841_(1.0f, 1.0f, 1.0f);
			bb = buffer.m_6299_(type);
			renderCircle(bb, matrix, r, g, b, a, lightmapX, lightmapY);
			buffer.m_109912_(type);
			matrix.m_85849_();
		}
		matrix.m_85849_();
	}

	/**
	 * Uses the growth window 0 to 0.5, so it reaches full size at life 25 of the 50 ticks.
	 */
	public static void renderFirstLayer(PoseStack matrix, float rotright, float rotleft, MultiBufferSource.BufferSource buffer, RenderType type, float r, float g, float b, float a, int lightmapX, int lightmapY, int index, float growth){
		// inner crown
		float threshold = 0;
		float endThreshold = 0.5f;
		// With threshold 0 this is growth*2 capped at 1: growth 0.2 gives 0.4, and growth 0.7
		// gives 1.4, capped to 1.
		float newgrowth = (growth - threshold)/(endThreshold - threshold);
		newgrowth = Math.min(newgrowth, 1.0f);
		matrix.m_85836_();
		RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
		RenderType ringType = RenderUtils.renderRingCull(matrix, buffer, 4.2, 0, 4*newgrowth, 0.2f, 128, lightmapX, lightmapY, r, g, b, a, index++);
		buffer.m_109912_(ringType);
		matrix.m_85849_();
		matrix.m_85836_();
		RenderUtils.rotateQ(rotright, 0, 1, 0, matrix);
		ringType = RenderUtils.renderRingCull(matrix, buffer, 4.0, 0, 2*newgrowth, 1.0f, 128, lightmapX, lightmapY, r, g, b, a, index++);
		buffer.m_109912_(ringType);
		matrix.m_85849_();

		//core base layer
		matrix.m_85836_();
		RenderUtils.rotateQ(rotright, 0, 1, 0, matrix);
		matrix.m_252880_(0.0f, 2.0f, 0.0f);
		int num_circles = 8;
		for(int i = 0; i < num_circles; i++){
			matrix.m_85836_();
			// 360/8 = 45, giving eight evenly spaced positions.
			RenderUtils.rotateQ(360/num_circles*i, 0, 1, 0, matrix);
			RenderUtils.rotateQ(50, 1, 0, 0, matrix);
			RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
			matrix.m_252880_(0.0f, 5.0f, 0.0f);
			VertexConsumer bb = buffer.m_6299_(type);
			matrix.m_85841_(1.2f*newgrowth, 1.2f*newgrowth, 1.2f*newgrowth);
			// Even positions get a flat square; odd positions get a stack of rings instead, so the
			// eight alternate.
			if(i % 2 == 0) {
				renderCircle(bb, matrix, r, g, b, a, lightmapX, lightmapY);
			}else{
				// Each ring's returned type is passed to m_109912_ straight away, before the next
				// ring is issued.
				ringType = RenderUtils.renderRingCull(matrix, buffer, 0.0, 45, 0.6f*newgrowth, 0.3f, 32, lightmapX, lightmapY, r, g, b, a, index++);
				buffer.m_109912_(ringType);
				matrix.m_85836_();
				matrix.m_85837_(0.0, 0.10, 0.0);
				ringType = RenderUtils.renderRingCull(matrix, buffer, 0.0, 0, 0.3f*newgrowth, 0.1f, 32, lightmapX, lightmapY, r, g, b, a, index++);
				buffer.m_109912_(ringType);
				matrix.m_85849_();
				matrix.m_85836_();
				matrix.m_85837_(0.0, 0.20, 0.0);
				ringType = RenderUtils.renderRingCull(matrix, buffer, 0.0, 0, 0.4f*newgrowth, 0.1f, 32, lightmapX, lightmapY, r, g, b, a, index++);
				buffer.m_109912_(ringType);
				matrix.m_85849_();
				// The only ring in this file drawn with renderRing and the RenderUtils.beam
				// texture rather than through renderRingCull.
				ringType = RenderUtils.renderRing(matrix, buffer, 0.0, 45, 0.6f*newgrowth, 0.2f, 32, lightmapX, lightmapY, r, g, b, a, index++, RenderUtils.beam);
				buffer.m_109912_(ringType);
			}
			// Runs for both branches, including odd positions where no quad was written to bb.
			buffer.m_109912_(type);
			matrix.m_85849_();
		}
		matrix.m_85849_();
	}

	/**
	 * Shares the 0 to 0.5 window with the first layer, so both grow together.
	 */
	public static void renderSecondLayer(PoseStack matrix, float rotright, float rotleft, MultiBufferSource.BufferSource buffer, RenderType type, float r, float g, float b, float a, int lightmapX, int lightmapY, int index, float growth){
		// outer crown
		float threshold = 0;
		float endThreshold = 0.5f;
		float newgrowth = (growth - threshold)/(endThreshold - threshold);
		newgrowth = Math.min(newgrowth, 1.0f);
		matrix.m_85836_();
		RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
		RenderType ringType = RenderUtils.renderRingCull(matrix, buffer, 10.0, 0, 6*newgrowth, 0.5f, 128, lightmapX, lightmapY, r, g, b, a, index++);
		buffer.m_109912_(ringType);
		matrix.m_85849_();
		matrix.m_85836_();
		RenderUtils.rotateQ(rotright, 0, 1, 0, matrix);
		ringType = RenderUtils.renderRingCull(matrix, buffer, 10.0, 0, 4*newgrowth, 1.5f, 128, lightmapX, lightmapY, r, g, b, a, index++);
		buffer.m_109912_(ringType);
		matrix.m_85849_();

		// orbiting planets
		matrix.m_85836_();
		RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
		// The ring of six shapes rises with growth, from 0 at the start to 3 at full size.
		matrix.m_252880_(0.0f, 3*newgrowth, 0.0f);
		int num_circles = 6;
		for(int i = 0; i < num_circles; i++){
			matrix.m_85836_();
			// 360/6 = 60, so the six shapes sit 60 apart.
			RenderUtils.rotateQ(360/num_circles*i, 0, 1, 0, matrix);
			RenderUtils.rotateQ(60, 1, 0, 0, matrix);
			RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
			matrix.m_252880_(0.0f, 9.0f, 0.0f);
			matrix.m_85841_(4.0f*newgrowth, 4.0f*newgrowth, 4.0f*newgrowth);
			VertexConsumer bb = buffer.m_6299_(type);
			renderCircle(bb, matrix, r, g, b, a, lightmapX, lightmapY);
			buffer.m_109912_(type);
			matrix.m_85849_();
		}
		matrix.m_85849_();
	}

	/**
	 * Uses the window 0.6 to 0.7, which is life 30 to 35, after the fourth layer's window.
	 */
	public static void renderThirdLayer(PoseStack matrix, float rotright, float rotleft, MultiBufferSource.BufferSource buffer, RenderType type, float r, float g, float b, float a, int lightmapX, int lightmapY, int index, float growth){
		float prevLevel = 10;
		float threshold = 0.6f;
		float endThreshold = 0.7f;
		// Growth 0.65 gives (0.65-0.6)/0.1 = 0.5; growth 0.9 gives 3, capped to 1. Below 0.6 the
		// value is negative, which is why every drawing step below is gated on growth.
		float newgrowth = (growth - threshold)/(endThreshold - threshold);
		newgrowth = Math.min(newgrowth, 1.0f);
		if(growth > threshold) {
			matrix.m_85836_();
			RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
			// The first numeric argument moves from 10 at the threshold to 15 at full growth.
			RenderType ringType = RenderUtils.renderRingCull(matrix, buffer, prevLevel + 5*newgrowth, 0, 6 + newgrowth * 2, newgrowth*0.8f, 128, lightmapX, lightmapY, r, g, b, a, index++);
			buffer.m_109912_(ringType);
			matrix.m_85849_();
		}
		if(growth > threshold) {
			matrix.m_85836_();
			RenderUtils.rotateQ(rotright, 0, 1, 0, matrix);
			RenderType ringType = RenderUtils.renderRingCull(matrix, buffer, prevLevel + 5*newgrowth, 0, 4, newgrowth*2.0f, 128, lightmapX, lightmapY, r, g, b, a, index++);
			buffer.m_109912_(ringType);
			matrix.m_85849_();
		}
	}

	/**
	 * Uses the window 0.5 to 0.6, which is life 25 to 30, so it appears before the third layer
	 * even though it is called after it.
	 */
	public static void renderFourthLayer(PoseStack matrix, float rotright, float rotleft, MultiBufferSource.BufferSource buffer, RenderType type, float r, float g, float b, float a, int lightmapX, int lightmapY, int index, float growth){
		float prevLevel = 10;
		float threshold = 0.5f;
		float endThreshold = 0.6f;
		float newgrowth = (growth - threshold)/(endThreshold - threshold);
		newgrowth = Math.min(newgrowth, 1.0f);
		if(growth > threshold) {
			matrix.m_85836_();
			RenderUtils.rotateQ(rotright, 0, 1, 0, matrix);
			RenderType ringType = RenderUtils.renderRingCull(matrix, buffer, prevLevel + 2*newgrowth, 0, 2 + newgrowth * 2, newgrowth*2.0f, 128, lightmapX, lightmapY, r, g, b, a, index++);
			buffer.m_109912_(ringType);
			matrix.m_85849_();
		}
		if(growth > threshold) {
			matrix.m_85836_();
			RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
			// Unlike the first ring, this one starts from 5.0 rather than prevLevel and reaches
			// 7.5 at full growth.
			RenderType ringType = RenderUtils.renderRingCull(matrix, buffer, 5.0 + 2.5*newgrowth, 90, 2 + newgrowth * 4, newgrowth*0.6f, 128, lightmapX, lightmapY, r, g, b, a, index++);
			buffer.m_109912_(ringType);
			matrix.m_85849_();
		}
	}


	/**
	 * Uses the narrow window 0.7 to 0.75, which is life 35 to 37.5, so it grows over about 2.5
	 * ticks.
	 */
	public static void renderFifthLayer(PoseStack matrix, float rotright, float rotleft, MultiBufferSource.BufferSource buffer, RenderType type, float r, float g, float b, float a, int lightmapX, int lightmapY, int index, float growth){
		float threshold = 0.7f;
		float endThreshold = 0.75f;
		float newgrowth = (growth - threshold)/(endThreshold - threshold);
		newgrowth = Math.min(newgrowth, 1.0f);
		if(growth > threshold) {
			matrix.m_85836_();
			RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
			RenderType ringType = RenderUtils.renderRingCull(matrix, buffer, 15 + 3*newgrowth, 90, 8 + newgrowth * 6, newgrowth*1.5f, 128, lightmapX, lightmapY, r, g, b, a, index++);
			buffer.m_109912_(ringType);
			matrix.m_85849_();
		}
		if(growth > threshold) {
			matrix.m_85836_();
			RenderUtils.rotateQ(rotright, 0, 1, 0, matrix);
			RenderType ringType = RenderUtils.renderRingCull(matrix, buffer, 10 + 4*newgrowth, 90, 4 + newgrowth * 7, newgrowth*1.2f, 128, lightmapX, lightmapY, r, g, b, a, index++);
			buffer.m_109912_(ringType);
			matrix.m_85849_();
		}
		// top dot
		if(growth > threshold) {
			matrix.m_85836_();
			// Uses the same 15 + 3*newgrowth value as this layer's first ring, so the dot tracks
			// that ring as both grow.
			matrix.m_252880_(0.0f, 15 + 3 * newgrowth, 0.0f);
			RenderUtils.rotateQ(rotright, 0, 1, 0, matrix);
			matrix.m_85841_(16.0f + newgrowth * 2, 16.0f + newgrowth * 2, 16.0f + newgrowth * 2);
			VertexConsumer bb = buffer.m_6299_(type);
			renderCircle(bb, matrix, r, g, b, a, lightmapX, lightmapY);
			buffer.m_109912_(type);
			matrix.m_85849_();
		}
	}

	/**
	 * Uses the last window, 0.75 to 0.8, which is life 37.5 to 40; from life 40 onward every layer
	 * is at full size.
	 */
	public static void renderSixthLayer(PoseStack matrix, float rotright, float rotleft, MultiBufferSource.BufferSource buffer, RenderType type, float r, float g, float b, float a, int lightmapX, int lightmapY, int index, float growth){
		float threshold = 0.75f;
		float endThreshold = 0.8f;
		float newgrowth = (growth - threshold)/(endThreshold - threshold);
		newgrowth = Math.min(newgrowth, 1.0f);
		if(growth > threshold) {
			matrix.m_85836_();
			RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
			RenderType ringType = RenderUtils.renderRingCull(matrix, buffer, 10 + 3*newgrowth, 0, 8 + newgrowth * 8, newgrowth*3.0f, 128, lightmapX, lightmapY, r, g, b, a, index++);
			buffer.m_109912_(ringType);
			matrix.m_85849_();
		}
		if(growth > threshold) {
			matrix.m_85836_();
			// The first two rings here share rotleft, and only the third uses rotright.
			RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
			RenderType ringType = RenderUtils.renderRingCull(matrix, buffer, 18 + 3*newgrowth, 0, 9 + newgrowth * 12, newgrowth*3.2f, 128, lightmapX, lightmapY, r, g, b, a, index++);
			buffer.m_109912_(ringType);
			matrix.m_85849_();
		}
		if(growth > threshold) {
			matrix.m_85836_();
			RenderUtils.rotateQ(rotright, 0, 1, 0, matrix);
			RenderType ringType = RenderUtils.renderRingCull(matrix, buffer, 18 + 3*newgrowth, 0, 9 + newgrowth * 4.5f, newgrowth*5.2f, 128, lightmapX, lightmapY, r, g, b, a, index++);
			buffer.m_109912_(ringType);
			matrix.m_85849_();
		}
	}

	/**
	 * Writes one quad of four vertices into bb, at corners ±0.5 in x and z with y fixed at 0.
	 * Texture coordinates go from 0 to 1 across the same corners, and the colour and lightmap
	 * values are the same on every vertex.
	 */
	public static void renderCircle(VertexConsumer bb, PoseStack matrix, float r, float g, float b, float a, int lightmapX, int lightmapY){
		// Read once from the current top of the stack, so any transforms the caller applies after
		// this call do not affect this quad.
		Matrix4f m = matrix.m_85850_().m_252922_();

		bb.m_252986_(m, -0.5f, 0.0f, -0.5f).m_85950_(r, g, b, a).m_7421_(0, 0)
				.m_7120_(lightmapX, lightmapY)
				.m_5752_();
		bb.m_252986_(m, -0.5f, 0.0f, 0.5f).m_85950_(r, g, b, a).m_7421_(0, 1)
				.m_7120_(lightmapX, lightmapY)
				.m_5752_();
		bb.m_252986_(m, 0.5f, 0.0f, 0.5f).m_85950_(r, g, b, a).m_7421_(1, 1)
				.m_7120_(lightmapX, lightmapY)
				.m_5752_();
		bb.m_252986_(m, 0.5f, 0.0f, -0.5f).m_85950_(r, g, b, a).m_7421_(1, 0)
				.m_7120_(lightmapX, lightmapY)
				.m_5752_();
	}
}
