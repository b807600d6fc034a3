/*
 * Drives the familiar spells by using scroll items directly and by posting Forge events by hand on
 * MinecraftForge.EVENT_BUS. The familiar is then read from SummonFamiliarSpellEffect.familiarMap,
 * keyed by the player's m_20148_. cast puts the scroll in the main hand, calls m_7203_ on its item
 * and empties the hand again, so no scroll is left in hand after a cast. Most tests make their own
 * named player at a fresh position. possessAndStop uses the shared player and moves it back at the
 * end.
 */
package pelbelia.mahoutsukai.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.effects.familiar.PossessEntityEffect;
import pelbelia.mahoutsukai.effects.familiar.SummonFamiliarSpellEffect;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.potion.ModEffects;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.Utils;

/** EFF-04 to EFF-11: the familiar spells, the familiar's search and garden, and possession. */
class FamiliarTest {
    /**
     * Read once when the class loads; every helper and test here shares this level.
     */
    static ServerLevel level = TestWorld.level();

    static void cast(Player p, RegistryObject<Item> scroll) {
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(scroll.get()));
        p.m_21205_().m_41720_().m_7203_(level, p, InteractionHand.MAIN_HAND);
        p.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    static FamiliarEntity summon(ServerPlayer p) {
        cast(p, ModItems.summonFamiliarScroll);
        return SummonFamiliarSpellEffect.familiarMap.get(p.m_20148_());
    }

    static boolean possessing(Player p) {
        // Possession state is read from the "possessing" key of the capability's serialised tag.
        return Utils.getPlayerMahou(p).serializeNBT().m_128471_("possessing");
    }

    static Spider spider(Vec3 at) {
        Spider s = new Spider(EntityType.f_20479_, level);
        s.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        level.m_7967_(s);
        return s;
    }

    static List<Entity> blast(Entity... near) {
        List<Entity> hit = new ArrayList<>(List.of(near));
        // The hit list is mutable because a Detonate handler may remove entries. The returned list
        // shows which entities the explosion still affects after the handlers have run.
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, new Explosion(level, null, 0, 64, 0, 4, null), hit));
        return hit;
    }

    static boolean interact(Player p, InteractionHand hand, FamiliarEntity f) {
        // Returns the bus result, which is true when a handler cancelled the event.
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(p, hand, f));
    }

    @Test
    void summonAndReplace() {
        ServerPlayer p = TestWorld.newPlayer("Summoner", TestWorld.freshPos());
        FamiliarEntity first = summon(p);
        assertTrue(level.entityList().contains(first));
        assertEquals(p.m_20148_(), first.m_21805_());
        // The familiar appears at the eye position plus m_20154_. A second summon makes the first
        // one report false from m_6084_ and returns a different entity, which is the one the map
        // now holds.
        assertEquals(p.m_146892_().m_82549_(p.m_20154_()), first.m_20182_());
        FamiliarEntity second = summon(p);
        assertFalse(first.m_6084_());
        assertTrue(second.m_6084_() && second != first);
    }

    @Test
    void searchBlockAndHoliday() {
        BlockPos pos = TestWorld.freshPos();
        ServerPlayer owner = TestWorld.newPlayer("Owner", pos), other = TestWorld.newPlayer("Other", pos);
        FamiliarEntity f = summon(owner);
        // The fog projector is placed at 3, -2, 4 from the familiar, and another player offers its
        // block item with the main hand. After 20 ticks the owner's interesting block is that
        // position and the owner has INTERESTING_BLOCK.
        BlockPos block = f.m_20183_().m_7918_(3, -2, 4);
        level.m_46597_(block, ModBlocks.fogProjector.get().m_49966_());
        other.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModBlocks.fogProjectorBlockItem));
        interact(other, InteractionHand.MAIN_HAND, f);
        TestWorld.tick(20);
        assertEquals(block, Utils.getPlayerMahou(owner).getFamiliarInterestingBlock());
        assertTrue(EffectUtil.hasBuff(owner, ModEffects.INTERESTING_BLOCK));
        // Of all these interactions, only the owner's main hand, which cast left empty, sets
        // holiday. The other player's offhand, item-holding main hand and empty hand leave it
        // false, and so does the owner's offhand. Setting holiday also clears searchBlock.
        interact(other, InteractionHand.OFF_HAND, f);
        interact(other, InteractionHand.MAIN_HAND, f);
        assertFalse(f.holiday);
        other.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        interact(other, InteractionHand.MAIN_HAND, f);
        assertFalse(f.holiday);
        interact(owner, InteractionHand.OFF_HAND, f);
        assertFalse(f.holiday);
        interact(owner, InteractionHand.MAIN_HAND, f);
        assertTrue(f.holiday);
        assertNull(f.searchBlock);
    }

    @Test
    void gardenPacifies() {
        ServerPlayer p = TestWorld.newPlayer("Gardener", TestWorld.freshPos());
        cast(p, ModItems.familiarGardenScroll);
        // A garden cast before any familiar exists gives the spider no PEACEFUL_GARDEN; the cast
        // after summon does.
        Spider s = spider(p.m_20182_().m_82520_(3, 0, 0));
        TestWorld.tick(1);
        assertFalse(EffectUtil.hasBuff(s, ModEffects.PEACEFUL_GARDEN));
        FamiliarEntity f = summon(p);
        cast(p, ModItems.familiarGardenScroll);
        TestWorld.tick(1);
        assertTrue(EffectUtil.hasBuff(s, ModEffects.PEACEFUL_GARDEN) && EffectUtil.hasBuff(p, ModEffects.PEACEFUL_GARDEN));
        // Under the garden, a LivingTickEvent clears the target set by m_6710_ and an attack event
        // on the spider is cancelled. A hit leaves its health unchanged, and the explosion keeps
        // only the item entity in its list. An attack on the item entity is not cancelled.
        s.m_6710_(p);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(s));
        assertNull(s.m_5448_());
        assertTrue(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(p, s)));
        float health = s.m_21223_();
        s.m_6469_(s.m_269291_().m_269104_(p, p), 4F);
        assertEquals(health, s.m_21223_());
        ItemEntity item = new ItemEntity(EntityType.ITEM, level);
        assertFalse(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(p, item)));
        assertEquals(List.of(item), blast(s, p, item));
        // With both buffs removed, attacks are no longer cancelled and the blast keeps both the
        // spider and the player.
        EffectUtil.debuff(p, ModEffects.PEACEFUL_GARDEN);
        EffectUtil.debuff(s, ModEffects.PEACEFUL_GARDEN);
        assertFalse(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(p, s)));
        assertEquals(List.of(s, p), blast(s, p));
        s.m_146870_();
        f.m_146870_();
    }

    @Test
    void recallAndSwap() {
        ServerPlayer p = TestWorld.newPlayer("Recaller", TestWorld.freshPos());
        FamiliarEntity f = summon(p);
        BlockPos away = TestWorld.freshPos();
        f.m_6021_(away.m_123341_() + 0.5, away.m_123342_(), away.m_123343_() + 0.5);
        cast(p, ModItems.recallFamiliarScroll);
        // Recall puts the familiar exactly on the caster. Swap exchanges places, but the caster
        // lands on the block corner of away, not on the +0.5 centre where the familiar stood.
        assertEquals(p.m_20182_(), f.m_20182_());
        Vec3 start = p.m_20182_();
        f.m_6021_(away.m_123341_() + 0.5, away.m_123342_(), away.m_123343_() + 0.5);
        cast(p, ModItems.swapFamiliarScroll);
        assertEquals(start, f.m_20182_());
        assertEquals(new Vec3(away.m_123341_(), away.m_123342_(), away.m_123343_()), p.m_20182_());
    }

    @Test
    void possessAndStop() {
        ServerPlayer p = TestWorld.player();
        Vec3 home = p.m_20182_();
        BlockPos pos = TestWorld.freshPos();
        p.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        // The first cast, with nothing in front, leaves possessing false. With a spider 3 ahead
        // and half a block below the eye, the second cast makes the client's m_91288_ entity carry
        // the spider's id.
        cast(p, ModItems.possessEntityScroll);
        assertFalse(possessing(p));
        Spider s = spider(p.m_146892_().m_82520_(0, -0.5, 3));
        cast(p, ModItems.possessEntityScroll);
        Minecraft mc = Minecraft.m_91087_();
        assertTrue(possessing(p));
        assertEquals(s.m_19879_(), mc.m_91288_().m_19879_());
        // Setting m_20260_ on the client player for one tick ends possession, and m_91288_ returns
        // to the local player.
        mc.f_91074_.m_20260_(true);
        TestWorld.tick(1);
        mc.f_91074_.m_20260_(false);
        assertFalse(possessing(p));
        assertSame(mc.f_91074_, mc.m_91288_());
        // possessEntityServer still returns true for the player after possession ends, and false
        // for null.
        assertTrue(PossessEntityEffect.possessEntityServer(p));
        assertFalse(PossessEntityEffect.possessEntityServer(null));
        s.m_146870_();
        p.m_6021_(home.f_82479_, home.f_82480_, home.f_82481_);
    }
}
