/*
 * Sends an empty message from client to server; on the server the handler looks up the sender's
 * mahou capability on the game thread and stores the current game time as its cancel time.
 */
package pelbelia.mahoutsukai.networking;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.util.Utils;

/** To the server: the player pressed the cancel key; records the time, which switches off their running boundaries. */
public class CancelPacket {
    /**
     * No payload: the packet's arrival is the whole message.
     */
    public static void encode(CancelPacket msg, FriendlyByteBuf buf) {}

    public static CancelPacket decode(FriendlyByteBuf buf) {
        return new CancelPacket();
    }

    /**
     * The sender is taken from the context on the network thread and used inside the queued work.
     */
    public static void handle(CancelPacket msg, Supplier<NetworkEvent.Context> context) {
        ServerPlayer player = context.get().getSender();
        context.get().enqueueWork(() -> {
            IMahou mahou = Utils.getPlayerMahou(player);
            // A player without the capability is skipped; the stored value is the level's game
            // time in ticks.
            if (mahou != null) mahou.setCancelTime(player.m_9236_().m_46467_());
        });
        context.get().setPacketHandled(true);
    }
}
