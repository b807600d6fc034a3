// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.AttributeModifier: only what the mod calls, plain behaviour.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id; private final double amount; private final Operation operation;
    /**
     * The name argument is dropped here, while Minecraft keeps it for the modifier's name getter.
     */
    public AttributeModifier(UUID id, String name, double amount, Operation op) { this.id = id; this.amount = amount; operation = op; }
    public UUID m_22209_() { return id; }
    public double m_22218_() { return amount; }
    public Operation m_22217_() { return operation; }
    @Override public boolean equals(Object o) { return o instanceof AttributeModifier m && m.id.equals(id); }
    @Override public int hashCode() { return id.hashCode(); }
    public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }
}
