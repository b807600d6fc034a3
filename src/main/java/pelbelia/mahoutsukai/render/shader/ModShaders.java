/*
 * Builds the mod's four custom shader programs when the game fires RegisterShadersEvent. Each one
 * is handed to the event together with a callback that stores the loaded instance in a matching
 * static field. registerShaders is the entry point, and each register helper constructs one shader
 * class from the event's resource provider and a location in the mahoutsukai namespace. A failure
 * while building one shader is printed and skipped, so the others still register. The field for
 * the failed shader keeps its previous value, which is null if it was never set.
 */
package pelbelia.mahoutsukai.render.shader;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.Consumer;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RegisterShadersEvent;

public class ModShaders {

    public static FogShaderInstance FOGGY_QUADS;
    public static ClipShaderInstance CLIPPED_QUADS;
    public static FullBrightShaderInstance FULLBRIGHT_QUADS;
    public static PassThroughShaderInstance PASSTHROUGH_QUADS;

    public static void registerShaders(RegisterShadersEvent event) {
        // The fog helper takes no format argument and always builds with
        // DefaultVertexFormat.f_85820_, the same format the other three are given here.
        registerFogPCTLShader("fog", (instance) -> FOGGY_QUADS = (FogShaderInstance) instance , event);
        registerClipShader("clip", (instance) -> CLIPPED_QUADS = (ClipShaderInstance) instance , event, DefaultVertexFormat.f_85820_);
        registerFullbright("fullbright", (instance) -> FULLBRIGHT_QUADS = (FullBrightShaderInstance) instance , event, DefaultVertexFormat.f_85820_);
        registerPassThrough("passthrough", (instance) -> PASSTHROUGH_QUADS = (PassThroughShaderInstance) instance , event, DefaultVertexFormat.f_85820_);
    }

    public static void registerFogPCTLShader(String nm, Consumer<ShaderInstance> consumer, RegisterShadersEvent event)  {
        try {
            event.registerShader(new FogShaderInstance(event.getResourceProvider(),
                            new ResourceLocation("mahoutsukai", nm),
                            DefaultVertexFormat.f_85820_), consumer);
        } catch (final Exception e) {
            // Catching Exception rather than only IOException also covers runtime exceptions
            // thrown while the constructor sets up its uniforms.
            System.err.println(e.toString());
        }
    }

    public static void registerClipShader(String nm, Consumer<ShaderInstance> consumer, RegisterShadersEvent event, VertexFormat fmt)  {
        try {
            event.registerShader(new ClipShaderInstance(event.getResourceProvider(),
                    new ResourceLocation("mahoutsukai", nm),
                    fmt), consumer);
        } catch (final Exception e) {
            System.err.println(e.toString());
        }
    }

    public static void registerFullbright(String nm, Consumer<ShaderInstance> consumer, RegisterShadersEvent event, VertexFormat fmt)  {
        try {
            event.registerShader(new FullBrightShaderInstance(event.getResourceProvider(),
                    new ResourceLocation("mahoutsukai", nm),
                    fmt), consumer);
        } catch (final Exception e) {
            System.err.println(e.toString());
        }
    }

    public static void registerPassThrough(String nm, Consumer<ShaderInstance> consumer, RegisterShadersEvent event, VertexFormat fmt)  {
        try {
            event.registerShader(new PassThroughShaderInstance(event.getResourceProvider(),
                    new ResourceLocation("mahoutsukai", nm),
                    fmt), consumer);
        } catch (final Exception e) {
            System.err.println(e.toString());
        }
    }


}
