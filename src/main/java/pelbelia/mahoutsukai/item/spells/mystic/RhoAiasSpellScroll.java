/*
 * Scroll spell that costs RHO_AIAS_MANA_COST and, given a non-null scroll capability, calls
 * RhoAiasSpellEffect.spawnRhoAias for the user.
 */
package pelbelia.mahoutsukai.item.spells.mystic;

import net.minecraft.world.entity.player.Player;

import pelbelia.mahoutsukai.capability.scrollmahou.IScrollMahou;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.effects.mystic.RhoAiasSpellEffect;
import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class RhoAiasSpellScroll extends SpellScroll {
    public RhoAiasSpellScroll() {
        super("rho_aias");
    }

    @Override
    public int getInitialManaCost() {
        return MTConfig.RHO_AIAS_MANA_COST;
    }

    @Override
    public boolean doSpell(Player user, IScrollMahou scrollMahou) {
        if (scrollMahou != null) {
            // Success is reported as soon as spawnRhoAias returns; nothing from that call is
            // checked.
            RhoAiasSpellEffect.spawnRhoAias(user);
            return true;
        }
        return false;
    }
}
