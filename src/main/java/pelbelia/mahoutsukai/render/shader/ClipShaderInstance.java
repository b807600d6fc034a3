/*
 * Extends the game's shader program with two extra uniforms, uClipPlane and ModelMat, whose values
 * are staged through clip_plane and model_matrix and then uploaded in apply_clip. The constructor
 * builds or fetches both uniforms, resolves their locations against the program handle f_173299_,
 * and starts the plane at all zeros. The override of m_173363_ runs the base behaviour first and
 * then apply_clip, so staged values are sent each time that method is called. close releases the
 * uniform this class created before running the base cleanup.
 */
package pelbelia.mahoutsukai.render.shader;

import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

public class ClipShaderInstance extends ShaderInstance {

    Uniform CLIP_PLANE;
    Uniform MODEL_MATRIX;

    public ClipShaderInstance(ResourceProvider resourceProvider, ResourceLocation shaderResourceLocation, VertexFormat vertexFormat) throws IOException {
        super(resourceProvider, shaderResourceLocation, vertexFormat);
        // Built here rather than fetched through m_173348_, so close() has to release it;
        // clip_plane later fills it with four floats.
        CLIP_PLANE = new Uniform("uClipPlane", 7,4,this);
        MODEL_MATRIX = m_173348_("ModelMat");
        initializeUniform(CLIP_PLANE);
        initializeUniform(MODEL_MATRIX);
        clip_plane(0,0,0,0);
    }

    // Looks up the uniform's location in this shader program
    public void initializeUniform(Uniform uniform)
    {
        String uniformName = uniform.m_85599_();
        int location = Uniform.m_85624_(f_173299_, uniformName);
        uniform.m_85614_(location);
    }
    public void clip_plane(float x, float y, float z, float w) {
        CLIP_PLANE.m_5805_(x,y,z,w);
    }

    public void model_matrix(Matrix4f matrix) {
        MODEL_MATRIX.m_5679_(matrix);
    }

    public void apply_clip()
    {
        CLIP_PLANE.m_85633_();
        printGLERROR("CLIP_PLANE");
        MODEL_MATRIX.m_85633_();
        printGLERROR("MODEL_MATRIX");
    }

    public void printGLERROR(String s)
    {
        int error_check_value = GL11.glGetError();
        if (error_check_value != 0)
        {
            System.err.println(s+": Could not create shaders " + error_check_value);

        }
    }

    @Override
    public void m_173363_() {
        super.m_173363_();
        apply_clip();
    }

    @Override
    public void close() {
        // MODEL_MATRIX came from m_173348_, so the base shader owns it and super.close() frees it.
        CLIP_PLANE.close();
        super.close();
    }

}
