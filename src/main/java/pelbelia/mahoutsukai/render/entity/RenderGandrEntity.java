/*
 * Draws a GandrEntity as two nested spheres, a rune ring, and a set of swirling partial arc
 * spirals, with every layer at lightmap values 240, 240. m_7392_ draws nothing, so all drawing
 * goes through the static renderGandr, which takes explicit coordinates. renderGandr positions and
 * orients the pose from the entity's two rotation fields and sizes the spheres from the entity's
 * life. While entity.inited is true it shows each swirl only when a 200-tick cycle of
 * ClientHandler.clientTickCounter falls inside that swirl's start/end window.
 * renderPartialArcSpiral turns the position within that window into a slice of spiral segments.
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
import pelbelia.mahoutsukai.entity.mahoujin.GandrEntity;
import pelbelia.mahoutsukai.render.CullWrappedRenderLayer;
import pelbelia.mahoutsukai.render.MahoujinRenderType;
import pelbelia.mahoutsukai.render.RenderUtils;
import pelbelia.mahoutsukai.util.EffectUtil;

public class RenderGandrEntity extends EntityRenderer<GandrEntity> {

	public RenderGandrEntity(EntityRendererProvider.Context renderManager) {
		super(renderManager);

	}

	@Override
	public ResourceLocation m_5478_(GandrEntity entity) {
		return TextureAtlas.f_118259_;
	}

	@Override
	public void m_7392_(GandrEntity dummyEntity, float eyaw, float partialTicks, PoseStack matrix,
			MultiBufferSource buffer, int packedLight) {
		return;
	}

	public static void renderGandr(GandrEntity entity, double x, double y, double z, PoseStack matrix,
			float partialTicks) {
		final float maxsize = 0.1f;
		float[] colors = entity.getColor();
		float r = colors[0];
		float g = colors[1];
		float b = colors[2];
		float a = colors[3];
		float innerR = colors[4];
		float innerG = colors[5];
		float innerB = colors[6];
		matrix.m_85836_();
		matrix.m_85837_(x, y, z);
		RenderUtils.rotateQ(-entity.f_19857_, 0, 1, 0, matrix);
		RenderUtils.rotateQ(entity.f_19858_, 1, 0, 0, matrix);

		// Grows linearly from 0 to maxsize over the growing life and is then clamped. With
		// growingLife 20 and life 10, this is 0.1*10/20 = 0.05, and from life 20 on it stays 0.1.
		// It sets both sphere radii (0.9x and 1.1x) and the inner radius of every arc.
		float liferatio = maxsize * entity.getLife() / entity.getGrowingLife();
		float arcScale = maxsize;
		liferatio = Math.min(maxsize, liferatio);
		arcScale = Math.max(0, arcScale);

		// One sphere layer with parameter 0 and one with 1; both get vertices in buf and are
		// flushed by type only after both renderSphere calls.
		RenderType innerSphere = new CullWrappedRenderLayer(
				MahoujinRenderType.createSphereRenderType(RenderUtils.beam, 0));
		RenderType outerSphere = new CullWrappedRenderLayer(
				MahoujinRenderType.createSphereRenderType(RenderUtils.beam, 1));
		MultiBufferSource.BufferSource buf = Minecraft.m_91087_().m_91269_().m_110104_();

		matrix.m_85841_(1.6f, 1.6f, 1.6f);
		if (entity.getFired()) {
			float firedProgress = ((float) entity.ticksSinceFired) / ((float) entity.firedProgressLife);
			firedProgress = Math.min(1, firedProgress);
			// The factors passed here follow firedProgress from 0 to 1: halfway gives 0.9, 0.9,
			// 1.2, and the end gives 0.8, 0.8, 1.4. No matching m_85849_ follows inside this
			// branch, so they also apply to the spheres and arcs drawn later, until the final
			// m_85849_.
			matrix.m_85841_(1-0.2f*firedProgress, 1-0.2f*firedProgress, 1+0.4f*firedProgress);
		}else {
			float ringrot;
			double xshake;
			double yshake;
			// While growing, the ring's y rotation follows life and there is no jitter. Once
			// grown, it holds at growingLife and jitters each frame by up to ±0.0015 from
			// Math.random. ringrot also shrinks the ring radius by 0.001 per unit: ringrot 50
			// gives 0.2-0.05 = 0.15.
			if (entity.getLife() < entity.getGrowingLife()) {
				ringrot = entity.getLife();
				xshake = 0;
				yshake = 0;
			} else {
				xshake = Math.random()*0.003f-0.0015f;
				yshake = Math.random()*0.003f-0.0015f;
				ringrot = entity.getGrowingLife();
			}
			matrix.m_85836_();
			matrix.m_85837_(xshake, yshake, -0.15f);
			RenderType ring1 = new CullWrappedRenderLayer(
					MahoujinRenderType.createRunesRenderType(RenderUtils.runes, 7));
			RenderUtils.rotateQ(90, 1, 0, 0, matrix);
			RenderUtils.rotateQ(ringrot, 0, 1, 0, matrix);
			RenderUtils.renderRing(matrix, buf, 0.0, 0, 0.2f-0.001f*ringrot, 0.05f, 64, 240, 240, r, g, b, 1, ring1);
			buf.m_109912_(ring1);
			matrix.m_85849_();
		}
		// inner sphere
		RenderUtils.renderSphere(matrix, buf, liferatio * 0.9f, 32, 240, 240, innerR, innerG, innerB, 1, innerSphere);
		// outer sphere
		RenderUtils.renderSphere(matrix, buf, liferatio * 1.1f, 32, 240, 240, r, g, b, 0.14f, outerSphere);
		buf.m_109912_(innerSphere);
		buf.m_109912_(outerSphere);

		long time = ClientHandler.clientTickCounter;
		float repeat = 200;
		// One clock for all swirls, cycling 0..1 every 200 client ticks; tick 450 gives
		// (450%200)/200 = 0.25.
		float progress = (time % repeat)/repeat;

		if(entity.inited) {
			float[] progressStarts = entity.progressstarts;
			float[] progressEnds = entity.progressends;
			// Reads progressstarts, progressends and angles at indices 0..swirls-1, so each array
			// needs at least swirls entries. The angle index (j+1)%swirls pairs each swirl with
			// the next one's angle and wraps the last back to index 0.
			for(int j = 0; j<entity.swirls; j++) {
				if( progressInRange(progress,progressStarts[j],progressEnds[j])){
					RenderType arc1 = new CullWrappedRenderLayer(
							MahoujinRenderType.createRunesRenderType(RenderUtils.beam, 2));
					RenderType arc2 = new CullWrappedRenderLayer(
							MahoujinRenderType.createRunesRenderType(RenderUtils.beam, 3));
					// Maps progress to 0..1 inside the window. Start 0.2, end 0.6 and progress 0.4
					// give 0.5. For the wrapped window start 0.8, end 0.2, range is 0.4, and
					// progress 0.1 gives (0.1+1-0.8)/0.4 = 0.75.
					float thisProgress;
					if(progressStarts[j]<progressEnds[j]) {
						thisProgress = (progress - progressStarts[j])/(progressEnds[j]-progressStarts[j]);
					} else {
						// the active window wraps around past 1 back to 0
						float range = progressEnds[j]+1-progressStarts[j];
						if(progress<progressEnds[j]) {
							thisProgress = (progress+1-progressStarts[j])/range;
						}else {
							thisProgress = (progress-progressStarts[j])/range;
						}
					}
					// Unfired arcs take the slice from thisProgress to thisProgress+0.7 of the
					// spiral's length, so the visible piece slides along it.
					// renderPartialArcSpiral caps the front at the last segment.
					float progressFront = thisProgress + 0.7f;
					float progressBack = thisProgress;
					matrix.m_85836_();
					if (!entity.getFired()) {
						RenderUtils.rotateQ(entity.angles[j], 0, 1, 0, matrix);
						RenderUtils.rotateQ(entity.angles[(j + 1) % entity.swirls], 1, 0, 0, matrix);
						renderPartialArcSpiral(matrix, buf, arcScale * 0.2f, 90, arcScale * 1.8f, arcScale * .5f, 64,
								240, 240, r, g, b, 0.7f, arc1, progressFront, progressBack, liferatio * 0.9f);
					} else {
						// Fired arcs run the other way: a 0.1-wide slice starting at 1..0.9 that
						// moves down to 0.45..0.35 as thisProgress reaches 1. The slice is drawn
						// twice, the second time turned further by the next swirl's angle.
						progressFront = 1-thisProgress*0.55f;
						progressBack = 1-thisProgress*0.55f-0.1f;
						RenderUtils.rotateQ(-90, 0,1,0, matrix);
						RenderUtils.rotateQ(entity.angles[j], 1,0,0, matrix);
						renderPartialArcSpiral(matrix, buf, arcScale * 0.2f, 90, arcScale * 1.8f, arcScale * .5f, 64,
								240, 240, r, g, b, 0.5f, arc1, progressFront, progressBack, liferatio * 0.9f);
						RenderUtils.rotateQ(entity.angles[(j + 1) % entity.swirls], 1, 0, 0, matrix);
						renderPartialArcSpiral(matrix, buf, arcScale * 0.2f, 90, arcScale * 1.8f, arcScale * .5f, 64,
								240, 240, r, g, b, 0.5f, arc2, progressFront, progressBack, liferatio * 0.9f);

					}
					matrix.m_85849_();
					buf.m_109912_(arc1);
				}
			}
		}


		matrix.m_85849_();

	}

	/**
	 * True only when p lies strictly between s and e. When s >= e the window wraps past 1, so p
	 * counts if above s or below e: s 0.8, e 0.2 accepts 0.9 and 0.1 but not 0.5. Endpoints never
	 * count, and s == e accepts every p except s.
	 */
	public static boolean progressInRange(float p, float s, float e) {
		if(s<e) return p>s&&p<e;
		return p>s||p<e;
	}

	/**
	 * Emits a strip that winds one full turn over num_segments steps of 2π/num_segments. Its
	 * radius narrows from radius to innerradius, and its height shrinks from height to 0, as the
	 * index goes from 0 to num_segments. flatness, in degrees, sets the lower edge's outward push
	 * (segHeight*cos) and drop (segHeight*sin). At the 90 renderGandr uses, cos is about 0, so the
	 * lower edge sits straight below the upper. Returns type for the caller to flush.
	 */
	public static RenderType renderPartialArcSpiral(final PoseStack matrix, final MultiBufferSource buffer, double cy,
			float flatness, float radius, float height, int num_segments, int lx, int ly, float r, float g, float b,
			float a, RenderType type, float pf, float pb, float innerradius) {
		matrix.m_85836_();
		Matrix4f positionMatrix = matrix.m_85850_().m_252922_();
		final VertexConsumer bb = buffer.m_6299_(type);
		double theta = 6.2831852 / (float) num_segments;
		double q = height * Math.sin(EffectUtil.toRad(flatness));
		double segHeight = height;
		double segRadius = radius;
		double p = radius + height * Math.cos(EffectUtil.toRad(flatness));
		double offset = 0;
		double x = 0, y = 0, z = 0, xb = 0, yb = 0, zb = 0;
		float squeeze = 3;
		float texx = 0;
		// Only indices from num_segments*pb (truncated) to num_segments*pf are drawn, never past
		// num_segments. With 64 segments, pb 0.25 and pf 0.95, i runs 16 to 61. A pf of 1.7 still
		// stops at 64.
		for (int i = (int) (num_segments * pb); i < Math.min(num_segments * pf + 1, num_segments + 1); i++) {
			segRadius = innerradius + (radius - innerradius) * (((float) (num_segments - i)) / (float) num_segments);
			segHeight = height * (((float) (num_segments - i)) / (float) num_segments);
			p = segRadius + segHeight * Math.cos(EffectUtil.toRad(flatness));
			q = segHeight * Math.sin(EffectUtil.toRad(flatness));
			// Both edges are lowered by half of what the band lost in drop, (height - q)/2.
			offset = (height - q) / 2.0;
			// texx advances 3/(num_segments+1) per segment, so the texture repeats about three
			// times per turn; with 64 segments, each step is 3/65. On reaching 1 it restarts at
			// one step, and the previous segment's two points are written again at u 0, so the
			// next repeat starts from the texture's left edge.
			texx += squeeze * 1.0F / (float) (num_segments + 1);
			if (texx >= 1.0F) {
				texx = squeeze * 1.0F / (float) (num_segments + 1);
				bb.m_252986_(positionMatrix, (float) x, (float) y, (float) z).m_85950_(r, g, b, a).m_7421_(0, 0).m_7120_(lx, ly)
						.m_5752_();
				bb.m_252986_(positionMatrix, (float) xb, (float) yb, (float) zb).m_85950_(r, g, b, a).m_7421_(0, 1).m_7120_(lx, ly)
						.m_5752_();
			}
			double angle = i * theta;
			x = -segRadius * Math.sin(angle);
			y = (cy - offset);
			z = segRadius * Math.cos(angle);
			xb = -p * Math.sin(angle);
			yb = cy - q - (offset);
			zb = p * Math.cos(angle);

			bb.m_252986_(positionMatrix, (float) x, (float) y, (float) z).m_85950_(r, g, b, a).m_7421_(texx, 0).m_7120_(lx, ly)
					.m_5752_();
			bb.m_252986_(positionMatrix, (float) xb, (float) yb, (float) zb).m_85950_(r, g, b, a).m_7421_(texx, 1).m_7120_(lx, ly)
					.m_5752_();
		}
		matrix.m_85849_();
		return type;
	}
}
