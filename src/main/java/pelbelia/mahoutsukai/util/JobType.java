/*
 * Deferred work items that MahouJobs keeps one per owner and runs on a later server tick;
 * NodeNetworkJob carries a network search's state over to that tick.
 */
package pelbelia.mahoutsukai.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/** A job MahouJobs runs on a later server tick. */
public interface JobType {
    void run();

    /** Resumes NodeNetworkUtil.buildNetworkIterative with the same arguments. */
    record NodeNetworkJob(UUID uuid, ArrayList<BlockPos> toExplore, HashSet<BlockPos> explored, BlockPos pos, Level level, int distance,
                          int maxIters, Predicate<BlockEntity> predicate, Consumer<HashSet<BlockPos>> callback) implements JobType {
        public void run() {
            // The record holds the frontier and explored collections by reference, so the resumed
            // call sees them as the earlier call left them.
            NodeNetworkUtil.buildNetworkIterative(uuid, toExplore, explored, pos, level, distance, maxIters, predicate, callback);
        }
    }
}
