// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.RenderType: only what the mod calls, plain behaviour.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.List;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public abstract class RenderType extends RenderStateShard {
    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final int bufferSize;

    /**
     * affectsCrumbling and sortOnUpload are accepted but not stored, unlike Minecraft.
     */
    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setup, Runnable clear) {
        super(name, setup, clear);
        this.format = format; this.mode = mode; this.bufferSize = bufferSize;
    }

    public VertexFormat m_110508_() { return format; }
    public VertexFormat.Mode m_173186_() { return mode; }
    public int m_110507_() { return bufferSize; }
    public boolean m_5492_() { return false; }
    public Optional<RenderType> m_7280_() { return Optional.empty(); }
    public String toString() { return "RenderType[" + f_110133_ + "]"; }

    public static CompositeRenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int size, boolean crumbling, boolean sort, CompositeState state) {
        return new CompositeRenderType(name, format, mode, size, crumbling, sort, state);
    }

    private static final RenderType GLINT = glint("glint", new ResourceLocation("textures/misc/enchanted_glint_item.png"));
    private static final RenderType ENTITY_GLINT = glint("entity_glint", new ResourceLocation("textures/misc/enchanted_glint_entity.png"));
    private static RenderType glint(String name, ResourceLocation tex) {
        // Glint here keeps the empty shader and no texturing shard, whereas Minecraft's glint
        // types set a glint shader and a scrolling texture transform.
        return m_173215_(name, DefaultVertexFormat.f_85817_, VertexFormat.Mode.QUADS, 256, false, false, CompositeState.m_110628_()
                .m_173290_(new TextureStateShard(tex, true, false)).m_110687_(f_110115_).m_110661_(f_110110_).m_110663_(new DepthTestStateShard("==", 514))
                .m_110685_(f_110139_).m_110691_(false));
    }
    public static RenderType m_110490_() { return GLINT; }
    public static RenderType m_110496_() { return ENTITY_GLINT; }

    public static final class CompositeRenderType extends RenderType {
        public final CompositeState state;
        private final Optional<RenderType> outline;

        CompositeRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int size, boolean crumbling, boolean sort, CompositeState state) {
            super(name, format, mode, size, crumbling, sort, () -> state.states.forEach(RenderStateShard::m_110185_), () -> state.states.forEach(RenderStateShard::m_110188_));
            this.state = state;
            // Returns this type itself as its outline, whereas Minecraft builds a separate outline
            // type from the texture.
            this.outline = state.outline ? Optional.of(this) : Optional.empty();
        }

        public Optional<RenderType> m_7280_() { return outline; }
        /**
         * True whenever the state affects outlines, whereas Minecraft's composite types report
         * true only for outline types themselves.
         */
        public boolean m_5492_() { return state.outline; }
        public String toString() { return "RenderType[" + f_110133_ + ":" + state + "]"; }
    }

    public static final class CompositeState {
        public final EmptyTextureStateShard textureState;
        public final ShaderStateShard shaderState;
        public final TransparencyStateShard transparencyState;
        public final DepthTestStateShard depthTestState;
        public final CullStateShard cullState;
        public final LightmapStateShard lightmapState;
        public final OverlayStateShard overlayState;
        public final LayeringStateShard layeringState;
        public final WriteMaskStateShard writeMaskState;
        public final LineStateShard lineState;
        public final boolean outline;
        public final List<RenderStateShard> states;

        CompositeState(Builder b, boolean outline) {
            textureState = b.texture; shaderState = b.shader; transparencyState = b.transparency; depthTestState = b.depthTest; cullState = b.cull;
            lightmapState = b.lightmap; overlayState = b.overlay; layeringState = b.layering; writeMaskState = b.writeMask; lineState = b.line;
            this.outline = outline;
            // Holds ten shards, fewer than Minecraft's composite state, which also covers
            // texturing, output target and color logic.
            states = List.of(textureState, shaderState, transparencyState, depthTestState, cullState, lightmapState, overlayState, layeringState, writeMaskState, lineState);
        }

        public static Builder m_110628_() { return new Builder(); }
        public String toString() { return states.toString(); }

        public static class Builder {
            EmptyTextureStateShard texture = f_110147_;
            ShaderStateShard shader = NO_SHADER;
            TransparencyStateShard transparency = NO_TRANSPARENCY;
            DepthTestStateShard depthTest = f_110113_;
            CullStateShard cull = CULL;
            LightmapStateShard lightmap = f_110153_;
            OverlayStateShard overlay = NO_OVERLAY;
            LayeringStateShard layering = NO_LAYERING;
            WriteMaskStateShard writeMask = f_110114_;
            LineStateShard line = DEFAULT_LINE;

            public Builder m_173290_(EmptyTextureStateShard s) { texture = s; return this; }
            public Builder m_173292_(ShaderStateShard s) { shader = s; return this; }
            public Builder m_110685_(TransparencyStateShard s) { transparency = s; return this; }
            public Builder m_110663_(DepthTestStateShard s) { depthTest = s; return this; }
            public Builder m_110661_(CullStateShard s) { cull = s; return this; }
            public Builder m_110671_(LightmapStateShard s) { lightmap = s; return this; }
            public Builder m_110677_(OverlayStateShard s) { overlay = s; return this; }
            public Builder m_110669_(LayeringStateShard s) { layering = s; return this; }
            public Builder m_110687_(WriteMaskStateShard s) { writeMask = s; return this; }
            public Builder m_110673_(LineStateShard s) { line = s; return this; }
            public CompositeState m_110691_(boolean outline) { return new CompositeState(this, outline); }
        }
    }
}
