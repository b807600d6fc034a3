/*
 * Extends the game's shader program for soft fog quads, with five custom uniforms for softness,
 * colour, near/far planes, inverse viewport size and the depth sampler. The m_173363_ override
 * reads the window's two dimensions and runs initFog. initFog uploads the staged values, copies
 * the screen's depth buffer once into DEPTH_TEX on texture unit 17, binds FOG_TEX on unit 0, and
 * sets blending with depth writes off. The static doDepth flag is shared by every instance, so the
 * depth copy happens only once unless other code sets it back to true.
 */
package pelbelia.mahoutsukai.render.shader;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL13C;
import org.lwjgl.opengl.GL30;

import pelbelia.mahoutsukai.render.RenderUtils;

public class FogShaderInstance extends ShaderInstance {

    public static ResourceLocation FOG_TEX = new ResourceLocation("mahoutsukai", "textures/particle/fog3.png");
    public static ResourceLocation DEPTH_TEX = new ResourceLocation("mahoutsukai", "textures/particle/depth.png");
    // The depth buffer is copied into DEPTH_TEX only on the first pass
    public static boolean doDepth = true;

    Uniform SMOKE_SOFTNESS;
    Uniform SMOKE_COLOR;
    Uniform Z_NEAR_FAR;
    Uniform W_H;
    Uniform DEPTH_TEXTURE;

    public FogShaderInstance(ResourceProvider resourceProvider, ResourceLocation shaderResourceLocation, VertexFormat vertexFormat) throws IOException {
        super(resourceProvider, shaderResourceLocation, vertexFormat);
        SMOKE_SOFTNESS = new Uniform("uSmokeSoftness", 4,1,this);
        SMOKE_COLOR = new Uniform("uSmokeColor", 7,4,this);
        Z_NEAR_FAR = new Uniform("uNearFar", 5,2,this);
        W_H = new Uniform("uInvertedVp", 5,2,this);
        DEPTH_TEXTURE = new Uniform("uDepthTexture", 0,1,this);
        initializeUniform(SMOKE_SOFTNESS);
        initializeUniform(SMOKE_COLOR);
        initializeUniform(Z_NEAR_FAR);
        initializeUniform(W_H);
        initializeUniform(DEPTH_TEXTURE);
        smoke(0.06f);
        color(1,1,1,0.7f);
        nearfar(0.07f,400);
    }

    // Looks up the uniform's location in this shader program
    public void initializeUniform(Uniform uniform)
    {
        String uniformName = uniform.m_85599_();
        int location = Uniform.m_85624_(f_173299_, uniformName);
        uniform.m_85614_(location);
    }
    public void smoke(float softness) {
        SMOKE_SOFTNESS.m_5985_(softness);
    }

    public void nearfar(float near, float far) {
        Z_NEAR_FAR.m_7971_(near,far);
    }

    public void color(float r, float g, float b, float a) {
        SMOKE_COLOR.m_5805_(r,g,b,a);
    }

    public void resize(float w, float h) {
        // Stores reciprocals: a width of 1920 gives about 0.000521. Because this is float
        // division, a zero size yields Infinity rather than an exception.
        W_H.m_7971_(1/w, 1/h);
    }

    public void initFog(int w, int h)
    {
        resize(w,h);
        printGLERROR("RESIZE");
        Z_NEAR_FAR.m_85633_();
        printGLERROR("SET_NEAR_FAR");
        W_H.m_85633_();
        printGLERROR("SET_INVERTED");
        SMOKE_COLOR.m_85633_();
        printGLERROR("SET_COLOR");
        SMOKE_SOFTNESS.m_85633_();
        printGLERROR("SET_SOFTNESS");
        // depth() leaves unit 17 active, so it must run before finishFog, which switches back to
        // unit 0. Swapping the two would bind FOG_TEX onto unit 17 over the depth texture.
        depth(w,h);
        printGLERROR("DEPTH");
        finishFog();
        RenderSystem.enableBlend();
        RenderSystem.depthFunc(GL11.GL_LESS);
        // Fog quads blend over the scene by source alpha and do not write depth, so overlapping
        // quads test against the scene's depth rather than against each other.
        RenderSystem.depthMask( false );
        RenderSystem.blendFunc( GL11.GL_SRC_ALPHA,GL11.GL_ONE_MINUS_SRC_ALPHA );
    }

    public void finishFog()
    {
        GL13C.glActiveTexture(GL13C.GL_TEXTURE0);
        printGLERROR("ACTIVE0");
        // The raw GL call and the GlStateManager call both select unit 0, which keeps the state
        // manager's record of the active unit in line with the real one.
        GlStateManager._activeTexture(GL13C.GL_TEXTURE0);
        RenderUtils.bindTexture(FOG_TEX);
        printGLERROR("BIND");
    }

    public void depth(int w, int h)
    {
        GL30.glEnable(GL11.GL_DEPTH_TEST);
        GL13C.glActiveTexture(GL13C.GL_TEXTURE17);
        RenderUtils.bindTexture(DEPTH_TEX);
        printGLERROR("BINDTEXTURE");
        // Nearest filtering avoids blending neighbouring depth values, and edge clamping stops
        // lookups outside the screen from wrapping to the opposite side.
        GL30.glTexParameteri(GL11.GL_TEXTURE_2D,  GL11.GL_TEXTURE_MIN_FILTER,GL11.GL_NEAREST);
        GL30.glTexParameteri(GL11.GL_TEXTURE_2D,  GL11.GL_TEXTURE_MAG_FILTER,GL11.GL_NEAREST);
        GL30.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
        GL30.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
        printGLERROR("PARAMETER");
        if(doDepth) {
            // Copies a w by h region, starting at the lower-left corner of the current depth
            // buffer, into the bound texture and defines the texture at that size.
            GL30.glCopyTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_DEPTH_COMPONENT, 0, 0, w, h, 0);
        }
        printGLERROR("TEXIMAGE");
        DEPTH_TEXTURE.m_142617_(17);
        DEPTH_TEXTURE.m_85633_();
        doDepth = false;
    }

    public void printGLERROR(String s)
    {
        // glGetError also clears the flag it returns, so each call reports only errors raised
        // since the previous check, labelled with s.
        int error_check_value = GL11.glGetError();
        if (error_check_value != 0)
        {
            System.err.println(s+": Could not create shaders " + error_check_value);

        }
    }

    @Override
    public void m_173363_() {
        super.m_173363_();
        Window win = Minecraft.m_91087_().m_91268_();
        initFog(win.m_85443_(),win.m_85444_());
    }

    @Override
    public void close() {
        SMOKE_SOFTNESS.close();
        SMOKE_COLOR.close();
        Z_NEAR_FAR.close();
        W_H.close();
        DEPTH_TEXTURE.close();
        super.close();
    }

}
