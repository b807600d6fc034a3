// Stand-in for Minecraft 1.20.1's net.minecraft.core.Direction: only what the mod calls, plain behaviour.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0, 1), UP(0, 1, 0, 0), NORTH(0, 0, -1, 3), SOUTH(0, 0, 1, 2), WEST(-1, 0, 0, 5), EAST(1, 0, 0, 4);

    private final int x, y, z;

    Direction(int x, int y, int z, int opposite) { this.x = x; this.y = y; this.z = z; }

    public int m_122429_() { return x; }
    public int m_122430_() { return y; }
    public int m_122431_() { return z; }
    public String m_122433_() { return name().toLowerCase(java.util.Locale.ROOT); }

    /**
     * A zero vector gives DOWN here, while Minecraft returns NORTH.
     */
    public static Direction m_122372_(double x, double y, double z) {
        Direction best = NORTH;
        double max = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) { double dot = x * d.x + y * d.y + z * d.z; if (dot > max) { max = dot; best = d; } }
        return best;
    }

    @Override public String toString() { return m_122433_(); }
}
