/*
 * A spell scroll keyed "insight_eyes" whose cast gives the user the INSIGHT effect for
 * EyesPotion.DURATION.
 */
package pelbelia.mahoutsukai.item.spells.eyes;

import net.minecraft.world.entity.player.Player;

import pelbelia.mahoutsukai.capability.scrollmahou.IScrollMahou;
import pelbelia.mahoutsukai.item.spells.SpellScroll;
import pelbelia.mahoutsukai.potion.EyesPotion;
import pelbelia.mahoutsukai.potion.ModEffects;
import pelbelia.mahoutsukai.util.EffectUtil;

public class InsightEyesSpellScroll extends SpellScroll {
    public InsightEyesSpellScroll() {
        super("insight_eyes");
    }

    @Override
    public boolean doSpell(Player user, IScrollMahou scrollMahou) {
        // The scroll capability is not checked, so this runs even when scrollMahou is null.
        EffectUtil.buff(user, ModEffects.INSIGHT, false, EyesPotion.DURATION);
        // The cast always reports success, whatever the buff call did.
        return true;
    }
}
