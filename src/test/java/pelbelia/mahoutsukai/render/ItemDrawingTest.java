/*
 * Draws mod items through their custom item renderers and checks the recorded batches. The
 * gauntlet draws its model plus a rune ring whose angle follows the client tick counter and the
 * ring-speed config. The bow draws spirals in the GUI and fading circles while the local player
 * draws it. byItem renders one stack in a display context and checks the pose stack afterwards.
 * The tick counter, the config value and the player's held item are saved before they are changed
 * and restored after drawing, so other tests see them unchanged.
 */
package pelbelia.mahoutsukai.render;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder.Drawn;
import com.mojang.blaze3d.vertex.BufferBuilder.Vertex;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.client.ClientHandler;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.render.item.ProximityProjectionKeysRenderer;
import pelbelia.mahoutsukai.render.item.TreasuryProjectionGauntletRenderer;
import pelbelia.mahoutsukai.render.item.WeaponProjectileBowRenderer;
import pelbelia.mahoutsukai.render.shader.ModShaders;

class ItemDrawingTest extends RenderKit {
    static List<Drawn> byItem(BlockEntityWithoutLevelRenderer r, ItemStack stack, ItemDisplayContext ctx) {
        PoseStack pose = new PoseStack();
        List<Drawn> d = draw(() -> r.m_108829_(stack, ctx, pose, buf(), 15728880, 655360));
        assertTrue(pose.m_85851_());
        return d;
    }

    // CLI-04, CLI-05, CLI-06, CLI-37
    @Test
    void gauntletDrawsItsModelAndASpinningRing() {
        // The projection keys item is served by its own renderer class, separate from the
        // gauntlet's.
        assertInstanceOf(ProximityProjectionKeysRenderer.class, IClientItemExtensions.of(ModItems.proximityProjectionKeys.get()).getCustomRenderer());
        BlockEntityWithoutLevelRenderer r = IClientItemExtensions.of(ModItems.treasuryProjectionGauntlet.get()).getCustomRenderer();
        assertInstanceOf(TreasuryProjectionGauntletRenderer.class, r);
        long ticks = ClientHandler.clientTickCounter;
        double speed = MTConfig.MYSTIC_CODE_RING_SPEED;
        // 1000 ticks at speed 1.5 give 1500 degrees, which is 60 past four full turns; the
        // expected ring vertex uses that 60-degree Y rotation.
        ClientHandler.clientTickCounter = 1000;
        MTConfig.MYSTIC_CODE_RING_SPEED = 1.5;
        List<Drawn> d = byItem(r, new ItemStack(ModItems.treasuryProjectionGauntlet.get()), ItemDisplayContext.GUI);
        // Both globals are put back right after drawing, before any assertion can fail.
        ClientHandler.clientTickCounter = ticks;
        MTConfig.MYSTIC_CODE_RING_SPEED = speed;
        Vertex model = of(d, "", "item_entity_translucent_cull").get(0).vertices().get(0);
        // The gauntlet model's first vertex carries light components 240 and 0 and overlay 240.
        assertEquals(List.of(240, 0, 240), List.of(model.lightU, model.lightV, model.overlay));
        assertTrue(d.stream().anyMatch(x -> x.type() == net.minecraft.client.renderer.RenderType.m_110490_()));
        Vertex ring = of(d, "block/runes.png", "mahou_runes").get(0).vertices().get(0);
        // The expected ring corner is (0, 0.5, 1/4.5), rotated 60 degrees about Y, then 90 degrees
        // about X, then shifted by (0.5, 0.5, 0).
        Vector3f expect = new Vector3f(0, 0.5f, 1 / 4.5f).rotateY((float) Math.toRadians(60)).rotateX((float) Math.toRadians(90)).add(0.5f, 0.5f, 0);
        assertArrayEquals(new float[]{expect.x, expect.y, expect.z}, new float[]{ring.x, ring.y, ring.z}, 1e-5f);
        // A plain vanilla stack draws nothing through the gauntlet renderer.
        assertTrue(byItem(r, new ItemStack(Items.f_42383_), ItemDisplayContext.GUI).isEmpty());

        // With the final flag true, the base item is drawn with the bright circle type, and the
        // full-bright shader is left as the current shader.
        d = draw(() -> RenderBaseItem.render(new ItemStack(Items.f_42383_), new PoseStack(), buf(), 0, 0, TreasuryProjectionGauntletRenderer.treasuryGauntlet,
                MahoujinRenderType.createMahoujinRenderType(RenderUtils.mahoujin, 5, false), true));
        assertEquals(1, of(d, "mahoujin_casting.png", "mahou_circle5_bright").size());
        assertSame(ModShaders.FULLBRIGHT_QUADS, RenderSystem.getShader());
    }

    // CLI-34, CLI-35
    @Test
    void bowDrawsSpiralsAndWhileDrawnItsFadingCircles() {
        ItemStack bow = new ItemStack(ModItems.weaponShooterBow.get());
        WeaponProjectileBowRenderer r = (WeaponProjectileBowRenderer) IClientItemExtensions.of(bow).getCustomRenderer();
        // In the GUI the bow draws six rune spiral batches; in the first-person right hand, byItem
        // draws nothing.
        assertEquals(6, of(byItem(r, bow, ItemDisplayContext.GUI), "block/runes.png", "_with_cull").size());
        assertTrue(byItem(r, bow, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND).isEmpty());

        var player = mc().f_91074_;
        ItemStack held = player.m_21205_();
        // The bow goes into the main hand and is used for 7 ticks before a full frame is drawn.
        // Use then stops and the old held stack is put back.
        player.m_21008_(InteractionHand.MAIN_HAND, bow);
        player.m_6672_(InteractionHand.MAIN_HAND);
        TestWorld.tick(7);
        List<Drawn> d = draw(() -> mc().renderFrame(0, 0, 0));
        player.m_5810_();
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        List<Integer> alphas = of(d, "mahoujin_casting.png", "mahou_circle").stream().map(x -> x.vertices().get(0).a).toList();
        // Twenty circles in two groups of ten. Each group fades by about 25 per step until alpha
        // 0: 63, 38, 12, then 0 in the first, and 89, 63, 38, 12, then 0 in the second.
        assertEquals(List.of(63, 38, 12, 0, 0, 0, 0, 0, 0, 0, 89, 63, 38, 12, 0, 0, 0, 0, 0, 0), alphas);
        assertEquals(6, of(d, "block/runes.png", "_with_cull").size());
    }
}
