// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.AttributeMap: only what the mod calls, plain behaviour.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();
    public AttributeMap(AttributeSupplier s) { supplier = s; }
    /**
     * An attribute that the supplier lacks gets a new instance at its default here, while
     * Minecraft's getInstance returns null for it.
     */
    public AttributeInstance m_22146_(Attribute a) { return instances.computeIfAbsent(a, k -> new AttributeInstance(k, supplier.m_22247_(k))); }
    public double m_22181_(Attribute a) { return m_22146_(a).m_22135_(); }
}
