// Stand-in for Minecraft 1.20.1's net.minecraft.tags.DamageTypeTags: only what the mod calls, plain behaviour.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> f_268745_ = TagKey.m_203882_(Registries.DAMAGE_TYPE, new ResourceLocation("is_fire"));
    public static final TagKey<DamageType> f_268581_ = TagKey.m_203882_(Registries.DAMAGE_TYPE, new ResourceLocation("is_drowning"));
}
