// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.pathfinder.Path: only what the mod calls, plain behaviour.
package net.minecraft.world.level.pathfinder;

import java.util.List;
import net.minecraft.core.BlockPos;

public class Path {
    private final List<Node> nodes;
    public Path(List<Node> nodes, BlockPos target, boolean reached) { this.nodes = nodes; }
    public int m_77398_() { return nodes.size(); }
    public Node m_77375_(int i) { return nodes.get(i); }
}
