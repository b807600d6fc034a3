// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.LongTag: only what the mod calls, plain behaviour.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private final long data;
    private LongTag(long data) { this.data = data; }
    public static LongTag m_128882_(long v) { return new LongTag(v); }
    @Override public byte m_7060_() { return TAG_LONG; }
    @Override public Number m_8103_() { return data; }
    @Override public String toString() { return data + "L"; }
}
