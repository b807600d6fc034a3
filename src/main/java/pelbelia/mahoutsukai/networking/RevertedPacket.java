/*
 * Sends an entity id and a flag as five bytes (int then boolean). On the client it queues
 * ClientPacketHandler.reverted with them on the main thread.
 */
package pelbelia.mahoutsukai.networking;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Tells a client that an entity became reverted or stopped being reverted. */
public class RevertedPacket {
    int entityId;
    boolean reverted;
    public RevertedPacket(int entityId, boolean reverted) {
        this.entityId = entityId;
        this.reverted = reverted;
    }

    public static void encode(RevertedPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.writeBoolean(msg.reverted);
    }

    public static RevertedPacket decode(FriendlyByteBuf buf) {
        // Reads run left to right, matching the int-then-boolean order of encode; swapping the
        // writes would break decoding.
        return new RevertedPacket(buf.readInt(), buf.readBoolean());
    }

    public static void handle(final RevertedPacket message, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> ClientPacketHandler.reverted(message));
        context.get().setPacketHandled(true);
    }
}
