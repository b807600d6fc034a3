/*
 * A spell scroll keyed "damage_exchange" whose cast is handed to DamageExchangeSpellEffect.
 */
package pelbelia.mahoutsukai.item.spells.exchange;

import net.minecraft.world.entity.player.Player;

import pelbelia.mahoutsukai.capability.scrollmahou.IScrollMahou;
import pelbelia.mahoutsukai.effects.exchange.DamageExchangeSpellEffect;
import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class DamageExchangeSpellScroll extends SpellScroll {
    public DamageExchangeSpellScroll() {
        super("damage_exchange");
    }

    /**
     * A null scroll capability fails the cast at once, so addProtectionToUser only runs when one
     * is present; otherwise its result is the cast's result.
     */
    @Override
    public boolean doSpell(Player user, IScrollMahou scrollMahou) {
        return scrollMahou != null && DamageExchangeSpellEffect.addProtectionToUser(user);
    }
}
