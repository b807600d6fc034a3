package pelbelia.mahoutsukai.item.spells.secret.ripper;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

import pelbelia.mahoutsukai.potion.ModEffects;
import pelbelia.mahoutsukai.util.EffectUtil;

/** A knife meant to be held in both hands; the Ripper effects look for a pair of them. */
public class TheRipper extends SwordItem {
    public TheRipper() {
        super(Tiers.IRON, 3, -2.4f, new Properties());
    }

    /** A hit ends the holder's ripper invisibility; RIPPER_INVIS_COOLDOWN's end brings it back. */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        EffectUtil.debuff(attacker, ModEffects.RIPPER_INVISIBILITY);
        EffectUtil.buff(attacker, ModEffects.RIPPER_INVIS_COOLDOWN, false, 100, false);
        return super.m_7579_(stack, target, attacker);
    }
}
