// Stand-in for Minecraft 1.20.1's net.minecraft.network.FriendlyByteBuf: only what the mod calls, plain behaviour.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    /**
     * Copies the source's readable bytes; Minecraft wraps the source instead.
     */
    public FriendlyByteBuf(ByteBuf source) { this(); writeBytes(source, source.readerIndex(), source.readableBytes()); }
    public FriendlyByteBuf() { super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE); }


    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) { writeByte(v & 0x7F | 0x80); v >>>= 7; }
        writeByte(v);
        return this;
    }
    public int m_130242_() {
        int v = 0, n = 0;
        byte b;
        do { b = readByte(); v |= (b & 0x7F) << n++ * 7; if (n > 5) throw new RuntimeException("VarInt too big"); } while ((b & 0x80) != 0);
        return v;
    }
    public FriendlyByteBuf m_130072_(String s, int max) {
        // Minecraft also caps UTF-8 byte length here; this checks characters only.
        if (s.length() > max) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + max + ")");
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(b.length);
        writeBytes(b);
        return this;
    }
    public FriendlyByteBuf m_130070_(String s) { return m_130072_(s, 32767); }
    public String m_130136_(int max) {
        int len = m_130242_();
        if (len < 0 || len > max * 3) throw new IllegalStateException("The received encoded string buffer length is invalid: " + len);
        String s = toString(readerIndex(), len, StandardCharsets.UTF_8);
        readerIndex(readerIndex() + len);
        if (s.length() > max) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + max + ")");
        return s;
    }
    public String m_130277_() { return m_130136_(32767); }
    public FriendlyByteBuf m_130077_(UUID id) { writeLong(id.getMostSignificantBits()); writeLong(id.getLeastSignificantBits()); return this; }
    public UUID m_130259_() { return new UUID(readLong(), readLong()); }
    /**
     * Writes SNBT text after the type byte, not Minecraft's binary NBT.
     */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) writeByte(0); else { writeByte(10); m_130072_(tag.toString(), Integer.MAX_VALUE / 4); }
        return this;
    }
    public CompoundTag m_130260_() {
        if (readByte() == 0) return null;
        try { return TagParser.m_129359_(m_130136_(Integer.MAX_VALUE / 4)); } catch (Exception e) { throw new IllegalStateException(e); }
    }
    /**
     * Sends the whole serialized stack; Minecraft writes item id, count and tag.
     */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        writeBoolean(!stack.m_41619_());
        if (!stack.m_41619_()) m_130079_(stack.serializeNBT());
        return this;
    }
    public ItemStack m_130267_() { return readBoolean() ? ItemStack.m_41712_(m_130260_()) : ItemStack.f_41583_; }
}
