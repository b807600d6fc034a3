package pelbelia.mahoutsukai.effects;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/**
 * The ley-line pattern: a fixed function of x and z, so client and server agree. Straight lines
 * run along every SPACING-th row (HORIZ) and column (VERT), crossing as STAR; diagonals run where
 * x + z is an odd multiple of SPACING (NED) and x - z an even one (NWD), crossing as CROSS
 * halfway between grid crossings.
 */
public class Leylines {
    public static final int SPACING = 64;

    public enum LeyLineShape { NONE, HORIZ, VERT, NED, NWD, CROSS, STAR }

    public static boolean leyDimensionValid(ResourceLocation dimension) {
        return Level.f_46428_.m_135782_().equals(dimension);
    }

    public static LeyLineShape leyOrientation(BlockPos pos) {
        int x = pos.m_123341_(), z = pos.m_123343_();
        boolean h = Math.floorMod(z, SPACING) == 0, v = Math.floorMod(x, SPACING) == 0;
        boolean ne = Math.floorMod(x + z, 2 * SPACING) == SPACING, nw = Math.floorMod(x - z, 2 * SPACING) == 0;
        if (h && v) return LeyLineShape.STAR;
        if (ne && nw) return LeyLineShape.CROSS;
        return h ? LeyLineShape.HORIZ : v ? LeyLineShape.VERT : ne ? LeyLineShape.NED : nw ? LeyLineShape.NWD : LeyLineShape.NONE;
    }
}
