/*
 * Flashes the faces of a barrier block that were hit recently. The render method asks the block
 * entity how many ticks have passed since a collision on each of the six sides. Each side hit
 * within the last 20 ticks is drawn through renderSide, with a brightness fraction that falls from
 * 1 to 0 over those ticks. renderSide scales the fullyLit colour by that fraction and picks the
 * four corners of the face. It then emits the quad twice with opposite winding, flushing its own
 * buffer source after each pass.
 */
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

	/**
	 * This is the colour at fraction 1. All four channels, alpha included, are scaled down as the
	 * flash fades.
	 */
	public static Color fullyLit = new Color(25, 243, 255, 255);

	public InvisibleBarrierBlockRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
	}

	@Override
	public void m_6922_(InvisibleBarrierBlockTileEntity te, float partialTicks, PoseStack matrixStack, MultiBufferSource buffer,
			int packedLight, int packedOverlay) {
		// The pose is pushed here and popped after the loop, so the caller's stack is left as it
		// was received.
		matrixStack.m_85836_();

		// times[i] holds the collision age for facings[i], so both arrays must keep the same side
		// order.
		long[] times = new long[6];
		Direction[] facings = new Direction[]{Direction.NORTH, Direction.EAST, Direction.WEST, Direction.SOUTH, Direction.UP, Direction.DOWN};

		times[0] = te.getTimeSinceCollision(Direction.NORTH);
		times[1] = te.getTimeSinceCollision(Direction.EAST);
		times[2] = te.getTimeSinceCollision(Direction.WEST);
		times[3] = te.getTimeSinceCollision(Direction.SOUTH);
		times[4] = te.getTimeSinceCollision(Direction.UP);
		times[5] = te.getTimeSinceCollision(Direction.DOWN);
		int fadeTicks = 20;
		for(int i = 0; i < facings.length; i++) {
			// Example: 5 ticks after a hit, percent = (20 - 5) / 20 = 0.75. At 0 ticks it is 1,
			// and from 20 ticks on the side is skipped. A negative age would exceed 1 and is
			// clamped.
			if(times[i] < fadeTicks) {
				// fade out over the ticks following a collision
				float percent = 1.0f*(fadeTicks-times[i]);
				percent/=fadeTicks*1.0f;
				percent = Mth.m_14036_(percent,0,1);
				renderSide(matrixStack, percent, facings[i]);
			}
		}

		matrixStack.m_85849_();
	}

	public void renderSide(PoseStack matrix, float percent, Direction facing) {
		// Each channel is floored after scaling. At 0.75 this gives 18, 182, 191 and alpha 191.
		Color c = new Color((int)Math.floor(fullyLit.getRed()*percent),
				(int)Math.floor(fullyLit.getGreen()*percent),
				(int)Math.floor(fullyLit.getBlue()*percent),
				(int)Math.floor(fullyLit.getAlpha()*percent));

		int r = c.getRed();
		int g = c.getGreen();
		int b = c.getBlue();
		int a = c.getAlpha();

		// The face corners lie on the block-local unit cube from 0 to 1.
		float z1 = 0, y1 = z1, x1 = z1, x2 = x1 + 1, y2 = y1 + 1, z2 = z1 + 1;

		RenderType type = MahoujinRenderType.createMahoujinRenderType(new ResourceLocation("mahoutsukai:textures/block/barrier_hit.png"), 0, false);

		Matrix4f positionMatrix = matrix.m_85850_().m_252922_();
		// The vertices go to a BufferSource taken from the client instance rather than the buffer
		// passed to render, so this method can end that batch itself after each quad.
		MultiBufferSource.BufferSource buffer = Minecraft.m_91087_().m_91269_().m_110104_();

		float dZ;
		float aZ;
		float bZ;
		float cZ;
		float dX;
		float cX;
		float bX;
		float aX;
		float dY;
		float cY;
		float bY;
		float aY;

		// corners a, b, c, d of the face on the given side
		switch (facing) {
			// Example for DOWN: the face lies at y = 0, with a at (0,0,1), b at (0,0,0), c at
			// (1,0,0) and d at (1,0,1).
			case DOWN:
				aX = bX = x1;
				cX = dX = x2;

				bZ = cZ = z1;
				aZ = dZ = z2;

				aY = bY = cY = dY = y1;

				break;
			case UP:
				aX = bX = x1;
				cX = dX = x2;

				aZ = dZ = z1;
				bZ = cZ = z2;

				cY = dY = aY = bY = y2;

				break;
			case WEST:
				cX = dX = bX = aX = x1;

				dY = aY = y2;
				cY = bY = y1;

				aZ = bZ = z1;
				cZ = dZ = z2;

				break;
			case EAST:
				aX = bX = cX = dX = x2;

				cZ = dZ = z1;
				aZ = bZ = z2;

				cY = bY = y1;
				dY = aY = y2;

				break;
			case NORTH:
				cX = dX = x1;
				aX = bX = x2;

				dY = aY = y2;
				cY = bY = y1;

				aZ = bZ = cZ = dZ = z1;

				break;
			case SOUTH:
				aX = bX = x1;
				cX = dX = x2;

				cY = bY = y1;
				dY = aY = y2;

				aZ = bZ = cZ = dZ = z2;

				break;
			default:
				// Every Direction value has a case above, so render never reaches this branch.
				throw new IllegalArgumentException(facing.toString());
		}

		// A light value of 240 on both coordinates draws the flash at full brightness, whatever
		// the world lighting.
		int lx = 240, ly = 240;
		VertexConsumer buf = buffer.m_6299_(type);
		// UVs (0,0), (0,1), (1,1) and (1,0) on a, b, c and d stretch the whole texture over the
		// face.
		buf.m_252986_(positionMatrix, aX, aY, aZ).m_6122_(r, g, b, a).m_7421_(0, 0).m_7120_(lx, ly).m_5752_();
		buf.m_252986_(positionMatrix, bX, bY, bZ).m_6122_(r, g, b, a).m_7421_(0, 1).m_7120_(lx, ly).m_5752_();
		buf.m_252986_(positionMatrix, cX, cY, cZ).m_6122_(r, g, b, a).m_7421_(1, 1).m_7120_(lx, ly).m_5752_();
		buf.m_252986_(positionMatrix, dX, dY, dZ).m_6122_(r, g, b, a).m_7421_(1, 0).m_7120_(lx, ly).m_5752_();
		buffer.m_109911_();

		// same face with reversed winding so it is visible from both sides
		buf = buffer.m_6299_(type);
		buf.m_252986_(positionMatrix, aX, aY, aZ).m_6122_(r, g, b, a).m_7421_(0, 0).m_7120_(lx, ly).m_5752_();
		// In this pass d takes UV (0,1) and b takes (1,0), so the back side shows the texture
		// transposed.
		buf.m_252986_(positionMatrix, dX, dY, dZ).m_6122_(r, g, b, a).m_7421_(0, 1).m_7120_(lx, ly).m_5752_();
		buf.m_252986_(positionMatrix, cX, cY, cZ).m_6122_(r, g, b, a).m_7421_(1, 1).m_7120_(lx, ly).m_5752_();
		buf.m_252986_(positionMatrix, bX, bY, bZ).m_6122_(r, g, b, a).m_7421_(1, 0).m_7120_(lx, ly).m_5752_();
		buffer.m_109911_();
	}
}
