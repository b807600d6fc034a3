/*
 * A spell scroll keyed "familiars_garden" whose cast is handed to FamiliarsGardenEffect.
 */
package pelbelia.mahoutsukai.item.spells.familiar;

import net.minecraft.world.entity.player.Player;

import pelbelia.mahoutsukai.capability.scrollmahou.IScrollMahou;
import pelbelia.mahoutsukai.effects.familiar.FamiliarsGardenEffect;
import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class FamiliarsGardenSpellScroll extends SpellScroll {
    public FamiliarsGardenSpellScroll() {
        super("familiars_garden");
    }

    /**
     * A null scroll capability fails the cast before familiarGarden is called; otherwise that
     * call's result decides success.
     */
    @Override
    public boolean doSpell(Player user, IScrollMahou scrollMahou) {
        return scrollMahou != null && FamiliarsGardenEffect.familiarGarden(user);
    }
}
