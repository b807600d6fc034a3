package pelbelia.mahoutsukai.networking;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.util.Utils;

/** Ends a possession: the client takes its own player back as camera. */
public class DonePossessingPacket {
    public DonePossessingPacket() {}

    public static void encode(DonePossessingPacket msg, FriendlyByteBuf buf) {}

    public static DonePossessingPacket decode(FriendlyByteBuf buf) {
        return new DonePossessingPacket();
    }

    public static void handle(final DonePossessingPacket message, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(ClientPacketHandler::donePossessing);
        context.get().setPacketHandled(true);
    }

    /** Server side: clears the player's possession flag and tells its client. message may be null. */
    public static void handleDonePossess(DonePossessingPacket message, Player player) {
        IMahou mahou = Utils.getPlayerMahou(player);
        if (mahou != null) mahou.setPossessing(false);
        if (player instanceof ServerPlayer) PacketHandler.sendTo((ServerPlayer) player, new DonePossessingPacket());
    }
}
