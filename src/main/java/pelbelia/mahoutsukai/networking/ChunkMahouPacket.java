/*
 * Sends one chunk's full set of lake block positions to the client, with the chunk's coordinates.
 * encode writes the coordinates, a count and each position packed as a long; decode rebuilds a
 * fresh set in that order, and handle queues ClientPacketHandler.chunkMahou to replace the
 * client's set.
 */
package pelbelia.mahoutsukai.networking;

import io.netty.util.internal.ConcurrentSet;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** The whole murky-lake block set of one chunk, for the client's copy. */
public class ChunkMahouPacket {
    /**
     * A concurrent set, so it can be read while another thread changes it.
     */
    ConcurrentSet<BlockPos> lakeBlocks;
    int chunkX;
    int chunkZ;
    public ChunkMahouPacket(ConcurrentSet<BlockPos> lakeBlocks, int chunkX, int chunkZ) {
        this.lakeBlocks = lakeBlocks;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    /**
     * Layout: chunkX, chunkZ, a count, then one long per position; e.g. three blocks take 4 + 4 +
     * 4 + 3 * 8 = 36 bytes.
     */
    public static void encode(ChunkMahouPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.chunkX);
        buf.writeInt(msg.chunkZ);
        // A null set is sent as count 0, so it arrives as an empty set and the client's set is
        // cleared.
        buf.writeInt(msg.lakeBlocks == null ? 0 : msg.lakeBlocks.size());
        if (msg.lakeBlocks != null) msg.lakeBlocks.forEach(p -> buf.writeLong(p.m_121878_()));
    }

    public static ChunkMahouPacket decode(FriendlyByteBuf buf) {
        // Arguments are evaluated left to right, so chunkX is read before chunkZ, matching encode.
        ChunkMahouPacket msg = new ChunkMahouPacket(new ConcurrentSet<>(), buf.readInt(), buf.readInt());
        // Reads exactly as many longs as the count says; a count of zero or less reads none.
        for (int n = buf.readInt(); n > 0; n--) msg.lakeBlocks.add(BlockPos.m_122022_(buf.readLong()));
        return msg;
    }

    public static void handle(final ChunkMahouPacket message, Supplier<NetworkEvent.Context> context) {
        // The client set is replaced on the game thread, not the network thread.
        context.get().enqueueWork(() -> ClientPacketHandler.chunkMahou(message));
        context.get().setPacketHandled(true);
    }
}
