/*
 * Sends an entity id and two doubles, range and space, to ClientPacketHandler.fog on the client.
 * The payload is a fixed 20 bytes, one int then two doubles, and fromBytes must read them in the
 * order that toBytes writes them.
 */
package pelbelia.mahoutsukai.networking;

import io.netty.buffer.ByteBuf;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class FogPacket{
    /**
     * The zero defaults last only until fromBytes overwrites all three fields on decode.
     */
    public int eid = 0;
    public double range = 0;
    public double space = 0;
    public FogPacket() {}
    public FogPacket(int eid, double range, double space){
        this.eid = eid;
        this.range = range;
        this.space = space;
    }

    public void fromBytes(ByteBuf buf) {
        this.eid = buf.readInt();
        this.range = buf.readDouble();
        this.space = buf.readDouble();
    }

    public void toBytes(ByteBuf buf) {

        buf.writeInt(this.eid);
        buf.writeDouble(this.range);
        buf.writeDouble(this.space);
    }

    public static void encode(FogPacket msg, FriendlyByteBuf buf) {
        msg.toBytes(buf);
    }

    public static FogPacket decode(FriendlyByteBuf buf) {
        FogPacket msg = new FogPacket();
        msg.fromBytes(buf);
        return msg;
    }

    public static void handle(final FogPacket message, Supplier<NetworkEvent.Context> context) {
        ClientPacketHandler.fog(message);
        context.get().setPacketHandled(true);
    }
}
