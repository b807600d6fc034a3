/*
 * Collects the positions of BlockEntities that pass a predicate and are linked through one
 * another, using a breadth-first search. Each explore step takes the head of a queue and appends
 * every matching BlockEntity within distance on x and z. buildNetworkIterative runs at most
 * maxIters steps per call. If work may remain, it hands the queue, the explored set and its
 * arguments to MahouJobs as a NodeNetworkJob; otherwise it passes the explored set, filtered
 * through verifyNetwork, to callback.
 */
package pelbelia.mahoutsukai.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;

public class NodeNetworkUtil {

    public static void buildNetworkIterative(UUID uuid, ArrayList<BlockPos> toExplore_, HashSet<BlockPos> explored_, BlockPos pos, Level level, int distance,
                                             int maxIters, Predicate<BlockEntity> predicate, Consumer<HashSet<BlockPos>> callback) {
        var toExplore = toExplore_;
        var explored = explored_;
        if (toExplore == null) {
            toExplore = new ArrayList<>();
        }
        if (explored == null) {
            explored = new HashSet<>();
        }
        // A null pos, or one already explored, adds nothing, so a call that carries an existing
        // queue and set just continues that search.
        if (pos != null && !explored.contains(pos))
            toExplore.add(pos);

        boolean cont = true;
        // If maxIters is zero or less, the loop never runs and cont stays true, so a job is queued
        // with no progress made.
        for (int i = 0; i < maxIters; i ++) {
            cont = explore(toExplore, explored, level, distance, predicate);
            if (!cont) {
                break;
            }
        }
        // explore returns true whenever it processed a node, so a run that empties the queue on
        // its last allowed step still queues a job rather than calling callback. For example, with
        // maxIters 1 and a lone start node, the job is queued, and callback only follows on a
        // later call.
        if (cont) {
            MahouJobs.addJob(uuid, new JobType.NodeNetworkJob(uuid, toExplore, explored, pos, level, distance, maxIters, predicate, callback));
        } else {
            callback.accept(verifyNetwork(level, explored, predicate));
        }
    }

    /**
     *
     * @param toExplore list of unexplored nodes within the network
     * @param explored list of all visited nodes within or outside the network (?)
     * @param level server the nodes are running on
     * @param distance distance block to search for nodes
     * @return true if a node was explored and there may be more to explore, false if everything
     * is finished
     */
    public static boolean explore(ArrayList<BlockPos> toExplore, HashSet<BlockPos> explored, Level level, int distance, Predicate<BlockEntity> pred) {
        if (toExplore.size() == 0) return false;
        BlockPos explore = toExplore.remove(0);

        // Takes the chunks holding the corners at plus and minus distance on x and z, and the
        // loops below visit every chunk coordinate pair between them, inclusive.
        ChunkAccess maxChunk = level.m_46865_(explore.m_7918_(distance,0,distance));
        ChunkAccess minChunk = level.m_46865_(explore.m_7918_(-distance,0,-distance));

        int maxx = maxChunk.m_7697_().f_45578_;
        int maxz = maxChunk.m_7697_().f_45579_;
        int minx = minChunk.m_7697_().f_45578_;
        int minz = minChunk.m_7697_().f_45579_;

        for (int i = minx; i < maxx+1; i ++) {
            for (int j = minz; j < maxz+1; j ++) {
                LevelChunk chunk = level.m_6325_(i,j);
                Map<BlockPos, BlockEntity> map = chunk.m_62954_();
                Set<BlockPos> keys = map.keySet();
                for (BlockPos candidate : keys) {
                    if (explored.contains(candidate)) continue;
                    if (explore.equals(candidate)) continue;
                    // The bounds are strict, and y is not checked. With explore at x = 0 and
                    // distance 8, candidates at x from -7 to 7 pass and x = 8 fails, even though
                    // its chunk was scanned.
                    if (candidate.m_123341_() < explore.m_123341_() + distance &&
                            candidate.m_123341_() > explore.m_123341_() - distance &&
                            candidate.m_123343_() < explore.m_123343_() + distance &&
                            candidate.m_123343_() > explore.m_123343_() - distance) {
                        BlockEntity blockEntity = map.get(candidate);
                        if (pred.test(blockEntity)) {
                            // Keeps the queue free of duplicates; this is a linear scan of the
                            // list.
                            if (toExplore.contains(candidate)) continue;
                            toExplore.add(candidate); // add new node to explore
                        }
                    }
                }
            }
        }
        explored.add(explore); // we explored here
        return true;
    }

    public static HashSet<BlockPos> verifyNetwork(Level level, HashSet<BlockPos> network, Predicate<BlockEntity> pred) {
        // Tests each explored position again against the BlockEntity now returned by m_7702_. This
        // is where the start position is checked too, since explore never tests the node it
        // removes with the predicate.
        return new HashSet<>(network.stream().filter(pos -> pred.test(level.m_7702_(pos))).collect(Collectors.toSet()));
    }
}
