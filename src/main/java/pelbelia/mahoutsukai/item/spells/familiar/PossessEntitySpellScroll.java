/*
 * A spell scroll keyed "possess_entity" whose cast possesses what the user is looking at.
 */
package pelbelia.mahoutsukai.item.spells.familiar;

import net.minecraft.world.entity.player.Player;

import pelbelia.mahoutsukai.capability.scrollmahou.IScrollMahou;
import pelbelia.mahoutsukai.effects.familiar.PossessEntityEffect;
import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class PossessEntitySpellScroll extends SpellScroll {
    public PossessEntitySpellScroll() {
        super("possess_entity");
    }

    /**
     * A null scroll capability fails the cast before possessLookingAt is called; otherwise that
     * call's result decides success.
     */
    @Override
    public boolean doSpell(Player user, IScrollMahou scrollMahou) {
        return scrollMahou != null && PossessEntityEffect.possessLookingAt(user);
    }
}
