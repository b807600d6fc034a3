/*
 * Drives the alarm, displacement and drain life boundary circles in the shared TestWorld. Each
 * test places a circle with the Circles helpers, switches it on with a use, and advances server
 * ticks. It then checks chat messages, mana, health, positions and saved state. Several tests
 * shorten static MTConfig cycles or drain the default player's mana, so restore must run after
 * each one to undo that.
 */
package pelbelia.mahoutsukai.tile;

import static org.junit.jupiter.api.Assertions.*;
import static pelbelia.mahoutsukai.tile.Circles.*;

import net.minecraft.core.BlockPos;
import net.minecraft.client.KeyMapping;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.network.chat.Component;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import com.mojang.authlib.GameProfile;
import example.ExampleHost;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.Keybinds;
import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.capability.scrollmahou.ScrollMahouStorage;
import pelbelia.mahoutsukai.item.FaeEssence;
import pelbelia.mahoutsukai.item.spells.SpellScroll;
import pelbelia.mahoutsukai.tile.boundary.AlarmBoundaryMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.boundary.BoundaryMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.boundary.DisplacementBoundaryMahoujinTileEntity;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.Utils;

class BoundaryTest {
    /**
     * MTConfig fields are static and TestWorld.player() outlives each test, so this writes back an
     * alarm cycle of 20 and a mana cycle of 10 and refills that player's mana to its maximum; any
     * new test that changes another config field needs a matching reset here.
     */
    @AfterEach
    void restore() {
        MTConfig.ALARM_BARRIER_CYCLE = 20;
        MTConfig.ALARM_BARRIER_MANA_CYCLE = 10;
        Utils.getPlayerMahou(TestWorld.player()).setStoredMana(Utils.getPlayerMahou(TestWorld.player()).getMaxMana());
    }

    // CIR-01, CIR-02, CIR-07, CIR-08, CIR-09, CIR-10
    @Test
    void alarmSwitchedOnByItsCasterWarnsOfNewcomers() {
        // Shorter cycles let the scan and the upkeep both happen within the handful of ticks this
        // test advances.
        MTConfig.ALARM_BARRIER_CYCLE = 5;
        MTConfig.ALARM_BARRIER_MANA_CYCLE = 1;
        BlockPos pos = TestWorld.freshPos();
        Player caster = TestWorld.newPlayer("Warden", pos.m_7918_(-40, 0, 0));
        AlarmBoundaryMahoujinTileEntity te = place(ModBlocks.alarmBoundaryMahoujin, pos, caster);
        use(level(), pos, caster);
        assertTrue(te.getSwitchOn());
        // The tag's custom name is what the alarm adopts: after the thrown item is tied to the
        // caster's UUID and six ticks pass, getAlarmName returns "Gate".
        ItemStack tag = new ItemStack(Items.f_42656_).m_41714_(Component.m_237113_("Gate"));
        ItemEntity thrown = new ItemEntity(level(), pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, tag);
        thrown.f_31988_ = caster.m_20148_();
        level().m_7967_(thrown);
        TestWorld.tick(6);
        assertNotNull(te.entitiesInBarrier);
        assertEquals("Gate", te.getAlarmName());
        Spider spider = spawn(EntityType.f_20479_, pos.m_123341_() + 3, pos.m_123342_(), pos.m_123343_());
        TestWorld.tick(5);
        // The message is the alarm name, a colon, the spider's display name and a fixed sentence;
        // ten more ticks still leave one message, so the same intruder is not announced twice
        // while detected stays true.
        assertEquals("Gate: " + spider.m_5446_().getString() + " has entered your boundary.", caster.messages.get(0).getString());
        assertTrue(te.detected);
        TestWorld.tick(10);
        assertEquals(1, caster.messages.size());
        assertEquals(Utils.getPlayerMahou(caster).getMaxMana() - MTConfig.ALARM_BARRIER_MANA_COST, Utils.getPlayerMahou(caster).getStoredMana());
        // The client level's copy of the tile entity also reports switched on, so the state has
        // been sent to the client.
        AlarmBoundaryMahoujinTileEntity onClient = (AlarmBoundaryMahoujinTileEntity) ExampleHost.client.f_91073_.m_7702_(pos);
        assertTrue(onClient.getSwitchOn());
        // A fresh tile entity loaded from te's saved tag must carry the switch state, alarm name
        // and caster UUID, covering the save and load round trip.
        AlarmBoundaryMahoujinTileEntity loaded = new AlarmBoundaryMahoujinTileEntity(pos, te.m_58900_());
        loaded.m_142466_(te.m_187482_());
        assertEquals(List.of(true, "Gate", caster.m_20148_()), List.of(loaded.getSwitchOn(), loaded.getAlarmName(), loaded.getCasterUUID()));
    }

    // CIR-01, CIR-03, CIR-04, CIR-06: who may switch, redstone, the cancel key, upkeep
    @Test
    void switchRedstoneCancelAndUpkeep() {
        MTConfig.ALARM_BARRIER_MANA_CYCLE = 1;
        BlockPos pos = TestWorld.freshPos();
        Player owner = TestWorld.player(), stranger = TestWorld.newPlayer("Stranger", pos.m_7918_(-40, 0, 0));
        IMahou mana = Utils.getPlayerMahou(owner);
        AlarmBoundaryMahoujinTileEntity te = place(ModBlocks.alarmBoundaryMahoujin, pos, owner);
        // A stranger's use neither switches the circle on nor makes it perform.
        use(level(), pos, stranger);
        assertFalse(te.getSwitchOn() || te.shouldIPerformBarrier());
        use(level(), pos, owner);
        assertTrue(te.shouldIPerformBarrier());
        // With this block state set beside the circle, shouldIPerformBarrier turns false; the next
        // line sets AIR back so the barrier can run again.
        level().m_46597_(pos.m_7918_(1, 0, 0), Blocks.f_50330_.m_49966_());
        assertFalse(te.shouldIPerformBarrier());
        level().m_46597_(pos.m_7918_(1, 0, 0), EffectUtil.AIR);
        spawn(EntityType.f_20479_, pos.m_123341_() + 2, pos.m_123342_(), pos.m_123343_());
        MTConfig.ALARM_BARRIER_CYCLE = 5;
        // With the mana cycle at 1 and the barrier cycle at 5, mana runs from 7 to 2 within 36
        // ticks with the spider detected; five ticks later it is 0 and detected is false, so
        // detection stops once upkeep runs out.
        mana.setStoredMana(7);
        TestWorld.tick(36);
        assertEquals(List.of(2, true), List.of(mana.getStoredMana(), te.detected));
        TestWorld.tick(5);
        assertEquals(List.of(0, false), List.of(mana.getStoredMana(), te.detected));
        mana.setStoredMana(7);
        // The cancel key switches the circle off, and mana stays at 7 over the next 20 ticks, so a
        // switched-off circle charges nothing.
        KeyMapping.click(Keybinds.cancel.getKeyCode());
        TestWorld.tick(20);
        assertFalse(te.getSwitchOn());
        assertEquals(7, mana.getStoredMana());
        // Once the caster is a player built on FaeEssence.faeID, a stranger's use switches the
        // circle on and makes the stranger its caster.
        te.setCaster(new ServerPlayer(ExampleHost.server, level(), new GameProfile(FaeEssence.faeID, "Fae")));
        use(level(), pos, stranger);
        assertEquals(List.of(true, stranger.m_20148_()), List.of(te.getSwitchOn(), te.getCasterUUID()));
        // A circle placed with a null placer has no caster, and even the owner's use cannot switch
        // it on.
        AlarmBoundaryMahoujinTileEntity unowned = place(ModBlocks.alarmBoundaryMahoujin, pos.m_7918_(0, 0, 30), null);
        use(level(), unowned.m_58899_(), owner);
        assertFalse(unowned.getSwitchOn() || unowned.shouldIPerformBarrier());
        BoundaryMahoujinTileEntity bare = new BoundaryMahoujinTileEntity(pos, te.m_58900_());
        // Defaults of the base boundary type: mana cost 0, mana cycle 20, barrier cycle 20, radius
        // 10.
        assertEquals(List.of(0, 20, 20, 10), List.of(bare.getManaCost(), bare.getManaCycle(), bare.getBarrierCycle(), bare.getBarrierRadius()));
        // With spell cloth set under the circle, even a stranger's use removes the circle block;
        // the next test shows that the stranger gets no scroll from it.
        level().m_46597_(pos.m_7495_(), ModBlocks.spellClothBlock.get().m_49966_());
        use(level(), pos, stranger);
        assertTrue(level().m_8055_(pos).m_60795_());
    }

    // a boundary on spell cloth, picked up, hands its caster its scroll; a stranger gets none
    @Test
    void boundaryOnClothIsPickedUpAsItsScroll() {
        Player stranger = TestWorld.newPlayer("Passer", TestWorld.freshPos());
        // Each pass uses a fresh position and a new caster, so the caster's inventory holds only
        // this circle's scroll.
        for (Supplier<? extends Block> block : List.of(ModBlocks.alarmBoundaryMahoujin, ModBlocks.displacementBoundaryMahoujin, ModBlocks.drainLifeBoundaryMahoujin)) {
            BlockPos pos = TestWorld.freshPos();
            Player caster = TestWorld.newPlayer("Drawer", pos.m_7918_(-40, 0, 0));
            level().m_46597_(pos.m_7495_(), ModBlocks.spellClothBlock.get().m_49966_());
            BoundaryMahoujinTileEntity te = place(block, pos, caster);
            // getItemToGive gives the scroll type before pickup; the caster's use must clear the
            // block and leave exactly one non-empty stack of that item, whose ScrollMahouStorage
            // caster UUID is the caster's.
            Item scroll = te.getItemToGive().m_41720_();
            assertInstanceOf(SpellScroll.class, scroll);
            use(level(), pos, caster);
            assertTrue(level().m_8055_(pos).m_60795_());
            List<ItemStack> got = caster.m_150109_().f_35974_.stream().filter(st -> !st.m_41619_()).toList();
            assertEquals(List.of(scroll, 1, caster.m_20148_()), List.of(got.get(0).m_41720_(), got.size(), ScrollMahouStorage.get(got.get(0)).getCasterUUID()));
            // The circle is placed again at the same spot for the stranger; after all three block
            // types the stranger's main inventory must still be entirely empty.
            place(block, pos, caster);
            use(level(), pos, stranger);
        }
        assertTrue(stranger.m_150109_().f_35974_.stream().allMatch(ItemStack::m_41619_));
    }

    // CIR-11, CIR-12, CIR-13
    @Test
    void displacementPushesIntrudersOutAlongTheirLook() {
        BlockPos pos = TestWorld.freshPos();
        int x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
        Player owner = TestWorld.newPlayer("Keeper", pos.m_7918_(2, 0, 2));
        DisplacementBoundaryMahoujinTileEntity te = place(ModBlocks.displacementBoundaryMahoujin, pos, owner);
        // Spiders start at (x+3.5, z+0.5), (x+9.5, z+5.5) and (x-2.5, z+0.5); the first two get
        // -90 from one rotation setter and lookingDown gets 90 from another, and a block is set at
        // (x+10, y, z).
        Spider inside = spawn(EntityType.f_20479_, x + 3.5, y, z + 0.5), onEdge = spawn(EntityType.f_20479_, x + 9.5, y, z + 5.5);
        Spider lookingDown = spawn(EntityType.f_20479_, x - 2.5, y, z + 0.5);
        inside.m_146922_(-90);
        onEdge.m_146922_(-90);
        lookingDown.m_146926_(90);
        level().m_46597_(new BlockPos(x + 10, y, z), Blocks.f_50069_.m_49966_());
        use(level(), pos, owner);
        // After one full DISPLACEMENT_BARRIER_CYCLE plus a tick, inside ends on top of the block
        // at (x+10, y, z), so at y+1. onEdge is left where it was. The owner ends at (x+2.5, y,
        // z+2.5). lookingDown ends at (x-3, y, z).
        TestWorld.tick(MTConfig.DISPLACEMENT_BARRIER_CYCLE + 1);
        assertEquals(new Vec3(x + 10, y + 1, z), inside.m_20182_());
        assertEquals(new Vec3(x + 9.5, y, z + 5.5), onEdge.m_20182_());
        assertEquals(new Vec3(x + 2.5, y, z + 2.5), owner.m_20182_());
        assertEquals(new Vec3(x - 3, y, z), lookingDown.m_20182_());
        // With the last two arguments 0 and 0, getDestination from inside's starting point returns
        // the block it stands in, (x+3, y, z).
        assertEquals(new BlockPos(x + 3, y, z), te.getDestination(te, x + 3.5, y, z + 0.5, 0, 0));
    }

    // CIR-14, CIR-15, CIR-16
    @Test
    void drainLifeHurtsIntrudersAndFeedsTheCaster() {
        BlockPos pos = TestWorld.freshPos();
        Player owner = TestWorld.newPlayer("Leech", pos.m_7918_(1, 0, 1));
        IMahou mana = Utils.getPlayerMahou(owner);
        place(ModBlocks.drainLifeBoundaryMahoujin, pos, owner);
        Spider spider = spawn(EntityType.f_20479_, pos.m_123341_() + 3, pos.m_123342_(), pos.m_123343_());
        // The owner's value is set to 10 so the heal can be measured from a known number.
        owner.m_21153_(10);
        use(level(), pos, owner);
        // One cycle plus two ticks takes DRAIN_LIFE_DAMAGE off the spider's maximum and adds
        // DRAIN_LIFE_HEAL_FACTOR to the owner's 10.
        TestWorld.tick(MTConfig.DRAIN_LIFE_BARRIER_CYCLE + 2);
        assertEquals(spider.m_21233_() - MTConfig.DRAIN_LIFE_DAMAGE, spider.m_21223_(), 1e-6);
        assertEquals(10 + MTConfig.DRAIN_LIFE_HEAL_FACTOR, owner.m_21223_(), 1e-6);
        // With the owner back at full, the next cycle raises the second owner value from 15 to 16
        // instead.
        owner.m_21153_(owner.m_21233_());
        owner.m_36324_().m_38705_(15);
        TestWorld.tick(MTConfig.DRAIN_LIFE_BARRIER_CYCLE);
        assertEquals(16, owner.m_36324_().m_38702_());
        // With that value at 20 as well, a cycle refills mana from two below the maximum to the
        // maximum, so the drain goes to health first, then that value, then mana.
        owner.m_36324_().m_38705_(20);
        mana.setStoredMana(mana.getMaxMana() - 2);
        TestWorld.tick(MTConfig.DRAIN_LIFE_BARRIER_CYCLE);
        assertEquals(mana.getMaxMana(), mana.getStoredMana());
    }
}
