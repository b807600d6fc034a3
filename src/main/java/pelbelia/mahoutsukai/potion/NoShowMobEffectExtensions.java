package pelbelia.mahoutsukai.potion;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

/** Hides an effect's icon in the inventory and on the HUD. */
public class NoShowMobEffectExtensions implements IClientMobEffectExtensions {
    @Override
    public boolean isVisibleInInventory(MobEffectInstance instance) {
        return false;
    }

    @Override
    public boolean isVisibleInGui(MobEffectInstance instance) {
        return false;
    }
}
