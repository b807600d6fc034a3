/*
 * A spell scroll keyed "swap_familiar" whose cast calls RecallFamiliarEffect with the flag true.
 */
package pelbelia.mahoutsukai.item.spells.familiar;

import net.minecraft.world.entity.player.Player;

import pelbelia.mahoutsukai.capability.scrollmahou.IScrollMahou;
import pelbelia.mahoutsukai.effects.familiar.RecallFamiliarEffect;
import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class SwapFamiliarSpellScroll extends SpellScroll {
    public SwapFamiliarSpellScroll() {
        super("swap_familiar");
    }

    /**
     * A null scroll capability fails the cast first; RecallFamiliarSpellScroll makes the same call
     * with false.
     */
    @Override
    public boolean doSpell(Player user, IScrollMahou scrollMahou) {
        return scrollMahou != null && RecallFamiliarEffect.recallFamiliar(user, true);
    }
}
