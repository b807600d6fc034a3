// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.Attribute: only what the mod calls, plain behaviour.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    protected Attribute(String id, double def) { descriptionId = id; defaultValue = def; }
    public double m_22082_() { return defaultValue; }
    public double m_6740_(double v) { return v; }
    @Override public String toString() { return descriptionId; }
}
