// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.ShaderInstance: only what the mod calls, plain behaviour.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.shaders.Shader;
import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance implements Shader, AutoCloseable {
    private static int nextProgram = 1;
    public final int f_173299_;
    public final String name;
    public final Map<String, Uniform> uniforms = new LinkedHashMap<>();
    public final Uniform f_173308_, f_173309_;
    public int applied;

    /**
     * Ignores the provider and loads no shader files, unlike Minecraft, which reads and compiles
     * the named program.
     */
    public ShaderInstance(ResourceProvider provider, ResourceLocation location, VertexFormat format) throws IOException { this(location.toString(), format); }

    public ShaderInstance(String name, VertexFormat format) {
        this.name = name; f_173299_ = nextProgram++;
        f_173308_ = m_173348_("ModelViewMat");
        f_173309_ = m_173348_("ProjMat");
    }

    public Uniform m_173348_(String name) {
        return uniforms.computeIfAbsent(name, n -> { Uniform u = new Uniform(n, 10, 16, this); u.m_85614_(Uniform.m_85624_(f_173299_, n)); return u; });
    }

    public void m_173363_() { applied++; uniforms.values().forEach(Uniform::m_85633_); }
    public void markDirty() {}
    public void close() { uniforms.values().forEach(Uniform::close); }
    public String toString() { return "ShaderInstance[" + name + "]"; }
}
