/*
 * Length-prefixed string encoding on Netty buffers; the writer and reader are exact mirrors.
 */
package pelbelia.mahoutsukai.util;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

/** Strings on a ByteBuf: a varint byte length, then the UTF-8 bytes. */
public class ByteBufUtils {
    public static String readUTF8String(ByteBuf buf) {
        int len = 0;
        // Seven bits per byte, least significant first, high bit meaning more follow; bytes 0xAC,
        // 0x02 decode to 44 + 2*128 = 300.
        for (int shift = 0; ; shift += 7) {
            byte b = buf.readByte();
            len |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) break;
        }
        return buf.readCharSequence(len, StandardCharsets.UTF_8).toString();
    }

    public static void writeUTF8String(ByteBuf buf, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // The prefix counts UTF-8 bytes, not chars.
        int len = bytes.length;
        while ((len & ~0x7F) != 0) {
            buf.writeByte(len & 0x7F | 0x80);
            len >>>= 7;
        }
        buf.writeByte(len);
        buf.writeBytes(bytes);
    }
}
