// Stand-in for Forge 47's net.minecraftforge.network.PacketDistributor: only what the mod calls, plain behaviour.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import java.util.*;
import java.util.function.*;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(p -> List.of(p));
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(null);
    /**
     * Targets every server player in the entity's level except the entity itself; Forge targets
     * only the players tracking the entity.
     */
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(e -> players(e.m_9236_(), e));
    /**
     * Targets every server player in the chunk's level; Forge targets only the players tracking
     * that chunk.
     */
    public static final PacketDistributor<LevelChunk> TRACKING_CHUNK = new PacketDistributor<>(c -> players(c.m_62953_(), null));

    private final Function<T, List<ServerPlayer>> targets;
    private PacketDistributor(Function<T, List<ServerPlayer>> targets) { this.targets = targets; }

    private static List<ServerPlayer> players(Level level, Entity excluded) {
        List<ServerPlayer> l = new ArrayList<>();
        if (level != null && !level.f_46443_) for (Player p : level.m_6907_()) if (p instanceof ServerPlayer sp && p != excluded) l.add(sp);
        return l;
    }

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(this, input); }
    public PacketTarget noArg() { return new PacketTarget(this, () -> null); }

    public static final class PacketTarget {
        private final PacketDistributor<?> distributor;
        private final Supplier<?> input;
        private PacketTarget(PacketDistributor<?> d, Supplier<?> input) { distributor = d; this.input = input; }
        public NetworkDirection getDirection() { return distributor == SERVER ? NetworkDirection.PLAY_TO_SERVER : NetworkDirection.PLAY_TO_CLIENT; }
        @SuppressWarnings("unchecked")
        public List<ServerPlayer> getPlayers() { return distributor.targets == null ? List.of() : ((Function<Object, List<ServerPlayer>>) (Function<?, ?>) distributor.targets).apply(input.get()); }
        public void send(Supplier<Packet<?>> packet) {
            if (distributor == SERVER) { net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_(); if (mc != null && mc.m_91403_() != null) mc.m_91403_().m_104955_(packet.get()); return; }
            for (ServerPlayer p : getPlayers()) if (p.f_8906_ != null) p.f_8906_.m_9829_(packet.get());
        }
    }
}
