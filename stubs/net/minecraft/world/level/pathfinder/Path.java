// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.pathfinder.Path: only what the mod calls, plain behaviour.
package net.minecraft.world.level.pathfinder;

import java.util.List;
import net.minecraft.core.BlockPos;

public class Path {
    private final List<Node> nodes;
    final BlockPos target;
    final boolean reached;
    public Path(List<Node> nodes, BlockPos target, boolean reached) { this.nodes = nodes; this.target = target; this.reached = reached; }
    public int m_77398_() { return nodes.size(); }
    public Node m_77375_(int i) { return nodes.get(i); }
}
