/*
 * Checks two exchange spells on the shared test player: how the damage exchange charges and trades
 * a hit for mana, and which entity receives the immunity exchange buff. Server and client
 * capability copies are compared to confirm that each change is synced. The finally blocks restore
 * health, uses, mana and position so that later tests see the player as before.
 */
package pelbelia.mahoutsukai.effects.exchange;

import static org.junit.jupiter.api.Assertions.*;

import example.ExampleHost;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.capability.mahou.PlayerManaManager;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.potion.ModEffects;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.Utils;

class ExchangeEffectsTest {
    // EFF-01, EFF-02
    @Test
    void chargesThenExchangesAHitForMana() {
        ServerPlayer p = TestWorld.player();
        IMahou m = Utils.getPlayerMahou(p), client = Utils.getPlayerMahou(ExampleHost.client.f_91074_);
        int mana = m.getStoredMana();
        try {
            // From 8 uses, one call leaves exactly MTConfig.DAMAGE_EXCHANGE_CAP on both the server
            // and client copies. A null user returns false.
            m.setDamageExchangeUses(8);
            assertTrue(DamageExchangeSpellEffect.addProtectionToUser(p));
            assertEquals(MTConfig.DAMAGE_EXCHANGE_CAP, m.getDamageExchangeUses());
            assertEquals(MTConfig.DAMAGE_EXCHANGE_CAP, client.getDamageExchangeUses());
            assertFalse(DamageExchangeSpellEffect.addProtectionToUser(null));

            m.setDamageExchangeUses(3);
            m.setStoredMana(10);
            // f_19802_ is set to 0 before each hit, and both hits below are expected to change
            // health.
            p.f_19802_ = 0;
            p.m_6469_(new DamageSource(DamageTypes.f_268724_, null, null), 4.7f);
            // A 4.7 hit with 3 uses leaves health at max minus DAMAGE_EXCHANGE_REDUCE_TO. It adds
            // 4 * DAMAGE_EXCHANGE_MANA_GAIN to the 10 mana, so the gain uses the damage cut down
            // to 4, and it spends one use.
            assertEquals(p.m_21233_() - MTConfig.DAMAGE_EXCHANGE_REDUCE_TO, p.m_21223_(), 1e-4);
            assertEquals(10 + 4 * MTConfig.DAMAGE_EXCHANGE_MANA_GAIN, m.getStoredMana());
            assertEquals(2, m.getDamageExchangeUses());
            assertEquals(2, client.getDamageExchangeUses());

            p.f_19802_ = 0;
            p.m_21153_(p.m_21233_());
            // A hit of 3 from the m_269264_ source takes full damage and leaves uses at 2, so that
            // damage type is not exchanged.
            p.m_6469_(p.m_269291_().m_269264_(), 3f);
            assertEquals(p.m_21233_() - 3, p.m_21223_(), 1e-4);
            assertEquals(2, m.getDamageExchangeUses());
        } finally {
            p.m_21153_(p.m_21233_());
            m.setDamageExchangeUses(0);
            m.setStoredMana(mana);
            PlayerManaManager.updateClientMahou(p, m);
        }
    }

    // EFF-03
    @Test
    void immunityGoesToTheEntityLookedAtElseToTheCaster() {
        ServerPlayer p = TestWorld.player();
        Vec3 home = p.m_20182_();
        var pos = TestWorld.freshPos();
        p.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        Spider s = EntityType.f_20479_.m_20615_(p.m_9236_());
        try {
            assertTrue(ImmunityExchangeSpellEffect.buffImmunityExchange(p));
            assertEquals(MTConfig.IMMUNITY_EXCHANGE_TIME, EffectUtil.getEffectDuration(p, ModEffects.IMMUNITY_EXCHANGE));
            EffectUtil.debuff(p, ModEffects.IMMUNITY_EXCHANGE);

            // The spider is placed 6 blocks along the look vector from the eye and 0.4 lower. With
            // it there, the buff goes to the spider and not to the caster.
            Vec3 at = p.m_146892_().m_82549_(p.m_20252_(1f).m_82490_(6));
            s.m_6034_(at.f_82479_, at.f_82480_ - 0.4, at.f_82481_);
            p.m_9236_().m_7967_(s);
            assertTrue(ImmunityExchangeSpellEffect.buffImmunityExchange(p));
            assertTrue(EffectUtil.hasBuff(s, ModEffects.IMMUNITY_EXCHANGE));
            assertFalse(EffectUtil.hasBuff(p, ModEffects.IMMUNITY_EXCHANGE));
        } finally {
            s.m_146870_();
            p.m_6021_(home.f_82479_, home.f_82480_, home.f_82481_);
        }
    }
}
