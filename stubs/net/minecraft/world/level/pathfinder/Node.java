// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.pathfinder.Node: only what the mod calls, plain behaviour.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

public class Node {
    public final int f_77271_, f_77272_, f_77273_;
    public Node(int x, int y, int z) { f_77271_ = x; f_77272_ = y; f_77273_ = z; }
    public BlockPos m_77288_() { return new BlockPos(f_77271_, f_77272_, f_77273_); }
    @Override public boolean equals(Object o) { return o instanceof Node n && n.f_77271_ == f_77271_ && n.f_77272_ == f_77272_ && n.f_77273_ == f_77273_; }
    /**
     * Minecraft's node hash also sets sign bits for negative x and z; this stub leaves them out.
     */
    @Override public int hashCode() { return (f_77272_ & 255) | (f_77271_ & 32767) << 8 | (f_77273_ & 32767) << 24; }
    @Override public String toString() { return "Node{x=" + f_77271_ + ", y=" + f_77272_ + ", z=" + f_77273_ + "}"; }
}
