// Stand-in for Forge 47's net.minecraftforge.client.extensions.common.IClientMobEffectExtensions: only what the mod calls, plain behaviour.
package net.minecraftforge.client.extensions.common;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

public interface IClientMobEffectExtensions {
    IClientMobEffectExtensions DEFAULT = new IClientMobEffectExtensions() {};

    /**
     * Runs initializeClient on every lookup; Forge runs it once when the effect is built and reads
     * the stored result.
     */
    static IClientMobEffectExtensions of(MobEffect effect) {
        IClientMobEffectExtensions[] h = {DEFAULT};
        effect.initializeClient(e -> h[0] = e);
        return h[0];
    }
    static IClientMobEffectExtensions of(MobEffectInstance instance) { return of(instance.m_19544_()); }

    default boolean isVisibleInInventory(MobEffectInstance instance) { return true; }
    default boolean isVisibleInGui(MobEffectInstance instance) { return true; }
}
