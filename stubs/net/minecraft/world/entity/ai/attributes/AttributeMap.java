// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.AttributeMap: only what the mod calls, plain behaviour.
package net.minecraft.world.entity.ai.attributes;

import com.google.common.collect.Multimap;
import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();
    public AttributeMap(AttributeSupplier s) { supplier = s; }
    public AttributeInstance m_22146_(Attribute a) { return instances.computeIfAbsent(a, k -> new AttributeInstance(k, supplier.m_22247_(k))); }
    public boolean m_22171_(Attribute a) { return instances.containsKey(a) || supplier.m_22258_(a); }
    public double m_22181_(Attribute a) { return m_22146_(a).m_22135_(); }
    public double m_22185_(Attribute a) { return m_22146_(a).m_22115_(); }
    public void m_22178_(Multimap<Attribute, AttributeModifier> mods) { mods.forEach((a, m) -> { AttributeInstance i = m_22146_(a); i.m_22130_(m); i.m_22118_(m); }); }
    public void m_22161_(Multimap<Attribute, AttributeModifier> mods) { mods.forEach((a, m) -> m_22146_(a).m_22130_(m)); }
}
