package pelbelia.mahoutsukai.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/** Base of the mystic-eyes effects held by their caster. */
public class EyesPotion extends MobEffect {
    public EyesPotion(int color) {
        super(MobEffectCategory.BENEFICIAL, color);
    }
}
