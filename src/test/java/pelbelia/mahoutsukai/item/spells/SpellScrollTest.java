/*
 * Casts spell scrolls through ItemKit's helpers. Each test gets a new caster with full mana,
 * builds scrolls with a recorded owner or none, and uses them from the main hand. It then checks
 * whether the stack was consumed (empty) or kept (count 1), what mana was paid, and the spell's
 * effect in the world. One test covers who may cast, creative players, the client side, low mana
 * and a full inventory; another covers the familiar, exchange and mystic code scrolls. Static
 * settings changed here are restored in finally blocks.
 */
package pelbelia.mahoutsukai.item.spells;

import static org.junit.jupiter.api.Assertions.*;
import static pelbelia.mahoutsukai.item.ItemKit.*;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.effects.familiar.SummonFamiliarSpellEffect;
import pelbelia.mahoutsukai.entity.FamiliarEntity;
import pelbelia.mahoutsukai.entity.mahoujin.FallenDownEntity;
import pelbelia.mahoutsukai.item.FaeEssence;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.item.spells.mystic.MysticStaff.MysticStaff;
import pelbelia.mahoutsukai.item.spells.mystic.SpatialDisorientation.SpatialDisorientationStaff;
import pelbelia.mahoutsukai.potion.ModEffects;
import pelbelia.mahoutsukai.render.particle.ParticlePetal;
import pelbelia.mahoutsukai.util.Utils;

class SpellScrollTest {
    /**
     * True when any stack in the f_35974_ list, the 36 slots filled in the full-inventory case,
     * holds an item of class c.
     */
    static boolean holds(ServerPlayer p, Class<?> c) {
        return p.m_150109_().f_35974_.stream().anyMatch(s -> c.isInstance(s.m_41720_()));
    }

    // CIR-24, CIR-25, CIR-26, CIR-27
    @Test
    void mysticScrollsCastTheirSpells() {
        ServerPlayer p = caster();
        int full = mana(p);
        // A scroll owned by the caster is consumed, puts a MysticStaff in the inventory and costs
        // MYSTIC_STAFF_SUMMON_MANA_COST.
        ItemStack staff = use(p, scroll(ModItems.explosionStaffScroll.get(), p.m_20148_()));
        assertTrue(staff.m_41619_());
        assertTrue(holds(p, MysticStaff.class));
        assertEquals(full - MTConfig.MYSTIC_STAFF_SUMMON_MANA_COST, mana(p));
        use(p, scroll(ModItems.spatialDisorientationScroll.get(), p.m_20148_()));
        assertTrue(holds(p, SpatialDisorientationStaff.class));

        Spider spider = spider(p.m_20182_().m_82520_(0, 0, 4));
        int before = mana(p);
        // The caster is unhurt, so damage replication has nothing to pass on: the scroll is kept
        // and no mana is spent.
        assertFalse(use(p, scroll(ModItems.damageReplicationScroll.get(), null)).m_41619_());
        assertEquals(before, mana(p));
        // After the caster loses 6 health, the same scroll is consumed and the spider 4 blocks
        // along +z loses exactly 6.
        p.m_21153_(p.m_21233_() - 6);
        float health = spider.m_21223_();
        assertTrue(use(p, scroll(ModItems.damageReplicationScroll.get(), null)).m_41619_());
        assertEquals(health - 6, spider.m_21223_(), 1e-4);
        assertEquals(before - MTConfig.DAMAGE_REPLICATION_MANA_COST, mana(p));
        // doSpell with a null second argument returns false.
        assertFalse(((SpellScroll) ModItems.damageReplicationScroll.get()).doSpell(p, null));

        ServerPlayer watcher = TestWorld.player();
        var home = watcher.m_20182_();
        // A second player stands 3 blocks from the caster while the rho aias scroll is used and is
        // moved back afterwards.
        watcher.m_6034_(p.m_20185_(), p.m_20186_(), p.m_20189_() + 3);
        long petals = Minecraft.m_91087_().f_91061_.all().stream().filter(ParticlePetal.class::isInstance).count();
        assertTrue(use(p, scroll(ModItems.rhoAiasScroll.get(), null)).m_41619_());
        // Using the scroll adds exactly 21 petal particles on the client.
        assertEquals(petals + 21, Minecraft.m_91087_().f_91061_.all().stream().filter(ParticlePetal.class::isInstance).count());
        watcher.m_6034_(home.f_82479_, home.f_82480_, home.f_82481_);
    }

    // CIR-26 (full inventory), caster check, creative rule, mana and side
    @Test
    void onlyItsCasterOrAnyoneForUnownedScrollsCastsAndPays() {
        ServerPlayer p = caster();
        // A scroll owned by another UUID stays in hand and gives no staff. The fallen down scroll
        // in the same case starts no item use.
        assertEquals(1, use(p, scroll(ModItems.explosionStaffScroll.get(), UUID.randomUUID())).m_41613_());
        assertFalse(holds(p, MysticStaff.class));
        assertEquals(1, use(p, scroll(ModItems.fallenDownScroll.get(), UUID.randomUUID())).m_41613_());
        assertFalse(p.m_6117_());
        // A scroll owned by FaeEssence.faeID is consumed when this caster uses it.
        assertTrue(use(p, scroll(ModItems.explosionStaffScroll.get(), FaeEssence.faeID)).m_41619_());
        assertTrue(use(p, scroll(ModItems.explosionStaffScroll.get(), new UUID(0, 0))).m_41619_());
        ItemStack client = scroll(ModItems.explosionStaffScroll.get(), null);
        // Using the scroll with the client player and level leaves the stack at 1.
        client.m_41682_(Minecraft.m_91087_().f_91073_, Minecraft.m_91087_().f_91074_, net.minecraft.world.InteractionHand.MAIN_HAND);
        assertEquals(1, client.m_41613_());

        // With mana one short of the cost, the scroll is kept and the mana is untouched.
        Utils.getPlayerMahou(p).setStoredMana(MTConfig.MYSTIC_STAFF_SUMMON_MANA_COST - 1);
        assertEquals(1, use(p, scroll(ModItems.explosionStaffScroll.get(), null)).m_41613_());
        assertEquals(MTConfig.MYSTIC_STAFF_SUMMON_MANA_COST - 1, mana(p));

        ServerPlayer c = caster();
        // A creative caster with someone else's scroll keeps the scroll yet still receives the
        // staff. With CREATIVE_MODE_SPELLS on, an unowned scroll is consumed, and the static flag
        // is reset in finally.
        c.creative = true;
        assertEquals(1, use(c, scroll(ModItems.explosionStaffScroll.get(), UUID.randomUUID())).m_41613_());
        assertTrue(holds(c, MysticStaff.class));
        MTConfig.CREATIVE_MODE_SPELLS = true;
        try {
            assertTrue(use(c, scroll(ModItems.explosionStaffScroll.get(), null)).m_41619_());
        } finally {
            MTConfig.CREATIVE_MODE_SPELLS = false;
        }

        ServerPlayer f = caster();
        // All 36 slots are filled with full stacks, so the scroll is used up but no staff ends up
        // in the inventory.
        for (int i = 0; i < 36; i++) f.m_150109_().f_35974_.set(i, new ItemStack(Items.f_42656_, 64));
        assertTrue(use(f, scroll(ModItems.explosionStaffScroll.get(), null)).m_41619_());
        assertFalse(holds(f, MysticStaff.class));
    }

    // scrolls that call the first commit's spells; the mystic code channels only a held Fallen Down scroll
    @Test
    void scrollsCallTheirSpells() {
        ServerPlayer p = caster();
        // The summon scroll stores the familiar in familiarMap under the caster's UUID.
        assertTrue(use(p, scroll(ModItems.summonFamiliarScroll.get(), null)).m_41619_());
        FamiliarEntity familiar = SummonFamiliarSpellEffect.familiarMap.get(p.m_20148_());
        assertNotNull(familiar);
        p.m_6021_(p.m_20185_() + 10, p.m_20186_(), p.m_20189_());
        // After the caster moves 10 blocks, recall brings the familiar within 1 block.
        assertTrue(use(p, scroll(ModItems.recallFamiliarScroll.get(), null)).m_41619_());
        assertTrue(familiar.m_20182_().m_82554_(p.m_20182_()) < 1);
        familiar.m_6021_(p.m_20185_() + 20, p.m_20186_(), p.m_20189_());
        // Swap trades places: the familiar stood 20 blocks further in x, so afterwards the
        // caster's block x is the familiar's plus 20.
        assertTrue(use(p, scroll(ModItems.swapFamiliarScroll.get(), null)).m_41619_());
        assertEquals(familiar.m_20183_().m_123341_() + 20, p.m_20183_().m_123341_());
        assertTrue(use(p, scroll(ModItems.familiarGardenScroll.get(), null)).m_41619_());

        assertTrue(use(p, scroll(ModItems.damageExchangeScroll.get(), null)).m_41619_());
        // Damage exchange sets the use count to 5, or to DAMAGE_EXCHANGE_CAP if that is lower.
        assertEquals(Math.min(5, MTConfig.DAMAGE_EXCHANGE_CAP), Utils.getPlayerMahou(p).getDamageExchangeUses());
        assertTrue(use(p, scroll(ModItems.immunityExchangeScroll.get(), null)).m_41619_());
        assertTrue(p.m_21023_(ModEffects.IMMUNITY_EXCHANGE.get()));
        // The possess and gandr scrolls are not consumed in this setup.
        assertEquals(1, use(p, scroll(ModItems.possessEntityScroll.get(), null)).m_41613_());
        assertEquals(1, use(p, scroll(ModItems.gandrScroll.get(), null)).m_41613_());

        ItemStack code = new ItemStack(ModItems.mysticCode.get());
        // The mystic code reads its scrolls from a MysticCodeInventory list of compound tags, type
        // 10.
        code.m_41784_().m_128365_("MysticCodeInventory", new net.minecraft.nbt.ListTag());
        code.m_41783_().m_128437_("MysticCodeInventory", 10).add(scroll(ModItems.damageExchangeScroll.get(), null).m_41739_(new net.minecraft.nbt.CompoundTag()));
        Utils.getPlayerMahou(p).setDamageExchangeUses(0);
        // A damage exchange scroll inside the code does nothing when the code is used: the use
        // count stays 0 and no item use starts.
        use(p, code);
        assertEquals(0, Utils.getPlayerMahou(p).getDamageExchangeUses());
        assertFalse(p.m_6117_());
        code.m_41783_().m_128437_("MysticCodeInventory", 10).add(scroll(ModItems.fallenDownScroll.get(), null).m_41739_(new net.minecraft.nbt.CompoundTag()));
        // With a fallen down scroll added, the code spawns a FallenDownEntity near the caster and
        // keeps the caster using the item. After m_21253_ the circle is gone within 4 ticks.
        use(p, code);
        FallenDownEntity circle = near(FallenDownEntity.class, p).get(0);
        TestWorld.tick(4);
        assertTrue(circle.m_6084_() && p.m_6117_());
        p.m_21253_();
        TestWorld.tick(4);
        assertFalse(circle.m_6084_());
    }
}
