/*
 * Covers the cup of heaven network search and the stage-by-stage lake dug by the power
 * consolidation circle. The lake test jumps to a stage by editing the saved counter, then advances
 * one cycle at a time while changing the caster's mana to show when a stage is paid for and when
 * it stalls.
 */
package pelbelia.mahoutsukai.tile;

import static org.junit.jupiter.api.Assertions.*;
import static pelbelia.mahoutsukai.tile.Circles.*;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.tile.mystic.CupOfHeavenMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.projection.PowerConsolidationMahoujinTileEntity;
import pelbelia.mahoutsukai.util.Utils;

class CupAndLakeTest {
    // CIR-18, CIR-19
    @Test
    void cupFindsItsCastersNetwork() {
        BlockPos pos = TestWorld.freshPos();
        Player caster = TestWorld.newPlayer("Grail", pos), rival = TestWorld.newPlayer("Rival", pos);
        CupOfHeavenMahoujinTileEntity cup = place(ModBlocks.cupOfHeavenMahoujin, pos, caster);
        place(ModBlocks.cupOfHeavenMahoujin, pos.m_7918_(10, 0, 0), caster);
        place(ModBlocks.cupOfHeavenMahoujin, pos.m_7918_(10, 0, 10), caster);
        // The rival's cup sits between the caster's three, so the result must leave it out even
        // though it is nearby.
        place(ModBlocks.cupOfHeavenMahoujin, pos.m_7918_(5, 0, 5), rival);
        Set<BlockPos> found = new HashSet<>();
        // Results only reach the callback after ticks run, which is why found is checked after
        // tick(5); a null UUID must never call its callback at all.
        cup.buildNetwork(caster.m_20148_(), found::addAll);
        cup.buildNetwork(null, p -> fail());
        TestWorld.tick(5);
        assertEquals(Set.of(pos, pos.m_7918_(10, 0, 0), pos.m_7918_(10, 0, 10)), found);
        // The render box is the shared INFINITE_EXTENT_AABB instance itself, checked by identity.
        assertSame(CupOfHeavenMahoujinTileEntity.INFINITE_EXTENT_AABB, cup.getRenderBoundingBox());
    }

    // CIR-20, CIR-21
    @Test
    void lakeCircleDigsAPaidLakeThenEnds() {
        BlockPos pos = TestWorld.freshPos();
        Player caster = TestWorld.newPlayer("Lake", pos.m_7918_(-40, 0, 0));
        PowerConsolidationMahoujinTileEntity te = place(ModBlocks.powerConsolidationMahoujin, pos, caster);
        // Writing 2 into LAKED and loading the tag skips the earlier stages; one cycle plus a tick
        // later the counter reads 3 and exactly one POWER_CONSOLIDATION_LAKE_MANA_COST has been
        // charged.
        CompoundTag saved = te.m_187482_();
        saved.m_128405_(PowerConsolidationMahoujinTileEntity.LAKED, 2);
        te.m_142466_(saved);
        TestWorld.tick(MTConfig.POWER_CONSOLIDATION_LAKE_CYCLE + 1);
        // After that stage: murky fluid at offset (1, -1, 0), Blocks.f_50493_ at (1, -1, 1), and
        // air at (0, -4, 0).
        assertSame(ModBlocks.murkyFluid.get(), level().m_8055_(pos.m_7918_(1, -1, 0)).m_60734_());
        assertSame(Blocks.f_50493_, level().m_8055_(pos.m_7918_(1, -1, 1)).m_60734_());
        assertTrue(level().m_8055_(pos.m_7918_(0, -4, 0)).m_60795_());
        assertEquals(3, te.m_187482_().m_128451_(PowerConsolidationMahoujinTileEntity.LAKED));
        assertEquals(Utils.getPlayerMahou(caster).getMaxMana() - MTConfig.POWER_CONSOLIDATION_LAKE_MANA_COST, Utils.getPlayerMahou(caster).getStoredMana());
        // With no mana the next cycle leaves (0, -4, 0) as air, so an unpaid stage does nothing.
        Utils.getPlayerMahou(caster).setStoredMana(0);
        TestWorld.tick(MTConfig.POWER_CONSOLIDATION_LAKE_CYCLE);
        assertTrue(level().m_8055_(pos.m_7918_(0, -4, 0)).m_60795_());
        // With 100 mana the next stage fills (0, -4, 0) with the same block as the rim while the
        // circle remains, and one cycle more removes the circle itself.
        Utils.getPlayerMahou(caster).setStoredMana(100);
        TestWorld.tick(MTConfig.POWER_CONSOLIDATION_LAKE_CYCLE);
        assertSame(Blocks.f_50493_, level().m_8055_(pos.m_7918_(0, -4, 0)).m_60734_());
        assertSame(ModBlocks.powerConsolidationMahoujin.get(), level().m_8055_(pos).m_60734_());
        TestWorld.tick(MTConfig.POWER_CONSOLIDATION_LAKE_CYCLE);
        assertTrue(level().m_8055_(pos).m_60795_());
    }
}
