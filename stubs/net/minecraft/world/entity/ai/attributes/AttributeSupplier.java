// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.AttributeSupplier: only what the mod calls, plain behaviour.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;
    public AttributeSupplier(Map<Attribute, Double> v) { values = Map.copyOf(v); }
    public static Builder m_22244_() { return new Builder(); }
    /**
     * An attribute not in the map gives its own default here, while Minecraft throws
     * IllegalArgumentException.
     */
    public double m_22247_(Attribute a) { return values.getOrDefault(a, a.m_22082_()); }

    public static class Builder {
        private final Map<Attribute, Double> values = new HashMap<>();
        public Builder m_22266_(Attribute a) { values.put(a, a.m_22082_()); return this; }
        public Builder m_22268_(Attribute a, double v) { values.put(a, v); return this; }
        public AttributeSupplier m_22265_() { return new AttributeSupplier(values); }
    }
}
