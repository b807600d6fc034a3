// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.MultiBufferSource: only what the mod calls, plain behaviour.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    default VertexConsumer getBuffer(RenderType type) { return m_6299_(type); }

    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, BufferBuilder> builders = new LinkedHashMap<>();
        public final List<BufferBuilder.Drawn> drawn = new ArrayList<>();

        public VertexConsumer m_6299_(RenderType type) {
            return builders.computeIfAbsent(type, t -> { BufferBuilder b = new BufferBuilder(t.m_110507_()); b.m_166779_(t.m_173186_(), t.m_110508_()); return b; });
        }

        public void m_109912_(RenderType type) {
            BufferBuilder b = builders.remove(type);
            if (b == null) return;
            type.m_110185_();
            // Keeps the finished buffer in drawn rather than sending it to the GPU as Minecraft
            // does.
            drawn.add(b.draw(type));
            type.m_110188_();
        }
        public void endBatch(RenderType type) { m_109912_(type); }
        public void m_109911_() { for (RenderType t : new ArrayList<>(builders.keySet())) m_109912_(t); }
        public void clear() { builders.clear(); drawn.clear(); }
    }
}
