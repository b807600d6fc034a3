/*
 * Outlines a single block as a wireframe cube while the INTERESTING_BLOCK check passes and the
 * player's IMahou holds a non-null block position. interestingBlockOverlay reads that position,
 * shifts the origin by the negated proj vector, draws the box from (x,y,z) to (x+1,y+1,z+1) in
 * colour 91,209,252,255 through renderBox, then pops its pose. renderBox emits 24 vertices as 12
 * line segments, one per cube edge, and flushes them at once.
 */
package pelbelia.mahoutsukai.render.overlay;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.potion.ModEffects;
import pelbelia.mahoutsukai.render.MahoujinRenderType;
import pelbelia.mahoutsukai.render.NoDepthWrappedRenderLayer;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.Utils;

public class RenderInterestingBlock {
	public static void interestingBlockOverlay(PoseStack matrix, float partialTicks) {

			Player player = Minecraft.m_91087_().f_91074_;
			IMahou mahou = Utils.getPlayerMahou(player);
			// The block position is fetched again for each coordinate, so all three reads must see
			// the same non-null value.
			if (player != null && EffectUtil.hasBuff(player, ModEffects.INTERESTING_BLOCK) && mahou != null && mahou.getFamiliarInterestingBlock() != null) {


				int sX = mahou.getFamiliarInterestingBlock().m_123341_();
				int sY = mahou.getFamiliarInterestingBlock().m_123342_();
				int sZ = mahou.getFamiliarInterestingBlock().m_123343_();
					Vec3 proj = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();

					matrix.m_85836_();
					// With this offset, the absolute block coordinates passed to renderBox are
					// measured from proj rather than from the world origin.
					matrix.m_85837_(-proj.f_82479_, -proj.f_82480_, -proj.f_82481_);

					renderBox(matrix, sX, sY, sZ, sX + 1, sY + 1, sZ + 1, 91, 209, 252, 255);
					matrix.m_252880_(0.0F, 0.0F, 0.0F);
					matrix.m_85849_();
			}

	}
	public static void renderBox(PoseStack stack, float x1, float y1, float z1, float x2, float y2, float z2, int r, int g, int b, int a) {
		// A new layer is built on every call, and this same instance is used both to get the
		// vertex consumer and to flush at the end.
		RenderType rtype = new NoDepthWrappedRenderLayer(MahoujinRenderType.createLinesRenderType(3d,0));
		// Both matrices are taken once from the current pose, so any offset applied before this
		// call moves the whole box.
		Matrix4f m = stack.m_85850_().m_252922_();
		Matrix3f norm = stack.m_85850_().m_252943_();
		MultiBufferSource.BufferSource buffer = Minecraft.m_91087_().m_91269_().m_110104_();
		VertexConsumer bb = buffer.m_6299_(rtype);
		// Vertices come in pairs, one per edge. Each pair's normal is the unit axis pointing from
		// its first vertex to its second, hence the -1 entries where an edge is walked backwards.
		bb.m_252986_(m,x1, y1, z1).m_6122_(r, g, b, a).m_252939_(norm, 1, 0, 0).m_5752_();
		bb.m_252986_(m,x2, y1, z1).m_6122_(r, g, b, a).m_252939_(norm, 1, 0, 0).m_5752_();
		bb.m_252986_(m,x1, y1, z1).m_6122_(r, g, b, a).m_252939_(norm, 0, 1, 0).m_5752_();
		bb.m_252986_(m,x1, y2, z1).m_6122_(r, g, b, a).m_252939_(norm, 0, 1, 0).m_5752_();
		bb.m_252986_(m,x1, y1, z1).m_6122_(r, g, b, a).m_252939_(norm, 0, 0, 1).m_5752_();
		bb.m_252986_(m,x1, y1, z2).m_6122_(r, g, b, a).m_252939_(norm, 0, 0, 1).m_5752_();

		bb.m_252986_(m,x2, y1, z1).m_6122_(r, g, b, a).m_252939_(norm, 0, 1, 0).m_5752_();
		bb.m_252986_(m,x2, y2, z1).m_6122_(r, g, b, a).m_252939_(norm, 0, 1, 0).m_5752_();

		bb.m_252986_(m,x2, y2, z1).m_6122_(r, g, b, a).m_252939_(norm, -1, 0, 0).m_5752_();
		bb.m_252986_(m,x1, y2, z1).m_6122_(r, g, b, a).m_252939_(norm, -1, 0, 0).m_5752_();
		bb.m_252986_(m,x1, y2, z1).m_6122_(r, g, b, a).m_252939_(norm, 0, 0, 1).m_5752_();
		bb.m_252986_(m,x1, y2, z2).m_6122_(r, g, b, a).m_252939_(norm, 0, 0, 1).m_5752_();

		bb.m_252986_(m,x1, y2, z2).m_6122_(r, g, b, a).m_252939_(norm, 0, -1, 0).m_5752_();
		bb.m_252986_(m,x1, y1, z2).m_6122_(r, g, b, a).m_252939_(norm, 0, -1, 0).m_5752_();

		bb.m_252986_(m,x1, y1, z2).m_6122_(r, g, b, a).m_252939_(norm, 1, 0, 0).m_5752_();
		bb.m_252986_(m,x2, y1, z2).m_6122_(r, g, b, a).m_252939_(norm, 1, 0, 0).m_5752_();
		bb.m_252986_(m,x2, y1, z2).m_6122_(r, g, b, a).m_252939_(norm, 0, 0, -1).m_5752_();
		bb.m_252986_(m,x2, y1, z1).m_6122_(r, g, b, a).m_252939_(norm, 0, 0, -1).m_5752_();

		bb.m_252986_(m,x1, y2, z2).m_6122_(r, g, b, a).m_252939_(norm, 1, 0, 0).m_5752_();
		bb.m_252986_(m,x2, y2, z2).m_6122_(r, g, b, a).m_252939_(norm, 1, 0, 0).m_5752_();

		bb.m_252986_(m,x2, y1, z2).m_6122_(r, g, b, a).m_252939_(norm, 0, 1, 0).m_5752_();
		bb.m_252986_(m,x2, y2, z2).m_6122_(r, g, b, a).m_252939_(norm, 0, 1, 0).m_5752_();

		bb.m_252986_(m,x2, y2, z1).m_6122_(r, g, b, a).m_252939_(norm, 0, 0, 1).m_5752_();
		bb.m_252986_(m,x2, y2, z2).m_6122_(r, g, b, a).m_252939_(norm, 0, 0, 1).m_5752_();

		// Flushing right away draws the outline within this call instead of waiting for a later
		// batch flush.
		buffer.m_109912_(rtype);
	}
}
