// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.FloatTag: only what the mod calls, plain behaviour.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private final float data;
    private FloatTag(float data) { this.data = data; }
    public static FloatTag m_128566_(float v) { return new FloatTag(v); }
    @Override public byte m_7060_() { return TAG_FLOAT; }
    @Override public Number m_8103_() { return data; }
    @Override public String toString() { return data + "f"; }
}
