package pelbelia.mahoutsukai.render.shader;

import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

/** Full-bright shader for the mod's items and spheres: its program ignores the lightmap. */
public class FullBrightShaderInstance extends ShaderInstance {
    public FullBrightShaderInstance(ResourceProvider resourceProvider, ResourceLocation location, VertexFormat vertexFormat) throws IOException {
        super(resourceProvider, location, vertexFormat);
    }
}
