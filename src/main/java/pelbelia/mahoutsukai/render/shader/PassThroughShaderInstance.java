package pelbelia.mahoutsukai.render.shader;

import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

/** Draws POSITION_COLOR_TEX_LIGHTMAP quads textured from shader slot 0, with no lighting or fog. */
public class PassThroughShaderInstance extends ShaderInstance {
    public PassThroughShaderInstance(ResourceProvider resourceProvider, ResourceLocation location, VertexFormat vertexFormat) throws IOException {
        super(resourceProvider, location, vertexFormat);
    }
}
