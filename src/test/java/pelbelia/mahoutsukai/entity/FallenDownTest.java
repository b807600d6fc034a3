/*
 * Tests the fallen down scroll in two cast modes, using helpers from Kit. A plain cast places a
 * FallenDownEntity that removes stone under a target only while the caster has mana to pay. A cast
 * after m_20260_(true) places a FallenDownBeamEntity that damages targets and turns blocks from
 * MTConfig's FALLEN_DOWN_BEAM_IN list into its OUT list. Tests that change those MTConfig statics
 * save them first and restore them in finally.
 */
package pelbelia.mahoutsukai.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.entity.mahoujin.*;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.util.Utils;

class FallenDownTest {
    static int stone(BlockPos from, BlockPos to) {
        int n = 0;
        // Counts the positions in the inclusive box whose state is Blocks.f_50069_, the block fill
        // places. A full 5x4x5 box gives 100.
        for (BlockPos p : BlockPos.m_121940_(from, to)) n += Kit.level().m_8055_(p).m_60713_(Blocks.f_50069_) ? 1 : 0;
        return n;
    }

    static void fill(BlockPos from, BlockPos to) {
        for (BlockPos p : BlockPos.m_121940_(from, to)) Kit.level().m_46597_(p.m_7949_(), Blocks.f_50069_.m_49966_());
    }

    // ENT-23, ENT-24, ENT-25, ENT-27
    @Test
    void channelledScrollCollapsesTheGroundUnderTargetsWhilePaid() {
        BlockPos pos = TestWorld.freshPos().m_7918_(0, -74, 0);
        ServerPlayer caster = Kit.caster(pos);
        // Mana starts at 0, so for the first 40 ticks the box under the spider must still hold all
        // 100 stone. It loses blocks only after 1000 mana is given.
        Utils.getPlayerMahou(caster).setStoredMana(0);
        fill(pos.m_7918_(-2, -4, -2), pos.m_7918_(2, -1, 2));
        // One box spans x -2..2 under the caster and the other x 3..7 under the spider at +5. Only
        // the spider's box is expected to lose stone; the caster's box stays full.
        fill(pos.m_7918_(3, -4, -2), pos.m_7918_(7, -1, 2));
        Spider spider = Kit.spider(pos.m_7918_(5, 0, 0));
        spider.m_6853_(true);
        caster.m_6853_(true);
        // The level's f_46438_ is saved here and put back at the end, because the cast is expected
        // to raise it above 0.
        float rain = Kit.level().f_46438_;
        Kit.use(caster, ModItems.fallenDownScroll.get());
        FallenDownEntity circle = Kit.one(FallenDownEntity.class, pos);
        TestWorld.tick(40);
        assertEquals(100, stone(pos.m_7918_(3, -4, -2), pos.m_7918_(7, -1, 2)));
        Utils.getPlayerMahou(caster).setStoredMana(1000);
        TestWorld.tick(20);
        assertTrue(stone(pos.m_7918_(3, -4, -2), pos.m_7918_(7, -1, 2)) < 100);
        assertEquals(100, stone(pos.m_7918_(-2, -4, -2), pos.m_7918_(2, -1, 2)));
        assertTrue(Kit.level().f_46438_ > 0);
        assertTrue(Utils.getPlayerMahou(caster).getStoredMana() < 1000);
        // The round trip is done while the circle is still live. Ending the use with m_21253_ must
        // then remove it within 4 ticks.
        Kit.roundTrip(circle);
        caster.m_21253_();
        TestWorld.tick(4);
        assertTrue(circle.m_213877_());
        assertTrue(caster.m_21205_().m_41619_());
        Kit.level().f_46438_ = rain;
    }

    // ENT-17, ENT-18, ENT-19, ENT-21, ENT-22 (save and load)
    @Test
    void sneakingCastOpensABeamThatHurtsAndTransformsAroundIt() {
        List<? extends String> in = MTConfig.FALLEN_DOWN_BEAM_IN, out = MTConfig.FALLEN_DOWN_BEAM_OUT;
        double base = MTConfig.FALLEN_DOWN_BEAM_DAMAGE, scaled = MTConfig.FALLEN_DOWN_BEAM_MANA_SCALED_DAMAGE;
        MTConfig.FALLEN_DOWN_BEAM_IN = List.of("minecraft:dirt");
        MTConfig.FALLEN_DOWN_BEAM_OUT = List.of("minecraft:stone");
        MTConfig.FALLEN_DOWN_BEAM_DAMAGE = 1;
        // With these settings the assertion below expects the spider to drop from 16 by 1 + 1 +
        // 1.6.
        MTConfig.FALLEN_DOWN_BEAM_MANA_SCALED_DAMAGE = 0.001;
        try {
            BlockPos pos = TestWorld.freshPos();
            ServerPlayer caster = Kit.caster(pos);
            caster.m_20260_(true);
            Kit.level().m_46597_(pos.m_7918_(1, -1, 0), Blocks.f_50493_.m_49966_());
            Spider spider = Kit.spider(pos.m_7918_(1, 0, 0));
            Kit.use(caster, ModItems.fallenDownScroll.get());
            FallenDownBeamEntity beam = Kit.one(FallenDownBeamEntity.class, pos);
            // Ticks one at a time, up to 80 ticks, until the spider's health first leaves 16, so
            // the beam's life is read right at the first hit.
            for (int i = 0; i < 80 && spider.m_21223_() == 16f; i++) TestWorld.tick(1);
            assertTrue(beam.getLife() > 50);
            assertEquals(16f - (1 + 1 + 1.6f), spider.m_21223_(), 1e-4);
            // The caster stands where the beam was cast and keeps 20, so the beam does not hurt
            // its caster.
            assertEquals(20f, caster.m_21223_());
            TestWorld.tick(20);
            // The block placed under the spider at line start has become stone 20 ticks later,
            // which follows the single IN-to-OUT pair set above.
            assertTrue(Kit.level().m_8055_(pos.m_7918_(1, -1, 0)).m_60713_(Blocks.f_50069_));
            Kit.roundTrip(beam);
            caster.m_21205_().m_41764_(0);
            TestWorld.tick(4);
            assertTrue(beam.m_213877_());
        } finally {
            MTConfig.FALLEN_DOWN_BEAM_IN = in;
            MTConfig.FALLEN_DOWN_BEAM_OUT = out;
            MTConfig.FALLEN_DOWN_BEAM_DAMAGE = base;
            MTConfig.FALLEN_DOWN_BEAM_MANA_SCALED_DAMAGE = scaled;
        }
    }

    // ENT-20, ENT-22, ENT-26
    @Test
    void transformRulesAndBreakFilter() {
        List<? extends String> in = MTConfig.FALLEN_DOWN_BEAM_IN, out = MTConfig.FALLEN_DOWN_BEAM_OUT;
        // IN and OUT pair by index. An entry that maps to itself, such as stone, or to
        // minecraft:nothing, such as dirt, gives null. Cobweb matches only the "minecraft" entry
        // and gets that entry's OUT block.
        MTConfig.FALLEN_DOWN_BEAM_IN = List.of("minecraft:stone", "minecraft:dirt", "minecraft");
        MTConfig.FALLEN_DOWN_BEAM_OUT = List.of("minecraft:stone", "minecraft:nothing", "minecraft:dirt");
        try {
            FallenDownBeamEntity beam = new FallenDownBeamEntity(Kit.level());
            assertNull(beam.getBlocksTransform(new ResourceLocation("minecraft:stone")));
            assertNull(beam.getBlocksTransform(new ResourceLocation("minecraft:dirt")));
            assertSame(Blocks.f_50493_, beam.getBlocksTransform(new ResourceLocation("minecraft:cobweb")));
            BlockPos pos = TestWorld.freshPos();
            // FallenDownEntity.okToBreak refuses the state found at a fresh position, while
            // FallenDownBeamEntity.okToBreak accepts stone.
            assertFalse(FallenDownEntity.okToBreak(Kit.level().m_8055_(pos), Kit.level(), pos));
            assertTrue(FallenDownBeamEntity.okToBreak(Blocks.f_50069_.m_49966_(), Kit.level(), pos));
        } finally {
            MTConfig.FALLEN_DOWN_BEAM_IN = in;
            MTConfig.FALLEN_DOWN_BEAM_OUT = out;
        }
    }
}
