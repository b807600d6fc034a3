/*
 * Carries one int page from client to server, where the handler looks up the sender's IMahou and
 * stores the page on the main thread.
 */
package pelbelia.mahoutsukai.networking;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.util.Utils;

/** To the server: the page the player turned the guidebook to, saved as its guide page. */
public class GuidePagePacket {
    int page;

    public GuidePagePacket(int page) {
        this.page = page;
    }

    /**
     * Four bytes on the wire, which decode reads back as the only field.
     */
    public static void encode(GuidePagePacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.page);
    }

    public static GuidePagePacket decode(FriendlyByteBuf buf) {
        return new GuidePagePacket(buf.readInt());
    }

    public static void handle(GuidePagePacket msg, Supplier<NetworkEvent.Context> context) {
        // The capability is looked up as the packet arrives. If the sender has no IMahou, nothing
        // is queued and the page is dropped.
        IMahou mahou = Utils.getPlayerMahou(context.get().getSender());
        if (mahou != null) context.get().enqueueWork(() -> mahou.setGuidePage(msg.page));
        context.get().setPacketHandled(true);
    }
}
