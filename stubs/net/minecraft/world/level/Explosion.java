// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Explosion: only what the mod calls, plain behaviour.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    protected final Level level;
    protected final Entity source;
    protected final double x, y, z;
    protected final float radius;
    private final List<BlockPos> toBlow;
    public Explosion(Level level, Entity source, double x, double y, double z, float radius, List<BlockPos> toBlow) {
        this.level = level; this.source = source; this.x = x; this.y = y; this.z = z; this.radius = radius; this.toBlow = toBlow == null ? new ArrayList<>() : toBlow;
    }
    public Explosion(Level level, Entity source, double x, double y, double z, float radius) { this(level, source, x, y, z, radius, new ArrayList<>()); }
    public List<BlockPos> m_46081_() { return toBlow; }
    public void m_46080_() { toBlow.clear(); }
    public Entity getExploder() { return source; }
    public Vec3 getPosition() { return new Vec3(x, y, z); }
    public float getRadius() { return radius; }
    public Level getLevel() { return level; }
}
