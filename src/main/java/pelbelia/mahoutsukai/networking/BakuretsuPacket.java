/*
 * Carries an explosion's centre, radius and one player's knockback from server to client. encode
 * and decode write and read the fields in one fixed order, and handle queues
 * ClientPacketHandler.bakuretsu on the client thread.
 */
package pelbelia.mahoutsukai.networking;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** An explosion for a client to show, with the knockback its player takes. */
public class BakuretsuPacket {
    /**
     * Explosion centre in world coordinates.
     */
    double x;
    double y;
    double z;
    /**
     * Radius in blocks; it sets the particle count and spread on the client.
     */
    int radius;
    /**
     * kx, ky and kz are the velocity added to the receiving player.
     */
    float kx;
    float ky;
    float kz;
    public BakuretsuPacket(double x, double y, double z, int radius, float kx, float ky, float kz) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.kx = kx;
        this.ky = ky;
        this.kz = kz;
    }

    /**
     * Fixed layout of three doubles, one int and three floats, 40 bytes in all; decode must read
     * in this same order.
     */
    public static void encode(BakuretsuPacket msg, FriendlyByteBuf buf) {
        buf.writeDouble(msg.x);
        buf.writeDouble(msg.y);
        buf.writeDouble(msg.z);
        buf.writeInt(msg.radius);
        buf.writeFloat(msg.kx);
        buf.writeFloat(msg.ky);
        buf.writeFloat(msg.kz);
    }

    /**
     * Java evaluates arguments left to right, so the reads line up with the write order in encode.
     */
    public static BakuretsuPacket decode(FriendlyByteBuf buf) {
        return new BakuretsuPacket(buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readInt(), buf.readFloat(), buf.readFloat(), buf.readFloat());
    }

    public static void handle(final BakuretsuPacket message, Supplier<NetworkEvent.Context> context) {
        // The client handler runs later on the game thread; the packet is marked handled straight
        // away.
        context.get().enqueueWork(() -> ClientPacketHandler.bakuretsu(message));
        context.get().setPacketHandled(true);
    }
}
