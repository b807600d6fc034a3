/*
 * A spell scroll keyed "fay_sight_eyes" whose cast gives the user the FAY_SIGHT_EYES effect for
 * EyesPotion.DURATION.
 */
package pelbelia.mahoutsukai.item.spells.eyes;

import net.minecraft.world.entity.player.Player;

import pelbelia.mahoutsukai.capability.scrollmahou.IScrollMahou;
import pelbelia.mahoutsukai.item.spells.SpellScroll;
import pelbelia.mahoutsukai.potion.EyesPotion;
import pelbelia.mahoutsukai.potion.ModEffects;
import pelbelia.mahoutsukai.util.EffectUtil;

public class FaySightEyesSpellScroll extends SpellScroll {
    public FaySightEyesSpellScroll() {
        super("fay_sight_eyes");
    }

    @Override
    public boolean doSpell(Player user, IScrollMahou scrollMahou) {
        // The scroll capability is not checked, so this runs even when scrollMahou is null.
        EffectUtil.buff(user, ModEffects.FAY_SIGHT_EYES, false, EyesPotion.DURATION);
        // The cast always reports success, whatever the buff call did.
        return true;
    }
}
