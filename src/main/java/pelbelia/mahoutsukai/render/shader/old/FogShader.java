/*
 * Drives a fog program through raw OpenGL calls, given only its program id. Softness, colour,
 * near/far and inverse viewport values are held in small FloatBuffers. The setters write those
 * buffers, and the set_* methods read them back, look each uniform up by name through uni, and
 * push it with glUniform. initFog chains these uploads, copies the depth buffer once into
 * DEPTH_TEX on unit 17, then binds FOG_TEX on unit 0. Because glUniform writes to whichever
 * program is current, prog must be in use before initFog is called.
 */
package pelbelia.mahoutsukai.render.shader.old;

import com.mojang.blaze3d.platform.GlStateManager;

import java.nio.FloatBuffer;

import net.minecraft.resources.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL13C;
import org.lwjgl.opengl.GL30;
import org.lwjgl.BufferUtils;

import pelbelia.mahoutsukai.render.RenderUtils;

public class FogShader {

    public static ResourceLocation FOG_TEX = new ResourceLocation("mahoutsukai", "textures/particle/fog3.png");
    public static ResourceLocation DEPTH_TEX = new ResourceLocation("mahoutsukai", "textures/particle/depth.png");

    // The depth buffer is copied into DEPTH_TEX only on the first pass
    public static boolean doDepth = true;

    int prog = -1;

    FloatBuffer SMOKE_SOFTNESS;
    FloatBuffer SMOKE_COLOR;
    FloatBuffer Z_NEAR_FAR;
    FloatBuffer W_H;
    FloatBuffer INVERTED;
    FloatBuffer buffer;

    public FogShader(int prog)
    {
        this.prog = prog;
        // Buffers come from BufferUtils, direct buffers that the garbage collector frees, each
        // sized to the number of floats its uniform takes.
        SMOKE_SOFTNESS = BufferUtils.createFloatBuffer(1);
        SMOKE_COLOR = BufferUtils.createFloatBuffer(4);
        Z_NEAR_FAR = BufferUtils.createFloatBuffer(2);
        W_H = BufferUtils.createFloatBuffer(2);
        INVERTED = BufferUtils.createFloatBuffer(2);
        buffer = BufferUtils.createFloatBuffer(16);
        smoke(0.06f);
        color(1,1,1,0.7f);
        nearfar(0.07f,400);
    }

    public void smoke(float softness) {
        // Resetting the position before put makes repeated calls overwrite index 0 instead of
        // overflowing the one-slot buffer with BufferOverflowException.
        SMOKE_SOFTNESS.position(0);
        SMOKE_SOFTNESS.put(softness);
    }

    public void nearfar(float near, float far) {
        Z_NEAR_FAR.position(0);
        Z_NEAR_FAR.put(near);
        Z_NEAR_FAR.put(far);
    }

    public void color(float r, float g, float b, float a) {
        SMOKE_COLOR.position(0);
        SMOKE_COLOR.put(r);
        SMOKE_COLOR.put(g);
        SMOKE_COLOR.put(b);
        SMOKE_COLOR.put(a);
    }

    public void resize(float w, float h) {
        W_H.position(0);
        // Stores reciprocals: a height of 1080 gives about 0.000926, and zero yields Infinity.
        W_H.put(1/w);
        W_H.put(1/h);
    }

    public void initFog(int w, int h)
    {
        resize(w,h);
        printGLERROR("RESIZE");
        set_near_far();
        printGLERROR("SET_NEAR_FAR");
        set_inverted();
        printGLERROR("SET_INVERTED");
        set_smoke_color();
        printGLERROR("SET_COLOR");
        set_smoke_softness();
        printGLERROR("SET_SOFTNESS");
        depth(w,h);
        printGLERROR("DEPTH");
        finishFog();
    }

    public void finishFog()
    {
        GL13C.glActiveTexture(GL13C.GL_TEXTURE0);
        printGLERROR("ACTIVE0");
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
        GL30.glTexParameteri(GL11.GL_TEXTURE_2D,  GL11.GL_TEXTURE_MIN_FILTER,GL11.GL_NEAREST);
        GL30.glTexParameteri(GL11.GL_TEXTURE_2D,  GL11.GL_TEXTURE_MAG_FILTER,GL11.GL_NEAREST);
        GL30.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
        GL30.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
        printGLERROR("PARAMETER");
        // This flag is separate from the one in the ShaderInstance fog class, so each class copies
        // the depth buffer once on its own.
        if(doDepth) {
            GL30.glCopyTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_DEPTH_COMPONENT, 0, 0, w, h, 0);
        }
        printGLERROR("TEXIMAGE");
        // The value 17 points the sampler at the texture unit activated above, where DEPTH_TEX
        // holds the copied depth.
        GlStateManager._glUniform1i(uni("uDepthTexture"), 17);
        doDepth = false;
    }

    public void set_near_far() {
        // Absolute get(index) reads ignore the buffer's position, so these reads work no matter
        // where the last put left it.
        GL30.glUniform2f(uni("uNearFar"), Z_NEAR_FAR.get(0), Z_NEAR_FAR.get(1));
    }

    public void set_inverted() {
        GL30.glUniform2f(uni("uInvertedVp"), W_H.get(0), W_H.get(1));
    }

    public void set_smoke_color() {
        GL30.glUniform4f(uni("uSmokeColor"), SMOKE_COLOR.get(0), SMOKE_COLOR.get(1), SMOKE_COLOR.get(2), SMOKE_COLOR.get(3));
    }

    public void set_smoke_softness() {
        GL30.glUniform1f(uni("uSmokeSoftness"), SMOKE_SOFTNESS.get(0));
    }

    public int uni(String s)
    {
        // Queried on every upload rather than cached. A name the program lacks returns -1, and
        // OpenGL silently ignores glUniform calls at location -1.
        return GlStateManager._glGetUniformLocation(prog,s);
    }

    public void printGLERROR(String s)
    {
        int error_check_value = GL11.glGetError();
        if (error_check_value != 0)
        {
            System.err.println(s+": Could not create shaders " + error_check_value);

        }
    }

}
