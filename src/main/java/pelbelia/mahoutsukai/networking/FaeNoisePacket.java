/*
 * Sends a sound, its category, a whole-block position, a volume and a pitch to the client, where
 * ClientPacketHandler.faeNoiseHandler gets the decoded packet. The sound travels as the int that
 * registry BuiltInRegistries.f_256894_ gives for it through m_7447_, and the reader turns that int
 * back with m_7942_ on the same registry, so both sides need matching registry ids.
 */
package pelbelia.mahoutsukai.networking;

import io.netty.buffer.ByteBuf;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;

public class FaeNoisePacket {
    float vol;
    float pit;
    int x;
    int y;
    int z;
    SoundEvent sound;
    SoundSource cat;
    public FaeNoisePacket() { }

    public FaeNoisePacket(int x, int y, int z, SoundEvent sound, SoundSource cat, float volume, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.sound = sound;
        this.cat = cat;
        this.vol = volume;
        this.pit = pitch;
    }

    public void fromBytes(ByteBuf buf) {
        // The read order is sound, category, x, y, z, volume, pitch, which mirrors toBytes: 28
        // bytes in all.
        sound = BuiltInRegistries.f_256894_.m_7942_(buf.readInt());
        cat = readEnumValue(SoundSource.class, buf);
        x = buf.readInt();
        y = buf.readInt();
        z = buf.readInt();
        vol = buf.readFloat();
        pit = buf.readFloat();
    }

    //there's definitely a better way of getting the class here but what is it?
    public <T extends Enum<T>> T readEnumValue(Class<T> enumClass, ByteBuf buf) {
        // The int indexes the enum's constants in declaration order, matching ordinal() on the
        // writer; a value below zero or past the last constant throws
        // ArrayIndexOutOfBoundsException.
        return enumClass.getEnumConstants()[buf.readInt()];
    }

    public void toBytes(ByteBuf buf) {
        buf.writeInt(BuiltInRegistries.f_256894_.m_7447_(sound));
        buf.writeInt(cat.ordinal());
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
        buf.writeFloat(vol);
        buf.writeFloat(pit);
    }

    public static void encode(FaeNoisePacket msg, FriendlyByteBuf buf) {
        msg.toBytes(buf);
    }

    public static FaeNoisePacket decode(FriendlyByteBuf buf) {
        FaeNoisePacket msg = new FaeNoisePacket();
        msg.fromBytes(buf);
        return msg;
    }

    public static void handle(final FaeNoisePacket message, Supplier<NetworkEvent.Context> context) {
        ClientPacketHandler.faeNoiseHandler(message);
        context.get().setPacketHandled(true);
    }
}
