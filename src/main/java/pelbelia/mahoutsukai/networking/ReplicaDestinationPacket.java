/*
 * Carries no payload. On the server it stores the sender's dimension and position as the
 * destination of a Replica the sender holds.
 */
package pelbelia.mahoutsukai.networking;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import pelbelia.mahoutsukai.item.replica.Replica;
import pelbelia.mahoutsukai.util.EffectUtil;

/** To the server: the replica in the sender's hand (main hand first) takes the sender's place as its destination. */
public class ReplicaDestinationPacket {
    /**
     * Nothing is written, and decode builds an instance from the implicit default constructor.
     */
    public static void encode(ReplicaDestinationPacket msg, FriendlyByteBuf buf) {}

    public static ReplicaDestinationPacket decode(FriendlyByteBuf buf) {
        return new ReplicaDestinationPacket();
    }

    public static void handle(ReplicaDestinationPacket msg, Supplier<NetworkEvent.Context> context) {
        ServerPlayer player = context.get().getSender();
        context.get().enqueueWork(() -> {
            // The main hand wins when it holds a Replica; otherwise the off-hand is taken, so a
            // sword in the main hand with a Replica in the off-hand still works. The next line
            // repeats the test because the off-hand may hold no Replica either, and then nothing
            // is set.
            ItemStack stack = player.m_21205_().m_41720_() instanceof Replica ? player.m_21205_() : player.m_21206_();
            if (stack.m_41720_() instanceof Replica) Replica.setDestination(stack, EffectUtil.getDimension(player.m_9236_()), player.m_20182_());
        });
        context.get().setPacketHandled(true);
    }
}
