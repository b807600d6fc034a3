// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.ShortTag: only what the mod calls, plain behaviour.
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private final short data;
    private ShortTag(short data) { this.data = data; }
    public static ShortTag m_129258_(short v) { return new ShortTag(v); }
    @Override public byte m_7060_() { return TAG_SHORT; }
    @Override public Number m_8103_() { return data; }
    @Override public String toString() { return data + "s"; }
}
