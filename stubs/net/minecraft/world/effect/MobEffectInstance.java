// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffectInstance: only what the mod calls, plain behaviour.
package net.minecraft.world.effect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration, amplifier;
    private boolean ambient, visible, showIcon;
    public MobEffectInstance(MobEffect e, int duration) { this(e, duration, 0); }
    public MobEffectInstance(MobEffect e, int duration, int amplifier) { this(e, duration, amplifier, false, true, true); }
    public MobEffectInstance(MobEffect e, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        effect = e; this.duration = duration; this.amplifier = amplifier; this.ambient = ambient; this.visible = visible; this.showIcon = showIcon;
    }
    public MobEffect m_19544_() { return effect; }
    public int m_19557_() { return duration; }
    public int m_19564_() { return amplifier; }
    public boolean m_19571_() { return ambient; }
    public boolean m_19572_() { return visible; }
    public boolean m_19575_() { return showIcon; }
    /**
     * A weaker effect with a longer duration is simply discarded here, where Minecraft keeps it as
     * a hidden effect that resumes later.
     */
    public boolean m_19558_(MobEffectInstance o) {
        boolean changed = false;
        if (o.amplifier > amplifier) { amplifier = o.amplifier; duration = o.duration; changed = true; }
        else if (o.amplifier == amplifier && (o.duration == -1 || duration != -1 && o.duration > duration)) { duration = o.duration; changed = true; }
        if (o.ambient != ambient || o.visible != visible || o.showIcon != showIcon) { ambient = o.ambient; visible = o.visible; showIcon = o.showIcon; changed = true; }
        return changed;
    }
    public boolean tickDown(LivingEntity e) {
        if (duration == -1) { if (effect.m_6584_(duration, amplifier)) effect.m_6742_(e, amplifier); return true; }
        if (duration > 0 && effect.m_6584_(duration, amplifier)) effect.m_6742_(e, amplifier);
        return duration > 0 && --duration > 0;
    }
    public CompoundTag m_19555_(CompoundTag t) {
        // Id is written as a registry-name string here; Minecraft writes a numeric id, and Forge
        // adds a separate string key.
        t.m_128359_("Id", String.valueOf(ForgeRegistries.MOB_EFFECTS.getKey(effect)));
        t.m_128405_("Duration", duration); t.m_128405_("Amplifier", amplifier);
        t.m_128379_("Ambient", ambient); t.m_128379_("ShowParticles", visible); t.m_128379_("ShowIcon", showIcon);
        return t;
    }
    public static MobEffectInstance m_19560_(CompoundTag t) {
        MobEffect e = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(t.m_128461_("Id")));
        return e == null ? null : new MobEffectInstance(e, t.m_128451_("Duration"), t.m_128451_("Amplifier"), t.m_128471_("Ambient"), t.m_128471_("ShowParticles"), t.m_128471_("ShowIcon"));
    }
    @Override public String toString() { return effect + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
