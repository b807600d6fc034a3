/*
 * A spell scroll keyed "immunity_exchange" whose cast is handed to ImmunityExchangeSpellEffect.
 */
package pelbelia.mahoutsukai.item.spells.exchange;

import net.minecraft.world.entity.player.Player;

import pelbelia.mahoutsukai.capability.scrollmahou.IScrollMahou;
import pelbelia.mahoutsukai.effects.exchange.ImmunityExchangeSpellEffect;
import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class ImmunityExchangeSpellScroll extends SpellScroll {
    public ImmunityExchangeSpellScroll() {
        super("immunity_exchange");
    }

    /**
     * A null scroll capability fails the cast at once, so buffImmunityExchange only runs when one
     * is present; otherwise its result is the cast's result.
     */
    @Override
    public boolean doSpell(Player user, IScrollMahou scrollMahou) {
        return scrollMahou != null && ImmunityExchangeSpellEffect.buffImmunityExchange(user);
    }
}
