package pelbelia.mahoutsukai.networking;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.util.Utils;

/** Ends a possession, both ways: a sneaking possessor asks, the server clears the flag, the client takes its camera back. */
public class DonePossessingPacket {
    public DonePossessingPacket() {}

    public static void encode(DonePossessingPacket msg, FriendlyByteBuf buf) {}

    public static DonePossessingPacket decode(FriendlyByteBuf buf) {
        return new DonePossessingPacket();
    }

    public static void handle(final DonePossessingPacket message, Supplier<NetworkEvent.Context> context) {
        ServerPlayer sender = context.get().getSender();
        context.get().enqueueWork(() -> {
            if (sender != null) handleDonePossess(message, sender);
            else ClientPacketHandler.donePossessing();
        });
        context.get().setPacketHandled(true);
    }

    /** Server side: clears the player's possession flag and tells its client. message may be null. */
    public static void handleDonePossess(DonePossessingPacket message, Player player) {
        IMahou mahou = Utils.getPlayerMahou(player);
        if (mahou != null) mahou.setPossessing(false);
        if (player instanceof ServerPlayer) PacketHandler.sendTo((ServerPlayer) player, new DonePossessingPacket());
    }
}
