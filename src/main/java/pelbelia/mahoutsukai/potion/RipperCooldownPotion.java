/*
 * Neutral cooldown effect coloured from (252,45,45). Its NoShowMobEffectExtensions-based client
 * extension shows it in the inventory and the GUI only while
 * MTConfig.SHOW_MORGAN_CALIBURN_COOLDOWN is true. The flag is read on every call, so a changed
 * value applies without rebuilding the effect.
 */
package pelbelia.mahoutsukai.potion;

import java.util.function.Consumer;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

import pelbelia.mahoutsukai.config.MTConfig;

public class RipperCooldownPotion extends MobEffect {
    protected RipperCooldownPotion() {
        super(MobEffectCategory.NEUTRAL, ModEffects.getColorNumber(252,45,45));
    }

    @Override
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
        consumer.accept(new NoShowMobEffectExtensions() {
            @Override
            public boolean isVisibleInInventory(MobEffectInstance instance) {
                return MTConfig.SHOW_MORGAN_CALIBURN_COOLDOWN;
            }

            @Override
            public boolean isVisibleInGui(MobEffectInstance instance) {
                return MTConfig.SHOW_MORGAN_CALIBURN_COOLDOWN;
            }
        });

    }
}
