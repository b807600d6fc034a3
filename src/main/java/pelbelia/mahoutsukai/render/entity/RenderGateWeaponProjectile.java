/*
 * Draws a gate weapon projectile as two parts: a flat coloured circle that moves with the entity's
 * progress, and the carried item stack drawn large and tilted along the entity's interpolated
 * rotation. Both parts use the same progress-based offset. The circle is drawn only while progress
 * is below the entity's progress cap, and the same flag is passed into the item drawing. The
 * circle goes through the client's shared buffer source, which is flushed before the outer pose is
 * restored.
 */
package pelbelia.mahoutsukai.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import pelbelia.mahoutsukai.entity.GateWeaponProjectileEntity;
import pelbelia.mahoutsukai.render.MahoujinRenderType;
import pelbelia.mahoutsukai.render.RenderUtils;

public class RenderGateWeaponProjectile extends EntityRenderer<GateWeaponProjectileEntity> {


	public RenderGateWeaponProjectile(EntityRendererProvider.Context renderManager) {
		super(renderManager);
	}

	@Override
	public void m_7392_(
			GateWeaponProjectileEntity weapon,
			float yaw,
			float partialTicks,
			PoseStack matrix,
			MultiBufferSource buffer,
			int packedLight) {

		matrix.m_85836_();
		//for item box:
		float scale = 2.5f; //bigger box

		// Interpolates between the previous and current rotation fields by partialTicks and adds a
		// quarter turn; for example previous 10, current 20 and partialTicks 0.5 give 90 + 10 + 5
		// = 105 degrees.
		float ryaw = 90f + weapon.f_19859_ + (weapon.f_19857_ - weapon.f_19859_) * partialTicks;
		// The interpolated pitch is subtracted from 135, so a larger pitch tilts the item the
		// other way; an interpolated pitch of 30 gives 105 degrees.
		float rpitch = 180-45f
				- (weapon.f_19860_ + (weapon.f_19858_ - weapon.f_19860_) * partialTicks);
		float progress = weapon.getProgress();
		float progresscap = weapon.getProgressCap();
		// Once progress reaches or passes the cap the circle is no longer drawn.
		boolean showCircle = progress < progresscap;
		// for progress circle

		float yRotate = -90f + weapon.f_19859_ + (weapon.f_19857_ - weapon.f_19859_) * partialTicks;
		float pRotate = 90f + weapon.f_19860_ + (weapon.f_19858_ - weapon.f_19860_) * partialTicks;
		// Adds the step since lastProgress, scaled by partialTicks, on top of the current progress
		// and then lowers the result by 2; progress 1.5, lastProgress 1.0 and partialTicks 0.5
		// give 1.5 + 0.25 - 2 = -0.25.
		float ytranslate = progress + (progress - weapon.lastProgress) * partialTicks - 2f;

		matrix.m_85836_();
		RenderUtils.rotateQ(yRotate, 0, 1, 0, matrix);
		RenderUtils.rotateQ(pRotate, 0, 0, 1, matrix);
		matrix.m_252880_(0, ytranslate, 0);
		matrix.m_85841_(scale, scale, scale);
		if(showCircle) {
			drawCircle(0, matrix, weapon.getTColor());
		}
		// Undoes the scale, the offset and both rotations in reverse order, returning the pose to
		// where it was before the circle's transforms.
		matrix.m_85841_(1/scale, 1/scale, 1/scale);
		matrix.m_252880_(0, -ytranslate, 0);
		RenderUtils.rotateQ(-pRotate, 0, 0, 1, matrix);
		RenderUtils.rotateQ(-yRotate, 0, 1, 0, matrix);

		matrix.m_85849_();



		matrix.m_252781_(RenderUtils.getQuaternion(new Vector3f(0, 1, 0), ryaw, true));
		matrix.m_252781_(RenderUtils.getQuaternion(new Vector3f(0, 0, 1), rpitch, true));
		// The offset comes before the scale, so it moves 0.59 on each axis in rotated but unscaled
		// space.
		matrix.m_85837_(-.59, -.59, -.59);
		matrix.m_85841_(scale, scale, scale);

		ItemStack stack =  weapon.getStack();
		BakedModel realModel = Minecraft.m_91087_().m_91291_().m_174264_(stack,null,null,weapon.m_19879_());

		Vec3 pos = weapon.m_20182_();
		// Receives the same ytranslate and showCircle as the circle, plus the entity position and
		// its current, not interpolated, rotation fields.
		RenderUtils.renderClippedItem(stack, ItemDisplayContext.GROUND, false, matrix, buffer, packedLight, OverlayTexture.f_118083_, realModel, ytranslate, pos.f_82479_, pos.f_82480_, pos.f_82481_, weapon.f_19857_, weapon.f_19858_, scale, showCircle);


		// Flushes everything batched in the shared buffer source, including the circle's quad,
		// before the outer pose level is closed.
		Minecraft.m_91087_().m_91269_().m_110104_().m_109911_();
		matrix.m_85849_();


		super.m_7392_(weapon, yaw, partialTicks, matrix, buffer, packedLight);
	}

	@Override
	public ResourceLocation m_5478_(GateWeaponProjectileEntity entity) {
		return TextureAtlas.f_118259_;
	}


	/**
	 * Emits one 1 by 1 quad centred on the origin at height progress, with UVs running 0 to 1
	 * across its corners, full 240 light and alpha fixed at 1; colors needs at least three
	 * entries. It writes to the client's shared buffer source rather than the buffer given to the
	 * renderer and flushes that source at once.
	 */
	private void drawCircle(float progress, PoseStack matrix, float colors[]) {

		int lightmapX = 240; // 0 to 240
		int lightmapY = 240; // 0 to 240

		float red = colors[0]; //0 to 1
		float green = colors[1]; //0 to 1
		float blue = colors[2]; //0 to 1
		float alpha = 1.0f; //0 to 1

		Matrix4f positionMatrix = matrix.m_85850_().m_252922_();

		RenderType type = MahoujinRenderType.createMahoujinRenderType(RenderUtils.mahoujin, 0, true);

		MultiBufferSource.BufferSource buffer = Minecraft.m_91087_().m_91269_().m_110104_();

		VertexConsumer builder = buffer.m_6299_(type);

		builder.m_252986_(positionMatrix, -0.5f, progress, -0.5f).m_85950_(red, green, blue, alpha).m_7421_(0, 0).m_7120_(lightmapX, lightmapY).m_5752_();
		builder.m_252986_(positionMatrix, -0.5f, progress, 0.5f).m_85950_(red, green, blue, alpha).m_7421_(0, 1).m_7120_(lightmapX, lightmapY).m_5752_();
		builder.m_252986_(positionMatrix, 0.5f, progress, 0.5f).m_85950_(red, green, blue, alpha).m_7421_(1, 1).m_7120_(lightmapX, lightmapY).m_5752_();
		builder.m_252986_(positionMatrix, 0.5f, progress, -0.5f).m_85950_(red, green, blue, alpha).m_7421_(1, 0).m_7120_(lightmapX, lightmapY).m_5752_();



		buffer.m_109911_();
	}
}
