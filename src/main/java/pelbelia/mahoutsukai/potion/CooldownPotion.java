/*
 * Builds a MobEffect with the NEUTRAL category and grey 0x808080 (8421504), and supplies
 * NoShowMobEffectExtensions as its client extension so no icon is drawn.
 */
package pelbelia.mahoutsukai.potion;

import java.util.function.Consumer;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

/** A hidden, neutral marker whose end subclasses react to. */
public class CooldownPotion extends MobEffect {
    /**
     * Protected, so only subclasses and this package create it.
     */
    protected CooldownPotion() {
        super(MobEffectCategory.NEUTRAL, ModEffects.getColorNumber(128, 128, 128));
    }

    @Override
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
        consumer.accept(new NoShowMobEffectExtensions());
    }
}
