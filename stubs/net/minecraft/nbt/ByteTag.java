// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.ByteTag: only what the mod calls, plain behaviour.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private final byte data;
    private ByteTag(byte data) { this.data = data; }
    public static ByteTag m_128266_(byte v) { return new ByteTag(v); }
    public static ByteTag m_128273_(boolean v) { return new ByteTag((byte) (v ? 1 : 0)); }
    @Override public byte m_7060_() { return TAG_BYTE; }
    @Override public Number m_8103_() { return data; }
    @Override public String toString() { return data + "b"; }
}
