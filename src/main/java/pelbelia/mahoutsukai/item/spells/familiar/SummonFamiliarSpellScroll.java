/*
 * A spell scroll keyed "summon_familiar" whose cast calls
 * SummonFamiliarSpellEffect.summonFamiliar.
 */
package pelbelia.mahoutsukai.item.spells.familiar;

import net.minecraft.world.entity.player.Player;

import pelbelia.mahoutsukai.capability.scrollmahou.IScrollMahou;
import pelbelia.mahoutsukai.effects.familiar.SummonFamiliarSpellEffect;
import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class SummonFamiliarSpellScroll extends SpellScroll {
    public SummonFamiliarSpellScroll() {
        super("summon_familiar");
    }

    @Override
    public boolean doSpell(Player user, IScrollMahou scrollMahou) {
        // The result ignores how the summon went: any non-null capability counts as a successful
        // cast, and a null one fails before anything is summoned.
        if (scrollMahou != null) {
            SummonFamiliarSpellEffect.summonFamiliar(user);
            return true;
        }
        return false;
    }
}
