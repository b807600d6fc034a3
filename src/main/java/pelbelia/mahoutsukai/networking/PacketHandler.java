/*
 * Creates the single SimpleChannel and registers every packet type on it with its encoder,
 * decoder, handler and allowed direction. It then offers helpers that pick a PacketDistributor
 * target: one player, the server, the trackers of an entity, or the trackers of a chunk. Of the 17
 * types, 10 may only go to clients, 6 only to the server, and DonePossessingPacket goes both ways.
 * The two projector packets call inReach before touching the world.
 */
package pelbelia.mahoutsukai.networking;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/** The mod's one packet channel. */
public class PacketHandler {
    private static final String VERSION = "1";
    /**
     * Both ends use the same supplier and equality checks, so a client and server connect on this
     * channel only when both report the version "1". Bump VERSION whenever the packet list or a
     * wire layout changes.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("mahoutsukai", "main"), () -> VERSION, VERSION::equals, VERSION::equals);
    /**
     * Next discriminator; it starts at 0 and rises by one per register call.
     */
    private static int index;

    /**
     * Must run before any packet here is sent or received. Each type's id is its position in this
     * list (EntityPathPacket 0, DonePossessingPacket 6, CancelPacket 16), so both sides need the
     * same order. Inserting a line shifts every id after it.
     */
    public static void init() {
        NetworkDirection toClient = NetworkDirection.PLAY_TO_CLIENT, toServer = NetworkDirection.PLAY_TO_SERVER;
        register(EntityPathPacket.class, EntityPathPacket::encode, EntityPathPacket::decode, EntityPathPacket::handle, toClient);
        register(FaeNoisePacket.class, FaeNoisePacket::encode, FaeNoisePacket::decode, FaeNoisePacket::handle, toClient);
        register(FogPacket.class, FogPacket::encode, FogPacket::decode, FogPacket::handle, toClient);
        register(InsightPacket.class, InsightPacket::encode, InsightPacket::decode, InsightPacket::handle, toClient);
        register(BakuretsuPacket.class, BakuretsuPacket::encode, BakuretsuPacket::decode, BakuretsuPacket::handle, toClient);
        register(ChunkMahouPacket.class, ChunkMahouPacket::encode, ChunkMahouPacket::decode, ChunkMahouPacket::handle, toClient);
        register(DonePossessingPacket.class, DonePossessingPacket::encode, DonePossessingPacket::decode, DonePossessingPacket::handle, null); // both ways
        register(PossessEntityPacket.class, PossessEntityPacket::encode, PossessEntityPacket::decode, PossessEntityPacket::handle, toClient);
        register(RevertedPacket.class, RevertedPacket::encode, RevertedPacket::decode, RevertedPacket::handle, toClient);
        register(RipperInvisPacket.class, RipperInvisPacket::encode, RipperInvisPacket::decode, RipperInvisPacket::handle, toClient);
        register(MahouSyncPacket.class, MahouSyncPacket::encode, MahouSyncPacket::decode, MahouSyncPacket::handle, toClient);
        register(FogProjectorUpdatePacket.class, FogProjectorUpdatePacket::encode, FogProjectorUpdatePacket::decode, FogProjectorUpdatePacket::handle, toServer);
        register(ProjectorRightClickPacket.class, ProjectorRightClickPacket::encode, ProjectorRightClickPacket::decode, ProjectorRightClickPacket::handle, toServer);
        register(MahoujinProjectorUpdatePacket.class, MahoujinProjectorUpdatePacket::encode, MahoujinProjectorUpdatePacket::decode, MahoujinProjectorUpdatePacket::handle, toServer);
        register(GuidePagePacket.class, GuidePagePacket::encode, GuidePagePacket::decode, GuidePagePacket::handle, toServer);
        register(ReplicaDestinationPacket.class, ReplicaDestinationPacket::encode, ReplicaDestinationPacket::decode, ReplicaDestinationPacket::handle, toServer);
        register(CancelPacket.class, CancelPacket::encode, CancelPacket::decode, CancelPacket::handle, toServer);
    }

    private static <M> void register(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                     BiConsumer<M, Supplier<NetworkEvent.Context>> handler, NetworkDirection direction) {
        // Optional.ofNullable turns a null direction into an empty Optional, which leaves the
        // message unrestricted. That is how DonePossessingPacket travels both ways.
        INSTANCE.registerMessage(index++, type, encoder, decoder, handler, Optional.ofNullable(direction));
    }

    public static void sendTo(ServerPlayer player, Object msg) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }

    public static void sendToServer(Object msg) {
        INSTANCE.sendToServer(msg);
    }

    /** To every player tracking the entity, not the entity itself. */
    public static void sendTracking(Entity entity, Object msg) {
        INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity), msg);
    }

    /** True when the block at pos is within the reach of a click (8 blocks), so a player may change it. */
    static boolean inReach(ServerPlayer player, BlockPos pos) {
        // Each of pos's three ints gets 0.5 added before the player's m_20275_ result is compared
        // with 64.0. A result of exactly 64.0 still counts as in reach.
        return player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0;
    }

    /** To every player tracking the chunk that holds pos in that level. */
    public static void sendTrackingBlock(BlockPos pos, Level level, Object msg) {
        INSTANCE.send(PacketDistributor.TRACKING_CHUNK.with(() -> level.m_46745_(pos)), msg);
    }
}
