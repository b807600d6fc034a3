/*
 * Sends an entity id and an invisible flag as five bytes (int then boolean). On the client it
 * queues ClientPacketHandler.ripperInvis with them on the main thread, and
 * RipperInvisPotion.notify sends it to the entity's trackers.
 */
package pelbelia.mahoutsukai.networking;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Tells a client that an entity became invisible through the Ripper, or visible again. */
public class RipperInvisPacket {
    int entityId;
    boolean invisible;
    public RipperInvisPacket(int entityId, boolean invisible) {
        this.entityId = entityId;
        this.invisible = invisible;
    }

    public static void encode(RipperInvisPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.writeBoolean(msg.invisible);
    }

    public static RipperInvisPacket decode(FriendlyByteBuf buf) {
        // Reads run left to right, matching the int-then-boolean order of encode.
        return new RipperInvisPacket(buf.readInt(), buf.readBoolean());
    }

    public static void handle(final RipperInvisPacket message, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> ClientPacketHandler.ripperInvis(message));
        context.get().setPacketHandled(true);
    }
}
