// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.IntTag: only what the mod calls, plain behaviour.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private final int data;
    private IntTag(int data) { this.data = data; }
    public static IntTag m_128679_(int v) { return new IntTag(v); }
    @Override public byte m_7060_() { return TAG_INT; }
    @Override public Number m_8103_() { return data; }
    @Override public String toString() { return data + ""; }
}
