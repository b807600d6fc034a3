// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher: only what the mod calls, plain behaviour.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    public final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> m_112265_(E be) {
        BlockEntityType<?> type = be.m_58903_();
        // Renderers are built lazily on first lookup here, not loaded with resources as in
        // Minecraft.
        return (BlockEntityRenderer<E>) renderers.computeIfAbsent(type, t -> {
            BlockEntityRendererProvider<?> p = BlockEntityRenderers.PROVIDERS.get(t);
            Minecraft mc = Minecraft.m_91087_();
            return p == null ? null : p.m_173570_(new BlockEntityRendererProvider.Context(this, mc.m_91291_(), mc.entityModels, mc.f_91062_));
        });
    }

    public <E extends BlockEntity> boolean render(E be, float partialTick, PoseStack pose, MultiBufferSource buffers) {
        BlockEntityRenderer<E> r = m_112265_(be);
        if (r == null) return false;
        pose.m_85836_();
        // Always passes full-bright light; Minecraft uses the light at the block's position and
        // first checks view distance.
        r.m_6922_(be, partialTick, pose, buffers, 15728880, OverlayTexture.f_118083_);
        pose.m_85849_();
        return true;
    }
}
