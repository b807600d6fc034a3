// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffects: only what the mod calls, plain behaviour.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    public static final MobEffect f_19607_ = reg("fire_resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 0xE49A3A));
    public static final MobEffect f_19608_ = reg("water_breathing", new MobEffect(MobEffectCategory.BENEFICIAL, 0x2E5299));
    private static MobEffect reg(String name, MobEffect e) { ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", name), e); return e; }
}
