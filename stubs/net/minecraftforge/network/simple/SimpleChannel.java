// Stand-in for Forge 47's net.minecraftforge.network.simple.SimpleChannel: only what the mod calls, plain behaviour.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import java.util.*;
import java.util.function.*;

public class SimpleChannel {
    private record Msg<M>(int index, Class<M> type, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {}
    private final ResourceLocation name;
    private final Map<Class<?>, Msg<?>> byType = new HashMap<>();
    private final Map<Integer, Msg<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer, Optional<NetworkDirection> direction) {
        if (byIndex.containsKey(index)) throw new IllegalArgumentException("Duplicate message index " + index + " on channel " + name);
        Msg<M> m = new Msg<>(index, type, direction.orElse(null), Objects.requireNonNull(encoder), Objects.requireNonNull(decoder), Objects.requireNonNull(consumer));
        byType.put(type, m);
        byIndex.put(index, m);
    }

    @SuppressWarnings("unchecked")
    public <M> Packet<?> toVanillaPacket(M message, NetworkDirection direction) {
        Msg<M> m = (Msg<M>) byType.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on channel " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        // The index is written as a variable-length int, where Forge writes one unsigned byte, so
        // indices above 255 stay distinct here but wrap in Forge.
        buf.m_130130_(m.index);
        m.encoder.accept(message, buf);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        return new ChannelPacket(this, direction, bytes);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        NetworkDirection dir = target.getDirection();
        target.send(() -> toVanillaPacket(message, dir));
    }
    public <M> void sendToServer(M message) { send(PacketDistributor.SERVER.noArg(), message); }

    @SuppressWarnings("unchecked")
    private <M> void receive(byte[] bytes, NetworkEvent.Context ctx) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes));
        Msg<M> m = (Msg<M>) byIndex.get(buf.m_130242_());
        if (m == null || (m.direction != null && m.direction != ctx.getDirection())) return;
        m.consumer.accept(m.decoder.apply(buf), () -> ctx);
    }

    public record ChannelPacket(SimpleChannel channel, NetworkDirection direction, byte[] bytes) implements Packet<PacketListener> {
        @Override public void m_5797_(PacketListener l) {
            if (l instanceof ServerGamePacketListenerImpl s) channel.receive(bytes, new NetworkEvent.Context(s.f_9742_, direction, s.f_9743_));
            else channel.receive(bytes, new NetworkEvent.Context(l instanceof ClientPacketListener c ? c.m_104910_() : null, direction, null));
        }
    }
}
