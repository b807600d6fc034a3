// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.DoubleTag: only what the mod calls, plain behaviour.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private final double data;
    private DoubleTag(double data) { this.data = data; }
    public static DoubleTag m_128500_(double v) { return new DoubleTag(v); }
    @Override public byte m_7060_() { return TAG_DOUBLE; }
    @Override public Number m_8103_() { return data; }
    @Override public String toString() { return data + "d"; }
}
