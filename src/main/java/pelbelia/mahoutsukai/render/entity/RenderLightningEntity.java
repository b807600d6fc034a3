/*
 * Draws a lightning beam as a chain of segments, each tilted by its own interpolated pitch and
 * stretched to its interpolated length, with optional spheres at the start. The regular entity
 * render hook draws nothing, so drawing happens only through the static renderLightning at the
 * given x, y, z. A white core pass and a wider coloured glow pass each walk the same segment chain
 * from the same origin.
 */
package pelbelia.mahoutsukai.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

import pelbelia.mahoutsukai.client.ClientHandler;
import pelbelia.mahoutsukai.entity.LightningEntity;
import pelbelia.mahoutsukai.render.CullWrappedRenderLayer;
import pelbelia.mahoutsukai.render.MahoujinRenderType;
import pelbelia.mahoutsukai.render.RenderUtils;

public class RenderLightningEntity extends EntityRenderer<LightningEntity> {

	private static final ResourceLocation beam = new ResourceLocation("mahoutsukai:textures/block/white.png");
	public RenderLightningEntity(EntityRendererProvider.Context renderManager) {
		super(renderManager);
	}

	@Override
	public ResourceLocation m_5478_(LightningEntity entity){
		return TextureAtlas.f_118259_;
	}
	

	/**
	 * The body is empty, so the usual per-entity render path emits nothing for this entity.
	 */
	@Override
	public void m_7392_(LightningEntity entity, float eyaw, float partialTicks, PoseStack matrix,
					   MultiBufferSource buffer, int packedLight) {


	}

	public static void renderLightning(LightningEntity entity, double x, double y, double z,
														PoseStack matrix, float partialTicks) {
		matrix.m_85836_();
		matrix.m_85837_(x, y, z);
		// The glow colour reads four entries, red, green, blue and alpha, so getColor must return
		// at least four values.
		float[] colors = entity.getColor();
		int lightmapX = 240; // 0 to 240
		int lightmapY = 240; // 0 to 240
		float w = entity.getBeamSize();
		float glowR = colors[0];
		float glowG = colors[1];
		float glowB = colors[2];
		float glowA = colors[3];
		float r = 1;
		float g = 1;
		float b = 1;
		float a = 1;

		// Orients the whole beam by the entity's yaw and pitch. It then spins the beam about its
		// axis by the client tick counter modulo 40 degrees, and backwards when getZap is set. A
		// counter of 85 gives 5 or -5 degrees, and the angle drops back to 0 every 40 ticks.
		RenderUtils.rotateQ(entity.yaw, 0, 1, 0, matrix);
		RenderUtils.rotateQ(entity.pitch, 1, 0, 0, matrix);
		if(entity.getZap()){
			RenderUtils.rotateQ(-(ClientHandler.clientTickCounter%40), 0, 1, 0, matrix);
		}else{
			RenderUtils.rotateQ((ClientHandler.clientTickCounter%40), 0, 1, 0, matrix);
		}


		MultiBufferSource.BufferSource buf = Minecraft.m_91087_().m_91269_().m_110104_();


		if(entity.getHasBall()) {
			// The inner sphere is w times 5 in size, plain white, and flushed right after drawing.
			RenderType sphere = new CullWrappedRenderLayer(MahoujinRenderType.createSphereRenderType(RenderLightningEntity.beam, 0));
			RenderUtils.renderSphere(matrix, buf, w * 5, 14, lightmapX, lightmapY, r, g, b, a, sphere);
			buf.m_109912_(sphere);
		}

			matrix.m_85836_();
		for (int i = 0; i < entity.segments; i++) {
			RenderType ringType = new CullWrappedRenderLayer(MahoujinRenderType.createRunesRenderType(RenderLightningEntity.beam, 0));

			// Each segment tilts by its pitch, draws a ring of length h, moves down by h and then
			// undoes the tilt. The next segment therefore starts at the end of this one, and its
			// tilt is measured from the beam axis rather than added on. All four arrays need at
			// least segments entries. A previous length of 2, a current length of 4 and
			// partialTicks 0.25 give h = 2.5.
			float pit = entity.prevpitchs[i]
					+ (entity.pitchs[i] - entity.prevpitchs[i]
					) * partialTicks;
			RenderUtils.rotateQ(pit, 1, 0, 0, matrix);
			float h = entity.prevreallengths[i]
					+ (entity.reallengths[i] - entity.prevreallengths[i])
					* partialTicks;
			RenderUtils.renderRing(matrix, buf, 0d, 90, w, h, 20, 240, 240, r, g, b, a, ringType);
			buf.m_109912_(ringType);
			matrix.m_252880_(0, -h, 0);
			RenderUtils.rotateQ(-pit, 1, 0, 0, matrix);
		}
			matrix.m_85849_();
			// Restoring and saving the pose again returns to the beam origin, so the glow pass
			// retraces the same chain.
			matrix.m_85836_();
		for (int i = 0; i < entity.segments; i++) {
			RenderType glowType = new CullWrappedRenderLayer(MahoujinRenderType.createRunesRenderType(RenderLightningEntity.beam, 1));

			float pit = entity.prevpitchs[i]
					+ (entity.pitchs[i] - entity.prevpitchs[i]
					) * partialTicks;
			RenderUtils.rotateQ(pit, 1, 0, 0, matrix);
			float h = entity.prevreallengths[i]
					+ (entity.reallengths[i] - entity.prevreallengths[i])
					* partialTicks;
			// Glow rings are 2.8 times as wide as the core and use the entity colour with layer
			// index 1 instead of 0.
			RenderUtils.renderRing(matrix, buf, 0d, 90, w * 2.8f , h, 20, 240, 240, glowR, glowG, glowB, glowA, glowType);
			buf.m_109912_(glowType);
			matrix.m_252880_(0, -h, 0);
			RenderUtils.rotateQ(-pit, 1, 0, 0, matrix);
		}
			matrix.m_85849_();
		if(entity.getHasBall()) {
			RenderType sphere = new CullWrappedRenderLayer(MahoujinRenderType.createSphereRenderType(RenderLightningEntity.beam, 0));
			// The outer glow sphere is w times 6.9 in size, drawn at half the glow alpha after the
			// rings.
			RenderUtils.renderSphere(matrix, buf,w  * 6.9f, 14, lightmapX, lightmapY, glowR, glowG, glowB, glowA/2.0f, sphere);
			buf.m_109912_(sphere);
		}
		matrix.m_85849_();
	}
}
