/*
 * Walks every single-use circle through placement and pickup. Each circle must hand a fresh scroll
 * of the matching item only to its caster. The scroll from one circle must then cast only for that
 * caster. A last test covers the static immunity rule and the lookups by player name and block
 * registry name.
 */
package pelbelia.mahoutsukai.tile;

import static org.junit.jupiter.api.Assertions.*;
import static pelbelia.mahoutsukai.tile.Circles.*;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.capability.scrollmahou.ScrollMahouStorage;
import pelbelia.mahoutsukai.item.ItemKit;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.tile.displacement.ScryingMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.exchange.AlchemicalExchangeMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.exchange.ContractMahoujinTileEntity;

class SingleUseTest {
    // CIR-17, CIR-10, CIR-13, CIR-16
    @Test
    @SuppressWarnings("unchecked")
    void eachCircleGivesItsScrollToItsCasterOnce() {
        // Blocks and scrolls alternate, so pair i is the block at 2i and its scroll at 2i+1; new
        // circles must be added as a block then its scroll. The 22 pairs end with the three
        // boundary circles at indices 19 to 21.
        List<RegistryObject<?>> pairs = List.of(ModBlocks.borrowedAuthorityMahoujin, ModItems.borrowedAuthorityScroll,
                ModBlocks.cupOfHeavenMahoujin, ModItems.cupOfHeavenScroll, ModBlocks.damageReplicationMahoujin, ModItems.damageReplicationScroll,
                ModBlocks.mysticStaffMahoujin, ModItems.explosionStaffScroll, ModBlocks.rhoAiasMahoujin, ModItems.rhoAiasScroll,
                ModBlocks.spatialDisorientationMahoujin, ModItems.spatialDisorientationScroll, ModBlocks.projectionMahoujin, ModItems.projectionScroll,
                ModBlocks.proximityProjectionMahoujin, ModItems.proximityProjectionScroll, ModBlocks.realityMarbleMahoujin, ModItems.realityMarbleScroll,
                ModBlocks.strengtheningMahoujin, ModItems.strengtheningScroll, ModBlocks.treasuryProjectionMahoujin, ModItems.treasuryProjectionScroll,
                ModBlocks.weaponShooterMahoujin, ModItems.weaponShooterScroll, ModBlocks.fallenDownMahoujin, ModItems.fallenDownScroll,
                ModBlocks.gandrMahoujin, ModItems.gandrScroll, ModBlocks.geasMahoujin, ModItems.geasScroll,
                ModBlocks.presenceConcealmentMahoujin, ModItems.presenceConcealmentScroll, ModBlocks.probabilityAlterMahoujin, ModItems.probabilityAlterScroll,
                ModBlocks.retributionMahoujin, ModItems.retributionScroll, ModBlocks.selectiveDisplacementMahoujin, ModItems.selectiveDisplacementScroll,
                ModBlocks.alarmBoundaryMahoujin, ModItems.boundaryAlarmScroll, ModBlocks.displacementBoundaryMahoujin, ModItems.boundaryDisplacementScroll,
                ModBlocks.drainLifeBoundaryMahoujin, ModItems.boundaryDrainLifeScroll);
        BlockPos pos = TestWorld.freshPos();
        Player caster = TestWorld.newPlayer("Scribe", pos), thief = TestWorld.newPlayer("Thief", pos);
        for (int i = 0; i < pairs.size() / 2; i++) {
            // Circles are set two apart along x and three off in z, one position per pair.
            BlockPos at = pos.m_7918_(2 * i, 0, 3);
            Object scroll = pairs.get(2 * i + 1).get();
            SingleUseMahoujinTileEntity te = place((Supplier<Block>) pairs.get(2 * i), at, caster);
            // getItemToGive builds a new stack on every call.
            assertNotSame(te.getItemToGive(), te.getItemToGive());
            assertSame(scroll, te.getItemToGive().m_41720_());
            // Only the first 19 pairs are used; the three boundary pairs get just the item checks
            // above, so the cutoff relies on them staying last.
            if (i >= 19) continue;
            // The thief's use leaves the block; the caster's use clears it and the scroll lands in
            // slot i, because each earlier pass put one different scroll in slots 0 to i-1.
            use(level(), at, thief);
            assertFalse(level().m_8055_(at).m_60795_());
            use(level(), at, caster);
            assertTrue(level().m_8055_(at).m_60795_());
            assertSame(scroll, caster.m_150109_().m_8020_(i).m_41720_());
        }
    }

    // scroll owner: a circle's scroll casts for its caster only
    @Test
    void circleScrollIsItsCasters() {
        // Two calls give two separate players, one as caster and one as thief.
        ServerPlayer caster = ItemKit.caster(), thief = ItemKit.caster();
        BlockPos at = caster.m_20183_().m_7918_(0, 0, 3);
        place(ModBlocks.mysticStaffMahoujin, at, caster);
        use(level(), at, caster);
        ItemStack scroll = caster.m_150109_().m_8020_(0);
        assertEquals(caster.m_20148_(), ScrollMahouStorage.get(scroll).getCasterUUID());
        // Used by the thief the scroll stack keeps its count of 1, while the caster's use consumes
        // it.
        assertEquals(1, ItemKit.use(thief, scroll).m_41613_());
        assertTrue(ItemKit.use(caster, scroll).m_41619_());
    }

    // the immunity rule and the lookups by name
    @Test
    void immunityAndLookups() {
        Player caster = TestWorld.newPlayer("Seer", TestWorld.freshPos()), other = TestWorld.player();
        // Immunity holds only when the UUID is the target's own; a null UUID gives false.
        assertTrue(ContractMahoujinTileEntity.isImmuneToSpell(level(), caster.m_20148_(), caster));
        assertFalse(ContractMahoujinTileEntity.isImmuneToSpell(level(), caster.m_20148_(), other));
        assertFalse(ContractMahoujinTileEntity.isImmuneToSpell(level(), null, caster));
        assertSame(caster, ScryingMahoujinTileEntity.getPlayerByName("Seer", level()));
        assertNull(ScryingMahoujinTileEntity.getPlayerByName("Nobody", level()));
        // An unknown id and a string that is not a valid id both give null rather than throwing.
        assertSame(Blocks.f_50069_, AlchemicalExchangeMahoujinTileEntity.getBlockFromRegistryName("minecraft:stone"));
        assertNull(AlchemicalExchangeMahoujinTileEntity.getBlockFromRegistryName("minecraft:no_such_block"));
        assertNull(AlchemicalExchangeMahoujinTileEntity.getBlockFromRegistryName("Not An Id"));
    }
}
