/*
 * Holds one CompoundTag that encode and decode pass through m_130079_ and m_130260_. On the main
 * thread, the handler feeds the tag to deserializeNBT of the IMahou of
 * MahouTsukaiMod.proxy.getPlayer().
 */
package pelbelia.mahoutsukai.networking;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.util.Utils;

/** To the client: the player's whole IMahou state, copied into the local player's capability. */
public class MahouSyncPacket {
    public CompoundTag mahou;

    public MahouSyncPacket(CompoundTag mahou) {
        this.mahou = mahou;
    }

    public static void encode(MahouSyncPacket msg, FriendlyByteBuf buf) {
        buf.m_130079_(msg.mahou);
    }

    public static MahouSyncPacket decode(FriendlyByteBuf buf) {
        return new MahouSyncPacket(buf.m_130260_());
    }

    public static void handle(final MahouSyncPacket message, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            // The player is resolved inside the queued task, when the work runs. If the lookup
            // gives no IMahou, the tag is discarded without error.
            IMahou mahou = Utils.getPlayerMahou(MahouTsukaiMod.proxy.getPlayer());
            if (mahou != null) mahou.deserializeNBT(message.mahou);
        });
        context.get().setPacketHandled(true);
    }
}
