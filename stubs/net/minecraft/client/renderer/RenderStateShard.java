// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.RenderStateShard: only what the mod calls, plain behaviour.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.OptionalDouble;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public abstract class RenderStateShard {
    public final String f_110133_;
    protected final Runnable f_110131_, f_110132_;

    public RenderStateShard(String name, Runnable setup, Runnable clear) { f_110133_ = name; f_110131_ = setup; f_110132_ = clear; }

    public void m_110185_() { f_110131_.run(); }
    public void m_110188_() { f_110132_.run(); }
    public String toString() { return f_110133_; }

    protected static final LayeringStateShard NO_LAYERING = new LayeringStateShard("no_layering", () -> {}, () -> {});
    /**
     * These layering shards only log, whereas Minecraft's apply a polygon offset or shift the
     * model-view matrix.
     */
    protected static final LayeringStateShard f_110118_ = new LayeringStateShard("polygon_offset_layering", () -> RenderSystem.log("polygonOffset -1 -10"), () -> RenderSystem.log("polygonOffset 0 0"));
    protected static final LayeringStateShard f_110119_ = new LayeringStateShard("view_offset_z_layering", () -> RenderSystem.log("viewOffsetZ push"), () -> RenderSystem.log("viewOffsetZ pop"));
    protected static final TransparencyStateShard NO_TRANSPARENCY = new TransparencyStateShard("no_transparency", RenderSystem::disableBlend, () -> {});
    protected static final TransparencyStateShard f_110139_ = new TransparencyStateShard("translucent_transparency", () -> { RenderSystem.enableBlend(); RenderSystem.blendFunc(770, 771); }, () -> { RenderSystem.disableBlend(); RenderSystem.defaultBlendFunc(); });
    protected static final DepthTestStateShard f_110111_ = new DepthTestStateShard("always", 519);
    protected static final DepthTestStateShard f_110113_ = new DepthTestStateShard("<=", 515);
    protected static final CullStateShard CULL = new CullStateShard(true);
    protected static final CullStateShard f_110110_ = new CullStateShard(false);
    protected static final WriteMaskStateShard f_110114_ = new WriteMaskStateShard(true, true);
    protected static final WriteMaskStateShard f_110115_ = new WriteMaskStateShard(true, false);
    protected static final LightmapStateShard f_110152_ = new LightmapStateShard(true);
    protected static final LightmapStateShard f_110153_ = new LightmapStateShard(false);
    protected static final OverlayStateShard OVERLAY = new OverlayStateShard(true);
    protected static final OverlayStateShard NO_OVERLAY = new OverlayStateShard(false);
    protected static final EmptyTextureStateShard f_110147_ = new EmptyTextureStateShard();
    protected static final ShaderStateShard NO_SHADER = new ShaderStateShard();
    protected static final ShaderStateShard f_173105_ = new ShaderStateShard(() -> GameRenderer.builtin("rendertype_solid"));
    protected static final ShaderStateShard f_173095_ = new ShaderStateShard(() -> GameRenderer.builtin("rendertype_lines"));
    protected static final ShaderStateShard ENTITY_TRANSLUCENT_CULL_SHADER = new ShaderStateShard(() -> GameRenderer.builtin("rendertype_entity_translucent_cull"));
    protected static final LineStateShard DEFAULT_LINE = new LineStateShard(OptionalDouble.of(1.0));

    public static class TransparencyStateShard extends RenderStateShard {
        public TransparencyStateShard(String name, Runnable setup, Runnable clear) { super(name, setup, clear); }
    }

    public static class LayeringStateShard extends RenderStateShard {
        public LayeringStateShard(String name, Runnable setup, Runnable clear) { super(name, setup, clear); }
    }

    public static class ShaderStateShard extends RenderStateShard {
        public ShaderStateShard(Supplier<ShaderInstance> s) { super("shader", () -> RenderSystem.setShader(s), () -> {}); }
        public ShaderStateShard() { super("shader", () -> RenderSystem.setShader(() -> null), () -> {}); }
    }

    public static class EmptyTextureStateShard extends RenderStateShard {
        public EmptyTextureStateShard(Runnable setup, Runnable clear) { super("texture", setup, clear); }
        EmptyTextureStateShard() { this(() -> RenderSystem.setShaderTexture(0, null), () -> {}); }
    }

    public static class TextureStateShard extends EmptyTextureStateShard {
        public final ResourceLocation texture;
        public final boolean blur, mipmap;
        public TextureStateShard(ResourceLocation tex, boolean blur, boolean mipmap) {
            // Blur and mipmap are stored but never applied, whereas Minecraft sets the texture's
            // filtering from them.
            super(() -> RenderSystem.setShaderTexture(0, tex), () -> {});
            texture = tex; this.blur = blur; this.mipmap = mipmap;
        }
        public String toString() { return "texture[" + texture + "(blur=" + blur + ", mipmap=" + mipmap + ")]"; }
    }

    public static class BooleanStateShard extends RenderStateShard {
        public final boolean enabled;
        public BooleanStateShard(String name, Runnable setup, Runnable clear, boolean enabled) { super(name, setup, clear); this.enabled = enabled; }
        public String toString() { return f_110133_ + "[" + enabled + "]"; }
    }

    public static class CullStateShard extends BooleanStateShard {
        public CullStateShard(boolean cull) { super("cull", cull ? RenderSystem::enableCull : RenderSystem::disableCull, RenderSystem::enableCull, cull); }
    }

    /**
     * Like OverlayStateShard below, sets and clears nothing, whereas Minecraft turns the lightmap
     * or overlay texture on and off.
     */
    public static class LightmapStateShard extends BooleanStateShard {
        public LightmapStateShard(boolean on) { super("lightmap", () -> {}, () -> {}, on); }
    }

    public static class OverlayStateShard extends BooleanStateShard {
        public OverlayStateShard(boolean on) { super("overlay", () -> {}, () -> {}, on); }
    }

    public static class DepthTestStateShard extends RenderStateShard {
        public DepthTestStateShard(String name, int function) {
            // The always function here turns depth testing off and clear always re-enables it;
            // Minecraft's shard leaves depth testing untouched for that function and disables it
            // on clear for the others.
            super("depth_test", () -> { if (function == 519) RenderSystem.disableDepthTest(); else { RenderSystem.enableDepthTest(); RenderSystem.depthFunc(function); } },
                    () -> { RenderSystem.enableDepthTest(); RenderSystem.depthFunc(515); });
        }
    }

    public static class WriteMaskStateShard extends RenderStateShard {
        public WriteMaskStateShard(boolean color, boolean depth) {
            // The color flag is ignored, whereas Minecraft also masks color writes.
            super("write_mask", () -> { if (!depth) RenderSystem.depthMask(false); }, () -> { if (!depth) RenderSystem.depthMask(true); });
        }
    }

    public static class LineStateShard extends RenderStateShard {
        public LineStateShard(OptionalDouble width) { super("line_width", () -> RenderSystem.log("lineWidth " + width), () -> {}); }
    }
}
