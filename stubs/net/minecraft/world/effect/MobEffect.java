// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffect: only what the mod calls, plain behaviour.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    private final int color;
    /**
     * No method here adds to this map, so both attribute methods below do nothing, unlike
     * Minecraft.
     */
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();
    /**
     * The category is discarded here; Minecraft keeps it and returns it from the effect's category
     * getter.
     */
    public MobEffect(MobEffectCategory category, int color) { this.color = color; }
    public int m_19484_() { return color; }
    public String m_19481_() { ResourceLocation k = ForgeRegistries.MOB_EFFECTS.getKey(this); return k == null ? "effect.unregistered" : "effect." + k.m_135827_() + "." + k.m_135815_(); }
    public void m_6742_(LivingEntity e, int amplifier) { }
    public boolean m_6584_(int duration, int amplifier) { return false; }
    public void m_6385_(LivingEntity e, AttributeMap map, int amplifier) {
        modifiers.forEach((a, m) -> {
            AttributeInstance i = map.m_22146_(a);
            i.m_22130_(m);
            i.m_22125_(new AttributeModifier(m.m_22209_(), m_19481_() + " " + amplifier, m.m_22218_() * (amplifier + 1), m.m_22217_()));
        });
    }
    public void m_6386_(LivingEntity e, AttributeMap map, int amplifier) { modifiers.forEach((a, m) -> map.m_22146_(a).m_22130_(m)); }
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) { }
    @Override public String toString() { return m_19481_(); }
}
