// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Explosion: only what the mod calls, plain behaviour.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public class Explosion {
    private final List<BlockPos> toBlow;
    public Explosion(Level level, Entity source, double x, double y, double z, float radius, List<BlockPos> toBlow) {
        this.toBlow = toBlow == null ? new ArrayList<>() : toBlow;
    }
    public List<BlockPos> m_46081_() { return toBlow; }
}
