/*
 * Sends three ints, chunkX, chunkZ and entityId, as 12 bytes in that order, then queues
 * ClientPacketHandler.possess with the decoded message on the main thread.
 */
package pelbelia.mahoutsukai.networking;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Tells the possessing player's client to look through the possessed entity. */
public class PossessEntityPacket {
    int chunkX;
    int chunkZ;
    int entityId;
    public PossessEntityPacket(int chunkX, int chunkZ, int entityId) {
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        this.entityId = entityId;
    }

    public static void encode(PossessEntityPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.chunkX);
        buf.writeInt(msg.chunkZ);
        buf.writeInt(msg.entityId);
    }

    public static PossessEntityPacket decode(FriendlyByteBuf buf) {
        // Arguments are evaluated left to right, so the three reads land in the fields in the
        // order encode wrote them. Swapping two writes would swap the chunk coordinates.
        return new PossessEntityPacket(buf.readInt(), buf.readInt(), buf.readInt());
    }

    public static void handle(final PossessEntityPacket message, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> ClientPacketHandler.possess(message));
        context.get().setPacketHandled(true);
    }
}
