/*
 * Draws the mod's entities through the recording client renderer and checks the recorded batches,
 * picked by texture and render-type name with RenderKit's of(). Fae, lightning and gate chain go
 * through the level-stage frame. The bolt and the gate weapon go through the entity dispatcher.
 * The Morgan ball, gandr, staff beam and fallen-down entities are drawn at chosen settings or
 * ages. Checks read batch counts, vertex counts, colours and coordinates, so a change in a
 * renderer's geometry or tint shows up as a count or value mismatch.
 */
package pelbelia.mahoutsukai.render;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.BufferBuilder.Drawn;
import com.mojang.blaze3d.vertex.BufferBuilder.Vertex;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import pelbelia.mahoutsukai.entity.*;
import pelbelia.mahoutsukai.entity.fae.FaeEntity;
import pelbelia.mahoutsukai.entity.mahoujin.*;
import pelbelia.mahoutsukai.render.entity.RenderGandrEntity;

class EntityDrawingTest extends RenderKit {
    /**
     * Renders one entity through the dispatcher at offset (0, 0, 2), yaw 0 and partial tick 1,
     * then checks the pose stack after drawing.
     */
    static List<Drawn> dispatch(Entity e) {
        PoseStack pose = new PoseStack();
        List<Drawn> d = draw(() -> mc().m_91290_().m_114384_(e, 0, 0, 2, 0, 1, pose, buf(), 15728880));
        assertTrue(pose.m_85851_());
        return d;
    }

    /**
     * Half the vertical extent of a batch: vertices spanning y from -0.072 to 0.072 give 0.072. An
     * empty batch gives 0.
     */
    static float radius(Drawn d) {
        return (float) (d.vertices().stream().mapToDouble(v -> v.y).max().orElse(0) - d.vertices().stream().mapToDouble(v -> v.y).min().orElse(0)) / 2;
    }

    // CLI-07, CLI-08, CLI-10, CLI-12
    @Test
    void faeLightningAndChainAreDrawnByTheLevelStageAndTheDisplacementNot() {
        FaeEntity fae = at(new FaeEntity(ModEntities.FAE.get(), level()), 0, 0, 3);
        // getColor hands back the array the renderer reads, so writing 255, 128, 0 into it changes
        // the drawn tint. The quad's first vertex then has red 255, green about 128 and alpha 229.
        float[] c = fae.getColor();
        c[0] = 255; c[1] = 128; c[2] = 0;
        List<Drawn> d = of(frame(1, fae), "entity/fae.png", "_with_cull");
        assertEquals(1, d.size());
        List<Vertex> v = d.get(0).vertices();
        assertEquals(4, v.size());
        assertEquals(List.of(255, 229), List.of(v.get(0).r, v.get(0).a));
        assertEquals(128, v.get(0).g, 1);
        // UV corners run (0,0), (0,1), (1,1), (1,0), so one quad covers the whole fae texture.
        assertEquals(List.of(0f, 0f, 0f, 1f, 1f, 1f, 1f, 0f), List.of(v.get(0).u, v.get(0).v, v.get(1).u, v.get(1).v, v.get(2).u, v.get(2).v, v.get(3).u, v.get(3).v));

        // The mental displacement entity draws no batches at all through the dispatcher.
        assertTrue(dispatch(at(new MentalDisplacementEntity(ModEntities.MENTAL_DISPLACEMENT.get(), level()), 0, 0, 2)).isEmpty());

        // A bolt with two segments and these pitches and lengths gives four white rune batches.
        LightningEntity bolt = at(new LightningEntity(ModEntities.LIGHTNING.get(), level()), 2, 0, 0);
        bolt.segments = 2;
        bolt.pitchs = bolt.prevpitchs = new float[]{10, 20};
        bolt.reallengths = bolt.prevreallengths = new float[]{1, 2};
        assertEquals(4, of(frame(1, bolt), "block/white.png", "mahou_runes").size());

        // The chain runs from 3 to 4 blocks ahead of the player. After one tick it draws 8 rune
        // batches, one 12-vertex triangle batch and 2 circles. A chain only 0.05 long draws a
        // single rune batch, so the rune count follows the chain's length.
        GateChainEntity chain = new GateChainEntity(level(), 1, 0, 0, 1, mc().f_91074_.m_20182_().m_82520_(0, 0, 3), mc().f_91074_.m_20182_().m_82520_(0, 0, 4));
        chain.m_8119_();
        d = frame(1, chain);
        assertEquals(8, of(d, "block/runes.png", "mahou_runes").size());
        assertEquals(12, of(d, "block/runes.png", "mahou_triangle").get(0).vertices().size());
        assertEquals(2, of(d, "mahoujin_casting.png", "mahou_circle").size());
        chain = new GateChainEntity(level(), 1, 0, 0, 1, chain.m_20182_(), chain.m_20182_().m_82520_(0, 0, 0.05));
        chain.m_8119_();
        assertEquals(1, of(frame(1, chain), "block/runes.png", "mahou_runes").size());
    }

    // CLI-09, CLI-11
    @Test
    void boltAndGateWeaponAreDrawnByTheirDispatcherRenderers() {
        MahouLightningBoltEntity bolt = at(new MahouLightningBoltEntity(ModEntities.MAHOU_LIGHTNING_BOLT.get(), level()), 0, 0, 4);
        // With boltVertex 42 there are 22 white batches. Batch 10 is opaque white and batch 11 a
        // translucent blue tint. The last batch repeats exactly on a second draw.
        bolt.boltVertex = 42;
        List<Drawn> d = of(dispatch(bolt), "block/white.png", "mahou_runes");
        assertEquals(22, d.size());
        assertEquals(List.of("255,255,255,255", "51,127,255,51"), List.of(rgba(d.get(10), 0), rgba(d.get(11), 0)));
        assertEquals(d.get(21).vertices().toString(), of(dispatch(bolt), "block/white.png", "mahou_runes").get(21).vertices().toString());

        GateWeaponProjectileEntity sword = at(new GateWeaponProjectileEntity(level(), 0, 0, 0, new ItemStack(Items.f_42383_), mc().f_91074_, 1), 0, 1, 3);
        // Colour 0.2, 0.4, 0.6 becomes 51, 102, 153 on the circle, since 0.2 × 255 = 51.
        sword.setColor(0.2f, 0.4f, 0.6f, 1, 0, 0, 0);
        // The item renderer's record is cleared so that counts start here. While charging, one
        // item draw and a circle are recorded. Once progress reaches its cap, the circle is gone
        // and a second item draw is recorded.
        mc().m_91291_().rendered.clear();
        d = dispatch(sword);
        assertEquals("51,102,153,255", rgba(of(d, "mahoujin_casting.png", "mahou_circle").get(0), 0));
        assertEquals(1, mc().m_91291_().rendered.size());
        assertEquals(1, d.stream().filter(x -> x.type().toString().contains("blocks.png")).count());
        while (sword.getProgress() < sword.getProgressCap()) sword.m_8119_();
        d = dispatch(sword);
        assertTrue(of(d, "mahoujin_casting.png", "mahou_circle").isEmpty());
        assertEquals(2, mc().m_91291_().rendered.size());
    }

    // CLI-13, CLI-14, CLI-15, CLI-16
    @Test
    void morganGandrAndStaffBeamFollowTheirEntities() {
        MorganBallEntity ball = at(new MorganBallEntity(level()), 0, 0, 5);
        ball.setColor(1, 0, 0, 1, 1, 1, 1);
        ball.setSphereSize(1);
        ball.prev_sphere_size = 1;
        ball.setSpikeLength(2);
        ball.yaws = new ArrayList<>(List.of(0f, 90f));
        ball.pitchs = new ArrayList<>(List.of(0f, 45f));
        // Two yaw and pitch pairs with one distance give two triangle batches, the second with 12
        // vertices, plus one white sphere and two rune spheres.
        ball.ds = new ArrayList<>(List.of(1f));
        List<Drawn> d = frame(1, ball);
        assertEquals(2, of(d, "", "mahou_triangle").size());
        assertEquals(12, of(d, "", "mahou_triangle").get(1).vertices().size());
        assertEquals(1, of(d, "block/white.png", "mahou_sphere").size());
        assertEquals(2, of(d, "block/runes.png", "mahou_sphere").size());

        GandrEntity gandr = at(new GandrEntity(ModEntities.GANDR.get(), level()), 0, 0, 5);
        // After 20 ticks the gandr's two white spheres have radii 1.6 × 0.045 and 1.6 × 0.055.
        for (int i = 0; i < 20; i++) gandr.m_8119_();
        d = of(frame(1, gandr), "block/white.png", "mahou_sphere");
        assertEquals(1.6 * 0.045, radius(d.get(0)), 1e-4);
        assertEquals(1.6 * 0.055, radius(d.get(1)), 1e-4);
        // The true cases are 0.2 with (0.1, 0.3), 0.95 with (0.9, 0.1) and 0.5 with (0.3, 0.3).
        // The false cases are 0.5 with (0.9, 0.1) and 0.3 with (0.3, 0.3), so a progress equal to
        // the second argument is outside.
        assertTrue(RenderGandrEntity.progressInRange(0.2f, 0.1f, 0.3f) && RenderGandrEntity.progressInRange(0.95f, 0.9f, 0.1f) && RenderGandrEntity.progressInRange(0.5f, 0.3f, 0.3f));
        assertFalse(RenderGandrEntity.progressInRange(0.5f, 0.9f, 0.1f) || RenderGandrEntity.progressInRange(0.3f, 0.3f, 0.3f));
        // This partial arc spiral is drawn as a single batch of 96 vertices.
        d = draw(() -> RenderGandrEntity.renderPartialArcSpiral(new PoseStack(), buf(), 0, 90, 1, 0.5f, 64, 240, 240, 1, 1, 1, 1,
                MahoujinRenderType.createRunesRenderType(RenderUtils.beam, 0), 1, 0.3f, 0.1f));
        assertEquals(96, d.get(0).vertices().size());

        MysticStaffBeamMahoujinEntity beam = at(new MysticStaffBeamMahoujinEntity(ModEntities.MYSTIC_STAFF_BEAM.get(), level()), 0, 0, 6);
        // The field starts at -30 and reads 330 after the frame, wrapped by a full turn. The beam
        // then draws one circle, two white spheres and two beam batches.
        beam.f_19859_ = -30;
        d = frame(1, beam);
        assertEquals(330, beam.f_19859_);
        assertEquals(1, of(d, "mahoujin_casting.png", "mahou_circle").size());
        assertEquals(2, of(d, "block/white.png", "mahou_sphere").size());
        assertEquals(2, of(d, "block/white.png", "mahou_beam").size());
    }

    // CLI-17, CLI-18
    @Test
    void fallenDownLayersUnfoldWithLife() {
        FallenDownEntity crown = at(new FallenDownEntity(level()), 0, 0, 8);
        // Each row is a life value followed by the expected counts of rune batches, white rune
        // batches and circles. At life 0 the counts are 2, 0, 5; at life 1 they are 18, 4, 15; at
        // life 40 they are 27, 4, 16.
        int[][] expect = {{0, 2, 0, 5}, {1, 18, 4, 15}, {40, 27, 4, 16}};
        for (int[] e : expect) {
            crown.setLife(e[0]);
            List<Drawn> d = frame(1, crown);
            assertEquals(e[1], of(d, "block/runes.png", "mahou_runes").size());
            assertEquals(e[2], of(d, "block/white.png", "mahou_runes").size());
            assertEquals(e[3], of(d, "mahoujin_casting.png", "mahou_circle").size());
        }
        FallenDownBeamEntity beam = at(new FallenDownBeamEntity(level()), 0, 0, 8);
        beam.setLife(40);
        // RenderUtils.rune_index is shared across draws, so it is read just before the frame. The
        // beam at life 40 advances it by 3.
        int index = RenderUtils.rune_index;
        List<Drawn> d = frame(1, beam);
        assertEquals(4 + 3, of(d, "block/white.png", "mahou_runes").size());
        assertEquals(index + 3, RenderUtils.rune_index);
        assertEquals(27, of(d, "block/runes.png", "mahou_runes").size());
    }
}
