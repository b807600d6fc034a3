// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.Sheets: only what the mod calls, plain behaviour.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import net.minecraft.client.renderer.texture.TextureAtlas;

public class Sheets {
    private static final RenderType TRANSLUCENT_CULL_BLOCK = sheet("entity_translucent_cull_block_sheet");
    private static final RenderType TRANSLUCENT_ITEM = sheet("item_entity_translucent_cull");

    private static RenderType sheet(String name) {
        return RenderType.m_173215_(name, DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS, 256, true, true, RenderType.CompositeState.m_110628_()
                .m_173290_(new RenderStateShard.TextureStateShard(TextureAtlas.f_118259_, false, false)).m_110685_(RenderStateShard.f_110139_)
                .m_173292_(RenderStateShard.ENTITY_TRANSLUCENT_CULL_SHADER).m_110671_(RenderStateShard.f_110152_).m_110677_(RenderStateShard.OVERLAY).m_110691_(true));
    }

    public static RenderType m_110791_() { return TRANSLUCENT_CULL_BLOCK; }
    public static RenderType m_110792_() { return TRANSLUCENT_ITEM; }
}
