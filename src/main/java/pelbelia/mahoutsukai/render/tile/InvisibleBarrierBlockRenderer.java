package pelbelia.mahoutsukai.render.tile;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;

import pelbelia.mahoutsukai.render.MahoujinRenderType;
import pelbelia.mahoutsukai.tile.boundary.InvisibleBarrierBlockTileEntity;

public class InvisibleBarrierBlockRenderer implements BlockEntityRenderer<InvisibleBarrierBlockTileEntity> {

	public static Color fullyLit = new Color(25, 243, 255, 255);

	public InvisibleBarrierBlockRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
	}

	@Override
	public void m_6922_(InvisibleBarrierBlockTileEntity te, float partialTicks, PoseStack matrixStack, MultiBufferSource buffer,
			int packedLight, int packedOverlay) {
		matrixStack.m_85836_();

		long[] times = new long[6];
		// Order must match the times indices below; times[i] belongs to facings[i].
		Direction[] facings = new Direction[]{Direction.NORTH, Direction.EAST, Direction.WEST, Direction.SOUTH, Direction.UP, Direction.DOWN};

		times[0] = te.getTimeSinceCollision(Direction.NORTH);
		times[1] = te.getTimeSinceCollision(Direction.EAST);
		times[2] = te.getTimeSinceCollision(Direction.WEST);
		times[3] = te.getTimeSinceCollision(Direction.SOUTH);
		times[4] = te.getTimeSinceCollision(Direction.UP);
		times[5] = te.getTimeSinceCollision(Direction.DOWN);
		// Fade length in ticks; a face is drawn only while fewer than 20 ticks have passed since
		// its last collision.
		int cmp = 20;
		for(int i = 0; i < facings.length; i++) {
			if(times[i] < cmp) {
				// fade out over the ticks following a collision
				float percent = 1.0f*(cmp-times[i]);
				percent/=cmp*1.0f;
				// Clamp keeps percent in 0..1, e.g. a negative time would otherwise give more than
				// 1.
				percent = Mth.m_14036_(percent,0,1);
				renderSide(matrixStack, percent, facings[i]);
			}
		}

		matrixStack.m_85849_();
	}

	public void renderSide(PoseStack matrix, float percent, Direction facing) {
		// Every channel, alpha included, is scaled and floored, so the face dims and turns
		// transparent together; at 0.75 alpha 255 becomes 191 and red 25 becomes 18.
		Color c = new Color((int)Math.floor(fullyLit.getRed()*percent),
				(int)Math.floor(fullyLit.getGreen()*percent),
				(int)Math.floor(fullyLit.getBlue()*percent),
				(int)Math.floor(fullyLit.getAlpha()*percent));

		int r = c.getRed();
		int g = c.getGreen();
		int b = c.getBlue();
		int a = c.getAlpha();

		// Corners of the unit block, 0 to 1 on each axis.
		float z1 = 0, y1 = z1, x1 = z1, x2 = x1 + 1, y2 = y1 + 1, z2 = z1 + 1;

		RenderType type = MahoujinRenderType.createMahoujinRenderType(new ResourceLocation("mahoutsukai:textures/block/barrier_hit.png"), 0, false);

		Matrix4f positionMatrix = matrix.m_85850_().m_252922_();
		// Vertices go to a buffer source taken from the client, not to the buffer passed into
		// m_6922_.
		MultiBufferSource.BufferSource buffer = Minecraft.m_91087_().m_91269_().m_110104_();

		float d3;
		float a3;
		float b3;
		float c3;
		float d1;
		float c1;
		float b1;
		float a1;
		float d2;
		float c2;
		float b2;
		float a2;

		// corners a, b, c, d of the face on the given side
		switch (facing) {
			case DOWN:
				a1 = b1 = x1;
				c1 = d1 = x2;

				b3 = c3 = z1;
				a3 = d3 = z2;

				a2 = b2 = c2 = d2 = y1;

				break;
			case UP:
				a1 = b1 = x1;
				c1 = d1 = x2;

				a3 = d3 = z1;
				b3 = c3 = z2;

				c2 = d2 = a2 = b2 = y2;

				break;
			case WEST:
				c1 = d1 = b1 = a1 = x1;

				d2 = a2 = y2;
				c2 = b2 = y1;

				a3 = b3 = z1;
				c3 = d3 = z2;

				break;
			case EAST:
				a1 = b1 = c1 = d1 = x2;

				c3 = d3 = z1;
				a3 = b3 = z2;

				c2 = b2 = y1;
				d2 = a2 = y2;

				break;
			case NORTH:
				c1 = d1 = x1;
				a1 = b1 = x2;

				d2 = a2 = y2;
				c2 = b2 = y1;

				a3 = b3 = c3 = d3 = z1;

				break;
			case SOUTH:
				a1 = b1 = x1;
				c1 = d1 = x2;

				c2 = b2 = y1;
				d2 = a2 = y2;

				a3 = b3 = c3 = d3 = z2;

				break;
			default:
				// Only reachable for a facing outside the six listed cases.
				throw new IllegalArgumentException(facing.toString());
		}

		// Fixed light values, so the face ignores the block's packedLight.
		int lx = 240, ly = 240;
		VertexConsumer buf = buffer.m_6299_(type);
		buf.m_252986_(positionMatrix, a1, a2, a3).m_6122_(r, g, b, a).m_7421_(0, 0).m_7120_(lx, ly).m_5752_();
		buf.m_252986_(positionMatrix, b1, b2, b3).m_6122_(r, g, b, a).m_7421_(0, 1).m_7120_(lx, ly).m_5752_();
		buf.m_252986_(positionMatrix, c1, c2, c3).m_6122_(r, g, b, a).m_7421_(1, 1).m_7120_(lx, ly).m_5752_();
		buf.m_252986_(positionMatrix, d1, d2, d3).m_6122_(r, g, b, a).m_7421_(1, 0).m_7120_(lx, ly).m_5752_();
		buffer.m_109911_();

		// same face with reversed winding so it is visible from both sides
		buf = buffer.m_6299_(type);
		buf.m_252986_(positionMatrix, a1, a2, a3).m_6122_(r, g, b, a).m_7421_(0, 0).m_7120_(lx, ly).m_5752_();
		buf.m_252986_(positionMatrix, d1, d2, d3).m_6122_(r, g, b, a).m_7421_(0, 1).m_7120_(lx, ly).m_5752_();
		buf.m_252986_(positionMatrix, c1, c2, c3).m_6122_(r, g, b, a).m_7421_(1, 1).m_7120_(lx, ly).m_5752_();
		buf.m_252986_(positionMatrix, b1, b2, b3).m_6122_(r, g, b, a).m_7421_(1, 0).m_7120_(lx, ly).m_5752_();
		buffer.m_109911_();
	}
}
