/*
 * Renders a configurable magic circle and an optional rune ring above a projector block entity.
 * The render method reads colour, size, offsets, angles and angular speeds from the block entity
 * and interpolates the animated angles with partialTicks. It then stacks the placement and spin
 * rotations onto the pose. It picks the circle and rune textures from the image lists in
 * ClientImageDownloadUtil, falling back to built-in textures. Finally it emits a flat circle quad
 * and a ring band built by renderRing. The static rindex counter and those lists are shared by
 * every projector, and cacheClear empties the lists.
 */
package pelbelia.mahoutsukai.render.tile;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

import pelbelia.mahoutsukai.block.MahoujinProjector;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.render.GifInfo;
import pelbelia.mahoutsukai.render.GifLoader;
import pelbelia.mahoutsukai.render.MahoujinRenderType;
import pelbelia.mahoutsukai.render.overlay.RenderInterestingBlock;
import pelbelia.mahoutsukai.tile.MahoujinProjectorTileEntity;
import pelbelia.mahoutsukai.util.ClientImageDownloadUtil;
import pelbelia.mahoutsukai.util.EffectUtil;

public class MahoujinProjectorRenderer implements BlockEntityRenderer<MahoujinProjectorTileEntity> {
	/**
	 * This counter is incremented once for each ring drawn and passed to createRunesRenderType.
	 * render sets it back to 0 when it reaches Integer.MAX_VALUE - 2, so it cannot overflow.
	 */
	public static int rindex = 0;
	private static final ResourceLocation mahoujin = new ResourceLocation("mahoutsukai:textures/block/mahoujin_casting.png");
	private static final ResourceLocation runes = new ResourceLocation("mahoutsukai:textures/block/runes.png");

	public MahoujinProjectorRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
	}

	@Override
	public boolean m_5932_(MahoujinProjectorTileEntity te) {
		return true;
	}

	public int m_142163_()
	{
		return 250000; // view distance
	}

	@Override
	public void m_6922_(MahoujinProjectorTileEntity te, float partialTicks, PoseStack matrix, MultiBufferSource buffer,
			int packedLight, int packedOverlay) {
		// Nothing is drawn when the level's check on the block's own position returns true. The
		// check only runs when the block entity has a level.
		if(te.m_58904_() != null && te.m_58904_().m_276867_(te.m_58899_())) return;

		ItemStack stack = Minecraft.m_91087_().f_91074_.m_21205_();
		// A yellow outline is drawn only while the projector's block item is held. There is no
		// flag here that shows it otherwise.
		if(stack.m_41720_() instanceof BlockItem && ((BlockItem)stack.m_41720_()).m_40614_() instanceof MahoujinProjector) {
			RenderInterestingBlock.renderBox(matrix, 0, 0, 0, 1, 1, 1, 220, 220, 10, 255);
		}

		if(rindex == Integer.MAX_VALUE-2) {
			rindex = 0;
		}

		float offsetx = te.getCx();
		float offsety = te.getCy();
		float offsetz = te.getCz();

		// Colour channels stored as 0 to 255 are turned into 0 to 1 floats, so 255 becomes 1.0.
		float r = te.getCr()/255f;
		float g = te.getCg()/255f;
		float b = te.getCb()/255f;
		float a = te.getCa()/255f;
		float rotation = te.getRotation();
		float yaw = te.getCyaw();
		float pitch = te.getCpitch();

		float speed = te.getCspeed();
		float ring = te.getCringangle();
		float size = te.getCsize();
		float gif_frame = te.getGifFrame();

		// The stored angle is the current tick's value, so subtracting the per-tick speed gives
		// the previous tick's value. Example: yaw 90, speed 10 and partialTicks 0.5 give 80 + 5 =
		// 85.
		yaw = (yaw - te.getCyspeed()) + te.getCyspeed()*partialTicks;
		pitch = (pitch - te.getCpspeed()) + te.getCpspeed()*partialTicks;
		// Rotation is interpolated in the same way, with the rotation offset added on top.
		rotation = (te.getRotationOffset() + (rotation - speed)) + speed*partialTicks;

		matrix.m_85836_();

		// The matrix is fetched before the translations and rotations below. The vertices still
		// get those transforms, because those calls change the top pose's matrix in place.
		Matrix4f positionMatrix = matrix.m_85850_().m_252922_();

		float preyaw = te.getCpreyaw();
		float prepitch = te.getCprepitch();

		float orbit = (te.getCorbit() - te.getCorbitspeed()) + te.getCorbitspeed()*partialTicks;

		// Locate the block. Tranformations are applied last to first
		matrix.m_85837_(0.5,0.5,0.5);


		// Rotate around the center of the world - or block
		// Think of this as setting position in 3d space
		matrix.m_252781_(Axis.f_252529_.m_252977_(prepitch));
		matrix.m_252781_(Axis.f_252436_.m_252977_(preyaw));
		// The orbit angle, interpolated above, swings the offset position around the X axis.
		matrix.m_252781_(Axis.f_252529_.m_252977_(orbit));
		// Translate to an offset from the TE
		matrix.m_252880_(offsetx,offsety,offsetz);
		// Think of this as rotating the mahoujin along its center.
		matrix.m_252781_(Axis.f_252436_.m_252977_(yaw));
		matrix.m_252781_(Axis.f_252529_.m_252977_(pitch));
		matrix.m_252781_(Axis.f_252436_.m_252977_(rotation));


		RenderType type;

		int loadImage = te.getImage();
		// The layout is {u0, u1, v0, v1}, and the default covers the whole texture. A GIF replaces
		// it with the current frame's sub-rectangle.
		float[] uvs = new float[]{0,1,0,1};
		if(loadImage >= 0 ) {

			// Each configured circle image is requested on every render, under the keys circle0,
			// circle1 and so on.
			for(int j = 0; j < MTConfig.MAGIC_CIRCLES.size(); j++) {
				ClientImageDownloadUtil.download("circle"+j, MTConfig.MAGIC_CIRCLES.get(j), false);
			}

			// An index past the end of the list, such as after cacheClear, falls back to the
			// built-in circle texture.
			if(loadImage < ClientImageDownloadUtil.lst.size()) {
				try {
					ResourceLocation loc = ClientImageDownloadUtil.lst.get(loadImage);

					if(ClientImageDownloadUtil.gifmap.containsKey(loc)) {
						GifInfo gif = ClientImageDownloadUtil.gifmap.get(loc);

						uvs = GifLoader.getUVFromGIF((long) gif_frame, gif);

					}

					type = MahoujinRenderType.createMahoujinRenderType(loc,0,false);

				} catch(Exception e) {
					// fall back to the default circle
					type = MahoujinRenderType.createMahoujinRenderType(MahoujinProjectorRenderer.mahoujin,0,false);
				}

			} else {
				type = MahoujinRenderType.createMahoujinRenderType(MahoujinProjectorRenderer.mahoujin,0,false);

			}
		} else {
			type = MahoujinRenderType.createMahoujinRenderType(MahoujinProjectorRenderer.mahoujin,0,false);

		}

		int lx = 240, ly = 240;
		// A square of side size is drawn in the local XZ plane at y = 0 and centred on the origin.
		// A size of 2 puts the corners at plus or minus 1.
		if(te.getShowCircle()) {
			VertexConsumer builder = buffer.m_6299_(type);
			builder.m_252986_(positionMatrix, -.5f*size, 0, -.5f*size).m_85950_(r, g, b, a).m_7421_(uvs[0], uvs[2]).m_7120_(lx, ly).m_5752_();
			builder.m_252986_(positionMatrix, -.5f*size, 0, .5f*size).m_85950_(r, g, b, a).m_7421_(uvs[0], uvs[3]).m_7120_(lx, ly).m_5752_();
			builder.m_252986_(positionMatrix, .5f*size, 0, .5f*size).m_85950_(r, g, b, a).m_7421_(uvs[1], uvs[3]).m_7120_(lx, ly).m_5752_();
			builder.m_252986_(positionMatrix, .5f*size, 0, -.5f*size).m_85950_(r, g, b, a).m_7421_(uvs[1], uvs[2]).m_7120_(lx, ly).m_5752_();
		}
		// The ring is raised by sin(ring angle) / 2 times the height. With a sine of 0.5 and a
		// height of 1, it rises 0.25.
		matrix.m_85837_(0,(Math.sin(EffectUtil.toRad(te.getCringangle()))/2)*te.getHeight(),0);

		loadImage = te.getRunes();

		if(te.getShowRing()) {
			if(loadImage >= 0 ) {

				for(int j = 0; j < MTConfig.MAGIC_RUNES.size(); j++) {
					ClientImageDownloadUtil.download("runes"+j, MTConfig.MAGIC_RUNES.get(j), true);
				}

				if(loadImage < ClientImageDownloadUtil.lstRunes.size()) {
					try {
						// Each ring render passes a fresh rindex value to the render type factory.
						type = MahoujinRenderType.createRunesRenderType(ClientImageDownloadUtil.lstRunes.get(loadImage), MahoujinProjectorRenderer.rindex++);
					} catch(Exception e) {
						// fall back to the default runes
						type = MahoujinRenderType.createRunesRenderType(MahoujinProjectorRenderer.runes, MahoujinProjectorRenderer.rindex++);
					}

				} else {
					type = MahoujinRenderType.createRunesRenderType(MahoujinProjectorRenderer.runes, MahoujinProjectorRenderer.rindex++);

				}
			} else {
				type = MahoujinRenderType.createRunesRenderType(MahoujinProjectorRenderer.runes, MahoujinProjectorRenderer.rindex++);

			}

			// The ring sits an eighth of a block outside the circle's half-size and is built from
			// 128 segments.
			renderRing(positionMatrix,0, ring, size/2 + .125f, te.getHeight(), 128, buffer, 240,240,r,g,b,a, type);
		}

		matrix.m_85849_();
	}


	/**
	 * Emits num_segments + 1 pairs of vertices around a circle. The first vertex of each pair lies
	 * on the radius at y = cy. The second is pushed outward by height * cos(flatness) and down by
	 * height * sin(flatness). A flatness giving a sine of 0 makes a flat band of width height. A
	 * sine of 1 makes an upright band of that height below cy.
	 */
	public static void renderRing(Matrix4f matrix4f, double cy, float flatness, float radius, float height, int num_segments, MultiBufferSource buf, int lx, int ly, float r, float g, float b, float a, RenderType rt) {

		final double TWO_PI = 6.2831852;

		// The last pair, at i = num_segments, lands back at about a full turn, which closes the
		// band.
		double theta = TWO_PI / (float) (num_segments);

		double q = height*Math.sin(EffectUtil.toRad(flatness));
		double p = radius + height*Math.cos(EffectUtil.toRad(flatness));

		double x = 0, y = 0, z = 0, xb = 0, yb = 0, zb = 0;

		VertexConsumer buffer = buf.m_6299_(rt);
		float squeeze = 3;
		float texx = 0;
		for (int i = 0; i < (num_segments + 1); i++) {
			// u advances by 3 / (num_segments + 1) per pair, so with 128 segments the texture
			// repeats about three times around the ring.
			texx+= squeeze*1.0f/(float)(num_segments+1);
			// wrap the texture: restart the strip at u = 0 from the previous position
			if(texx >= 1f) {
				texx =  squeeze*1.0f/(float)(num_segments+1);
				// The previous pair is emitted again at u = 0, so the next stretch of texture
				// starts from the same edge.
				buffer.m_252986_(matrix4f, (float)x, (float)y, (float)z).m_85950_(r,g,b,a).m_7421_(0,0).m_7120_(lx,ly).m_5752_();
				buffer.m_252986_(matrix4f, (float)xb, (float)yb, (float)zb).m_85950_(r,g,b,a).m_7421_(0,1).m_7120_(lx,ly).m_5752_();
			}
			double angle = theta*i;
			x = -radius * Math.sin(angle);
			y = cy;
			z = radius * Math.cos(angle);
			xb = -p * Math.sin(angle);
			yb = cy - q; // underside
			zb = p * Math.cos(angle);


			buffer.m_252986_(matrix4f, (float)x, (float)y, (float)z).m_85950_(r,g,b,a).m_7421_(texx,0).m_7120_(lx,ly).m_85950_(r,g,b,a).m_5752_();
			buffer.m_252986_(matrix4f, (float)xb, (float)yb, (float)zb).m_85950_(r,g,b,a).m_7421_(texx,1).m_7120_(lx,ly).m_85950_(r,g,b,a).m_5752_();
		}
	}

	/**
	 * The lists are replaced with empty ones, so every image and rune index fails its bounds
	 * check. Projectors then use the built-in textures until entries are added again.
	 */
	public static void cacheClear() {
		ClientImageDownloadUtil.lstRunes = new ArrayList<>();
		ClientImageDownloadUtil.lst = new ArrayList<>();
	}
}
