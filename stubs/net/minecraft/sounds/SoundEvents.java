// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundEvents: only what the mod calls, plain behaviour.
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11685_ = register("entity.arrow.hit");
    public static final SoundEvent f_11849_ = register("entity.enderman.hurt");
    public static final SoundEvent f_12414_ = register("entity.shulker.hurt");
    public static final SoundEvent f_11913_ = register("entity.generic.explode");

    private static SoundEvent register(String name) {
        ResourceLocation id = new ResourceLocation(name);
        return BuiltInRegistries.f_256894_.register(id, SoundEvent.m_262824_(id));
    }
}
