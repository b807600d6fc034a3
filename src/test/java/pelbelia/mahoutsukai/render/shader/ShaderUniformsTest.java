/*
 * Renders a sword through RenderUtils.renderClippedItem inside the RenderKit draw helper, then
 * reads back the uniform arrays the clipped-quad shader was left with. It also counts the draw
 * batches whose render type names the block atlas. Finally it resizes the fog shader and checks
 * its viewport uniform. The first uniform checks read the static ModShaders instances, so they
 * only mean something right after the render call has run.
 */
package pelbelia.mahoutsukai.render.shader;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.BufferBuilder.Drawn;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import pelbelia.mahoutsukai.render.RenderKit;
import pelbelia.mahoutsukai.render.RenderUtils;

class ShaderUniformsTest extends RenderKit {
    // CLI-55, CLI-56
    @Test
    void clipPlaneFollowsTheGateAndTheFogShaderTakesTheViewportSize() {
        Vec3 cam = mc().f_91063_.m_109153_().m_90583_();
        PoseStack pose = new PoseStack();
        pose.m_252880_(2, 0, 0);
        ItemStack sword = new ItemStack(Items.f_42383_);
        List<Drawn> d = draw(() -> RenderUtils.renderClippedItem(sword, ItemDisplayContext.GROUND, false, pose, buf(), 240, OverlayTexture.f_118083_,
                mc().m_91291_().m_174264_(sword, null, null, 0), 1.25f, cam.f_82479_ + 2, cam.f_82480_, cam.f_82481_, 90, 0, 2.5f, true));
        // Only the first four floats of the clip plane uniform are compared, each within 1e-5 of
        // the expected plane.
        assertArrayEquals(new float[]{-1, 0, 0, 0.75f}, new float[]{ModShaders.CLIPPED_QUADS.CLIP_PLANE.floats[0], ModShaders.CLIPPED_QUADS.CLIP_PLANE.floats[1],
                ModShaders.CLIPPED_QUADS.CLIP_PLANE.floats[2], ModShaders.CLIPPED_QUADS.CLIP_PLANE.floats[3]}, 1e-5f);
        // Index 12 of the model matrix uniform must equal 2, the same 2 given to the pose before
        // the render.
        assertEquals(2, ModShaders.CLIPPED_QUADS.MODEL_MATRIX.floats[12]);
        // Exactly one drawn batch may carry a type whose text contains blocks.png.
        assertEquals(1, d.stream().filter(x -> x.type().toString().contains("blocks.png")).count());

        FogShaderInstance fog = ModShaders.FOGGY_QUADS;
        fog.resize(1920, 1080);
        // The fog uniform holds reciprocals of the size, so 1920 by 1080 must give 1/1920 and
        // 1/1080, compared with no tolerance.
        assertArrayEquals(new float[]{1 / 1920f, 1 / 1080f}, new float[]{fog.W_H.floats[0], fog.W_H.floats[1]});
    }
}
