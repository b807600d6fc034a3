/*
 * Checks the overlays and view effects that follow the local player's effects. A reversion scroll
 * brings up a two-quad reverted overlay, and an insight scroll fills the insight target data and
 * draws its panel. Murky water pulls the fog in and tints it, fay sight draws ley lines, and a
 * familiar's interesting block is outlined. Server-side actions use TestWorld players and ticks.
 * Client output is read from the tesselator's drawn batches or from the posted Forge events.
 * Config values, the camera entity and the added effects are put back after each check so the
 * shared world stays as other tests expect.
 */
package pelbelia.mahoutsukai.render;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.vertex.BufferBuilder.Drawn;
import com.mojang.blaze3d.vertex.BufferBuilder.Vertex;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.RenderBlockScreenEffectEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.entity.ModEntities;
import pelbelia.mahoutsukai.entity.fae.FaeEntity;
import pelbelia.mahoutsukai.item.ItemKit;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.potion.ModEffects;
import pelbelia.mahoutsukai.render.overlay.RenderInsightOverlay;
import pelbelia.mahoutsukai.render.overlay.RenderLeyLines;
import pelbelia.mahoutsukai.render.overlay.RenderPowerConsolidation;
import pelbelia.mahoutsukai.util.Utils;

class OverlayTest extends RenderKit {
    /**
     * Clears the tesselator's record, posts a post-hotbar overlay event, and returns a copy of the
     * batches that the handlers drew.
     */
    static List<Drawn> hud() {
        Tesselator.m_85913_().drawn.clear();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(mc().getWindow(), new GuiGraphics(mc(), buf()), 1, new RenderGuiOverlayEvent.NamedGuiOverlay(new ResourceLocation("hotbar"))));
        return List.copyOf(Tesselator.m_85913_().drawn);
    }

    /** The main player casts the scroll from its main hand and gets its held stack back. */
    static void cast(RegistryObject<Item> scroll) {
        ItemStack held = TestWorld.player().m_21205_();
        ItemKit.use(TestWorld.player(), new ItemStack(scroll.get()));
        TestWorld.player().m_21008_(InteractionHand.MAIN_HAND, held);
    }

    /**
     * The x distance between the first two vertices, which is the quad's width when its first edge
     * is horizontal.
     */
    static float side(Drawn d) {
        return d.vertices().get(1).x - d.vertices().get(0).x;
    }

    // CLI-38, CLI-43, CLI-44, EFF-16 (the insight scroll and the server sender)
    @Test
    void revertedAndInsightOverlaysFollowTheLocalPlayersEffects() {
        var player = mc().f_91074_;
        // With no effects on the player, the hotbar event draws nothing.
        assertTrue(hud().isEmpty());
        // The reverter stands 4 blocks behind the caster along z and uses the reversion scroll.
        // Five ticks later the HUD shows two reverted quads.
        ServerPlayer caster = TestWorld.player(), reverter = TestWorld.newPlayer("Reverter", caster.m_20183_().m_7918_(0, 0, -4));
        ItemKit.use(reverter, new ItemStack(ModItems.reversionEyesScroll.get()));
        TestWorld.tick(5);
        List<Drawn> d = hud();
        // The reverter is removed and one more tick is run before the checks, so later tests do
        // not meet it.
        reverter.m_146870_();
        TestWorld.tick(1);
        assertEquals(2, d.size());
        assertTrue(d.stream().allMatch(x -> x.texture().m_135815_().equals("textures/mob_effect/reverted.png")));
        // The two quads are 427 / 0.75 and 427 / 5 wide, with alphas 63 and 127.
        assertArrayEquals(new float[]{427 / 0.75f, 427 / 5f}, new float[]{side(d.get(0)), side(d.get(1))}, 1e-3f);
        assertEquals(List.of(63, 127), List.of(d.get(0).vertices().get(0).a, d.get(1).vertices().get(0).a));

        // An AI-less spider is placed 3 blocks along the caster's view and 0.45 lower, holding an
        // item and carrying an effect. This gives the insight scroll a target with inventory and
        // effect data.
        Spider seen = new Spider(EntityType.f_20479_, TestWorld.level());
        seen.m_21557_(true);
        seen.m_146884_(caster.m_146892_().m_82549_(caster.m_20252_(1).m_82490_(3)).m_82520_(0, -0.45, 0));
        seen.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
        seen.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200));
        TestWorld.level().m_7967_(seen);
        cast(ModItems.insightEyesScroll);
        TestWorld.tick(15);
        seen.m_146870_();
        // After 15 ticks the overlay holds the spider's id, main-hand index 0, inventory progress
        // 10, the held item and the effect.
        assertEquals(List.of(seen.m_19879_(), 0, 10), List.of(RenderInsightOverlay.entityId, RenderInsightOverlay.mainhandindex, RenderInsightOverlay.invprogress));
        assertEquals(Items.f_42383_, RenderInsightOverlay.inventory.get(0).m_41720_());
        assertEquals(MobEffects.f_19607_, RenderInsightOverlay.effects.get(0).m_19544_());
        d = hud();
        caster.m_21195_(ModEffects.INSIGHT.get());
        TestWorld.tick(4);
        // Four ticks after insight is removed the progress has dropped from 10 to 6. hasTarget is
        // then cleared so the overlay stops tracking.
        int progress = RenderInsightOverlay.invprogress;
        RenderInsightOverlay.hasTarget = false;
        TestWorld.tick(10);
        assertEquals(6, progress);
        assertEquals(3, d.size());
        // The panel's first quad is 124 wide and 22 tall, and its u starts at 256 of 512, which is
        // 0.5.
        assertEquals(List.of(124f, 22f), List.of(side(d.get(0)), d.get(0).vertices().get(0).y - d.get(0).vertices().get(2).y));
        assertEquals(256f / 512, d.get(0).vertices().get(0).u);
    }

    // CLI-39, CLI-40, CLI-41, CLI-42
    @Test
    void murkyWaterPullsTheFogInAndTintsIt() {
        BlockPos lake = TestWorld.freshPos();
        level().m_7731_(lake, ModBlocks.murkyFluid.get().m_49966_(), 3);
        // The lake block must also be listed in its chunk's lake blocks for the fog handlers to
        // see it.
        Utils.getChunkMahou(level().m_46745_(lake)).getLakeBlocks().add(lake);
        Entity cam = new FaeEntity(ModEntities.FAE.get(), level());
        // The camera is 3 blocks east of and 4 above the lake block's centre, so its distance is 5
        // (a 3-4-5 triangle).
        cam.m_6034_(lake.m_123341_() + 3.5, lake.m_123342_() + 4.5, lake.m_123343_() + 0.5);
        double radius = MTConfig.POWER_CONSOLIDATION_FOG_RADIUS;
        // With radius 10 at distance 5, fog red drops from 1 to about 0.603. Near and far planes
        // become 10 × 35/60 and 100 × 35/60, the shape becomes a sphere, and the fog event is
        // cancelled with ALLOW.
        MTConfig.POWER_CONSOLIDATION_FOG_RADIUS = 10;
        mc().m_91118_(cam);
        try {
            assertEquals(5, RenderPowerConsolidation.distanceToMurkyWater(cam), 1e-5);
            var color = new ViewportEvent.ComputeFogColor(mc().f_91063_, mc().f_91063_.m_109153_(), 1, 0.5f, 0.5f, 0.5f);
            MinecraftForge.EVENT_BUS.post(color);
            assertEquals(0.603, color.getRed(), 0.001);
            var fog = new ViewportEvent.RenderFog(mc().f_91063_, mc().f_91063_.m_109153_(), 1, 10, 100, FogShape.CYLINDER);
            assertTrue(MinecraftForge.EVENT_BUS.post(fog));
            assertEquals(List.of(10 * 35 / 60f, 100 * 35 / 60f, FogShape.SPHERE, Event.Result.ALLOW), List.of(fog.getNearPlaneDistance(), fog.getFarPlaneDistance(), fog.getFogShape(), fog.getResult()));
            // Outside the water the block screen effect is not cancelled.
            assertFalse(MinecraftForge.EVENT_BUS.post(new RenderBlockScreenEffectEvent(null, new PoseStack(), RenderBlockScreenEffectEvent.OverlayType.BLOCK, null, lake)));

            // With the camera inside the lake block, the planes become -8 and 5, the colour
            // becomes (0, 40/255, 0), and the block screen effect is cancelled.
            cam.m_6034_(lake.m_123341_() + 0.5, lake.m_123342_(), lake.m_123343_() + 0.5);
            fog = new ViewportEvent.RenderFog(mc().f_91063_, mc().f_91063_.m_109153_(), 1, 10, 100, FogShape.CYLINDER);
            assertTrue(MinecraftForge.EVENT_BUS.post(fog));
            assertEquals(List.of(-8f, 5f), List.of(fog.getNearPlaneDistance(), fog.getFarPlaneDistance()));
            MinecraftForge.EVENT_BUS.post(color);
            assertEquals(List.of(0f, 40 / 255f, 0f), List.of(color.getRed(), color.getGreen(), color.getBlue()));
            assertTrue(MinecraftForge.EVENT_BUS.post(new RenderBlockScreenEffectEvent(null, new PoseStack(), RenderBlockScreenEffectEvent.OverlayType.BLOCK, null, lake)));
        } finally {
            // The camera entity and the radius are restored even if an assertion above fails.
            mc().m_91118_(null);
            MTConfig.POWER_CONSOLIDATION_FOG_RADIUS = radius;
        }
    }

    // CLI-45, CLI-46, CLI-47 (the fay sight scroll)
    @Test
    void fairySightShowsLeyLinesAndTheFamiliarsBlockIsOutlined() {
        var player = mc().f_91074_;
        int distance = MTConfig.LEY_RENDER_DISTANCE;
        // With ley render distance 2, the fay sight frame draws 13 rune circles and 3 rune
        // batches, and leaves the ley index counter at 16. Once the effect is removed, no runes
        // are drawn.
        MTConfig.LEY_RENDER_DISTANCE = 2;
        cast(ModItems.faySightEyesScroll);
        List<Drawn> d = frame(1);
        TestWorld.player().m_21195_(ModEffects.FAY_SIGHT_EYES.get());
        MTConfig.LEY_RENDER_DISTANCE = distance;
        assertEquals(13, of(d, "block/runes.png", "mahou_circle").size());
        assertEquals(3, of(d, "block/runes.png", "mahou_runes").size());
        assertEquals(16, RenderLeyLines.indexcounter);
        assertTrue(of(frame(1), "block/runes.png", "").isEmpty());

        BlockPos block = player.m_20183_().m_7918_(2, 0, 0);
        // The interesting-block effect and the block 2 east of the player make the frame draw a
        // lines batch.
        player.m_7292_(new MobEffectInstance(ModEffects.INTERESTING_BLOCK.get(), 100));
        Utils.getPlayerMahou(player).setFamiliarInterestingBlock(block);
        d = frame(1).stream().filter(x -> x.type().toString().contains("mahou_lines")).toList();
        player.m_21195_(ModEffects.INTERESTING_BLOCK.get());
        Utils.getPlayerMahou(player).setFamiliarInterestingBlock(null);
        Vertex v = d.get(0).vertices().get(0);
        var cam = mc().f_91063_.m_109153_().m_90583_();
        // The outline has 24 vertices coloured 91, 209, 252, 255, and its first vertex sits at the
        // block's corner relative to the camera.
        assertEquals(24, d.get(0).vertices().size());
        assertEquals("91,209,252,255", rgba(d.get(0), 0));
        assertArrayEquals(new float[]{(float) (block.m_123341_() - cam.f_82479_), (float) (block.m_123342_() - cam.f_82480_)}, new float[]{v.x, v.y}, 1e-4f);
    }
}
