/*
 * Builds the mod's render types: each static factory passes a name, a vertex format, a draw mode,
 * a buffer size of 256 and a composite state assembled by a chain of shard setters to the
 * inherited factory m_173215_, then returns the result. The factories differ only in name prefix,
 * format, draw mode, shader, texture flags and a few shard values, and none keep state of their
 * own. A blend transparency shard is also kept for subclasses and package code.
 */
package pelbelia.mahoutsukai.render;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.OptionalDouble;
import java.util.function.Supplier;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

import pelbelia.mahoutsukai.render.shader.ModShaders;

/**
 * Extending RenderType lets the factories reach its protected static shards and its factory
 * without qualification.
 */
public class MahoujinRenderType extends RenderType {

	/**
	 * Passes every argument through to RenderType, which keeps the two runnables as this type's
	 * setup and clear tasks.
	 */
	public MahoujinRenderType(String nameIn, VertexFormat formatIn, VertexFormat.Mode drawModeIn, int bufferSizeIn,
			boolean useDelegateIn, boolean needsSortingIn, Runnable setupTaskIn, Runnable clearTaskIn) {
		super(nameIn, formatIn, drawModeIn, bufferSizeIn, useDelegateIn, needsSortingIn, setupTaskIn, clearTaskIn);
	}
	
	/**
	 * Setup enables blending with source alpha and one minus source alpha, so a texel with alpha
	 * 0.25 adds a quarter of its colour to three quarters of what was already drawn; the clear
	 * task turns blending off again.
	 */
	protected static final TransparencyStateShard MAHOU_TRANSPARENT = new TransparencyStateShard("mahou_transparent", () -> {
	RenderSystem.enableBlend();
	GlStateManager._blendFunc(GlStateManager.SourceFactor.SRC_ALPHA.value, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA.value);
	}, () -> {
	    RenderSystem.disableBlend();
	});
	

	
    /**
     * Circle type in QUADS with format f_85820_, a shader from GameRenderer::m_172835_, and a
     * texture shard using the caller's blur flag with mipmapping off. The name is "mahou_circle"
     * plus x, so x = 3 gives "mahou_circle3"; three other factories below build names the same
     * way.
     */
    public static RenderType createMahoujinRenderType(ResourceLocation texture,int x,boolean blur)
    {    
    	return m_173215_("mahou_circle"+x, DefaultVertexFormat.f_85820_, VertexFormat.Mode.QUADS, 256, false, false,
            CompositeState.m_110628_()
            .m_110669_(RenderStateShard.f_110118_)
            .m_173292_(new ShaderStateShard(GameRenderer::m_172835_))
            .m_110685_(f_110139_)
            .m_173290_(new TextureStateShard(texture, blur, false))
            .m_110663_(RenderStateShard.f_110113_)
            .m_110661_(f_110110_)
            .m_110687_(RenderStateShard.f_110114_)
            .m_110671_(f_110153_)
            .m_110691_(false));
    }
    
    /**
     * Chains exactly the same shards, format, mode and name pattern as the three-argument
     * createMahoujinRenderType, so equal arguments give equivalent types.
     */
    public static RenderType createMahoujinNoFogRenderType(ResourceLocation texture,int x,boolean blur)
    {
    return m_173215_("mahou_circle"+x, DefaultVertexFormat.f_85820_, VertexFormat.Mode.QUADS, 256, false, false,
        CompositeState.m_110628_()
        .m_110669_(RenderStateShard.f_110118_)
        .m_173292_(new ShaderStateShard(GameRenderer::m_172835_))
        .m_110685_(f_110139_)
        .m_173290_(new TextureStateShard(texture, blur, false))
        .m_110663_(RenderStateShard.f_110113_)
        .m_110661_(f_110110_)
        .m_110687_(RenderStateShard.f_110114_)
        .m_110671_(f_110153_)
        .m_110691_(false));
    }
    
    /**
     * Matches createMahoujinRenderType except for two shards: the shader is the shared f_173105_,
     * and the m_110671_ slot gets f_110152_ instead of f_110153_.
     */
    public static RenderType createShadedRenderType(ResourceLocation texture,int x,boolean blur)
    {
    return m_173215_("mahou_circle"+x, DefaultVertexFormat.f_85820_, VertexFormat.Mode.QUADS, 256, false, false,
        CompositeState.m_110628_()
        .m_110669_(RenderStateShard.f_110118_)
        .m_173292_(f_173105_)
        .m_110685_(f_110139_)
        .m_173290_(new TextureStateShard(texture, blur, false))
        .m_110663_(RenderStateShard.f_110113_)
        .m_110661_(f_110110_)
        .m_110687_(RenderStateShard.f_110114_)
        .m_110671_(f_110152_)
        .m_110691_(false));
    }
    
    /**
     * The caller's Supplier goes into ShaderStateShard without being called here, so the shader is
     * whatever it returns when the shard is applied; all other shards match the three-argument
     * version.
     */
    public static RenderType createMahoujinRenderType(ResourceLocation texture,int x, boolean blur, Supplier<ShaderInstance> shader)
    {
    return m_173215_("mahou_circle"+x, DefaultVertexFormat.f_85820_, VertexFormat.Mode.QUADS, 256, false, false,
        CompositeState.m_110628_()
        .m_110669_(RenderStateShard.f_110118_)
        .m_173292_(new ShaderStateShard(shader))
        .m_110685_(f_110139_)
        .m_173290_(new TextureStateShard(texture, blur, false))
        .m_110663_(RenderStateShard.f_110113_)
        .m_110661_(f_110110_)
        .m_110687_(RenderStateShard.f_110114_)
        .m_110671_(f_110153_)
        .m_110691_(false));
    }

    /**
     * Runes type in TRIANGLE_STRIP mode with blur and mipmapping off; unlike the circle types it
     * never calls m_110687_, so that slot keeps the builder's value.
     */
    public static RenderType createRunesRenderType(ResourceLocation texture,int x)
    {
    return m_173215_("mahou_runes"+x, DefaultVertexFormat.f_85820_, VertexFormat.Mode.TRIANGLE_STRIP, 256, false, false,
        CompositeState.m_110628_()
        .m_110669_(RenderStateShard.f_110118_)
        .m_173292_(new ShaderStateShard(GameRenderer::m_172835_))
        .m_110685_(f_110139_)
        .m_173290_(new TextureStateShard(texture, false, false))
        .m_110663_(RenderStateShard.f_110113_)
        .m_110661_(f_110110_)
        .m_110671_(f_110153_)
        .m_110691_(false));
    }

    
    /**
     * Builds the same state and "mahou_runes" name as createRunesRenderType, so equal x values
     * give identical types.
     */
    public static RenderType createRunesPRenderType(ResourceLocation texture,int x)
    {
        return m_173215_("mahou_runes"+x, DefaultVertexFormat.f_85820_, VertexFormat.Mode.TRIANGLE_STRIP, 256, false, false,
            CompositeState.m_110628_()
            .m_110669_(RenderStateShard.f_110118_)
            .m_173292_(new ShaderStateShard(GameRenderer::m_172835_))
            .m_110685_(f_110139_)
            .m_173290_(new TextureStateShard(texture, false, false))
            .m_110663_(RenderStateShard.f_110113_)
            .m_110661_(f_110110_)
            .m_110671_(f_110153_)
            .m_110691_(false));
    }
    
    /**
     * The runes shard set under the "mahou_beam" prefix.
     */
    public static RenderType createBeamRenderType(ResourceLocation texture,int x)
    {
    return m_173215_("mahou_beam"+x, DefaultVertexFormat.f_85820_, VertexFormat.Mode.TRIANGLE_STRIP, 256, false, false,
        CompositeState.m_110628_()
        .m_110669_(RenderStateShard.f_110118_)
        .m_173292_(new ShaderStateShard(GameRenderer::m_172835_))
        .m_110685_(f_110139_)
        .m_173290_(new TextureStateShard(texture, false, false))
        .m_110663_(RenderStateShard.f_110113_)
        .m_110661_(f_110110_)
        .m_110671_(f_110153_)
        .m_110691_(false));
    }
    
    /**
     * The runes shard set under the "mahou_sphere" prefix.
     */
    public static RenderType createSphereRenderType(ResourceLocation texture,int x)
    {
    return m_173215_("mahou_sphere"+x, DefaultVertexFormat.f_85820_, VertexFormat.Mode.TRIANGLE_STRIP, 256, false, false,
        CompositeState.m_110628_()
        .m_110669_(RenderStateShard.f_110118_) 
        .m_173292_(new ShaderStateShard(GameRenderer::m_172835_))
        .m_110685_(f_110139_)
        .m_173290_(new TextureStateShard(texture, false, false))
        .m_110663_(RenderStateShard.f_110113_)
        .m_110661_(f_110110_)
        .m_110671_(f_110153_)
        .m_110691_(false));
    }
    
    /**
     * Uses f_110119_ in the first slot and the mod's full-bright shader. The lambda reads
     * ModShaders.FULLBRIGHT_QUADS each time it runs, so an instance assigned to that field after
     * this type is built is still picked up.
     */
    public static RenderType createSphereRenderType2(ResourceLocation texture,int x)
    {
    return m_173215_("mahou_sphere"+x, DefaultVertexFormat.f_85820_, VertexFormat.Mode.TRIANGLE_STRIP, 256, false, false,
        CompositeState.m_110628_()
        .m_110669_(RenderStateShard.f_110119_)
        .m_173292_(new ShaderStateShard(()->ModShaders.FULLBRIGHT_QUADS))
        .m_110685_(f_110139_)
        .m_173290_(new TextureStateShard(texture, false, false))
        .m_110663_(RenderStateShard.f_110113_)
        .m_110661_(f_110110_)
        .m_110671_(f_110153_)
        .m_110691_(false));
    }

    /**
     * Uses format f_85817_ in QUADS mode and turns on both blur and mipmapping; the other shards
     * match the runes set.
     */
    public static RenderType createNormalTextureRenderType(ResourceLocation texture,int x)
    {
    return m_173215_("mahou_texture"+x, DefaultVertexFormat.f_85817_, VertexFormat.Mode.QUADS, 256, false, false,
        CompositeState.m_110628_()
        .m_110669_(f_110118_)
        .m_173292_(new ShaderStateShard(GameRenderer::m_172835_))
        .m_110685_(f_110139_)
        .m_173290_(new TextureStateShard(texture, true, true))
        .m_110663_(RenderStateShard.f_110113_)
        .m_110661_(f_110110_)
        .m_110671_(f_110153_)
        .m_110691_(false));
    }

    /**
     * LINES mode with format f_166851_, a line shard of the given width, shader f_173095_, depth
     * slot f_110111_ and f_110115_ in the m_110687_ slot. The width is not part of the name, so
     * width 2.0 and width 4.0 with index 1 both give "mahou_lines1".
     */
    public static RenderType createLinesRenderType(double width, int index) {
        return m_173215_("mahou_lines" + index, DefaultVertexFormat.f_166851_, VertexFormat.Mode.LINES, 256, false, false,
                CompositeState.m_110628_()
                        .m_110669_(RenderStateShard.f_110119_)
                        .m_110673_(new RenderStateShard.LineStateShard(OptionalDouble.of(width)))
                        .m_173292_(f_173095_)
                        .m_173290_(RenderStateShard.f_110147_) //NO_TEXTURE
                        .m_110685_(RenderStateShard.f_110139_)
                        .m_110663_(RenderStateShard.f_110111_)
                        .m_110661_(RenderStateShard.f_110110_)
                        .m_110687_(RenderStateShard.f_110115_)
                        .m_110671_(RenderStateShard.f_110153_)
                        .m_110691_(false));
    }

    /**
     * The runes shard set drawn in TRIANGLES mode, where every three vertices form a separate
     * triangle.
     */
    public static RenderType createTriangleRenderType(ResourceLocation texture,int x)
    {
    return m_173215_("mahou_triangle"+x, DefaultVertexFormat.f_85820_, VertexFormat.Mode.TRIANGLES, 256, false, false,
        CompositeState.m_110628_()
        .m_110669_(RenderStateShard.f_110118_)
        .m_173292_(new ShaderStateShard(GameRenderer::m_172835_))
        .m_110685_(f_110139_)
        .m_173290_(new TextureStateShard(texture, false, false))
        .m_110663_(RenderStateShard.f_110113_)
        .m_110661_(f_110110_)
        .m_110671_(f_110153_)
        .m_110691_(false));
    }
    
    /**
     * Differs from createRunesRenderType only in the m_110663_ slot, which gets f_110111_, the
     * value the line type uses, instead of f_110113_.
     */
    public static RenderType createRunesNoDepthRenderType(ResourceLocation texture,int x)
    {
    return m_173215_("mahou_runes"+x, DefaultVertexFormat.f_85820_, VertexFormat.Mode.TRIANGLE_STRIP, 256, false, false,
        CompositeState.m_110628_()
        .m_110669_(RenderStateShard.f_110118_)
        .m_173292_(new ShaderStateShard(GameRenderer::m_172835_))
        .m_110685_(f_110139_)
        .m_173290_(new TextureStateShard(texture, false, false))
        .m_110663_(RenderStateShard.f_110111_)
        .m_110661_(f_110110_)
        .m_110671_(f_110153_)
        .m_110691_(false));
    }
}
