// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.EntityRenderer: only what the mod calls, plain behaviour.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    private final Font font;

    protected EntityRenderer(EntityRendererProvider.Context context) { font = context.font; }

    public boolean m_5523_(T entity, Frustum frustum, double x, double y, double z) {
        return entity.m_6000_(x, y, z) && (frustum == null || frustum.m_113029_(entity.m_6921_()));
    }

    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        if (m_6512_(entity)) m_7649_(entity, entity.m_5446_(), pose, buffers, light);
    }

    /**
     * Always false here; Minecraft shows names that are custom and set visible.
     */
    protected boolean m_6512_(T entity) { return false; }

    protected void m_7649_(T entity, Component name, PoseStack pose, MultiBufferSource buffers, int light) {
        // The tag never turns to face the camera and has no background or distance limit.
        pose.m_85836_();
        pose.m_252880_(0, entity.m_20206_() + 0.5f, 0);
        pose.m_85841_(-0.025f, -0.025f, 0.025f);
        String s = name.getString();
        font.m_271703_(s, -font.m_92895_(s) / 2f, 0, -1, false, pose.m_85850_().m_252922_(), buffers, Font.DisplayMode.NORMAL, 0, light);
        pose.m_85849_();
    }

    public abstract ResourceLocation m_5478_(T entity);
}
