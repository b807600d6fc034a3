// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSource: only what the mod calls, plain behaviour.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity causing;
    /**
     * The direct entity is dropped here; Minecraft keeps it as the source's direct entity, apart
     * from the causing one.
     */
    public DamageSource(Holder<DamageType> type, Entity direct, Entity causing) { this.type = type; this.causing = causing; }
    public DamageSource(ResourceKey<DamageType> key, Entity direct, Entity causing) { this(new Holder.Direct<>(DamageTypes.get(key)), direct, causing); }
    public Entity m_7639_() { return causing; }
    public DamageType m_269415_() { return type.m_203334_(); }
    public String m_19385_() { return m_269415_().msgId(); }
    public boolean m_269533_(TagKey<DamageType> tag) { return tag.contains(m_269415_()); }
    public boolean m_276093_(ResourceKey<DamageType> key) { return DamageTypes.get(key) == m_269415_(); }
    public boolean bypassesArmor() { return m_276093_(DamageTypes.MAGIC) || m_276093_(DamageTypes.INDIRECT_MAGIC) || m_276093_(DamageTypes.DROWN) || m_276093_(DamageTypes.STARVE) || m_276093_(DamageTypes.f_268724_); }
    @Override public String toString() { return "DamageSource (" + m_19385_() + ")"; }
}
