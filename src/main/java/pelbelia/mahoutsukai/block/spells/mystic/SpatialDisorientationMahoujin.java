/*
 * A circle whose block entity is made from ModTileEntities.spatialDisorientation; Mahoujin
 * supplies placing, ticking and use.
 */
package pelbelia.mahoutsukai.block.spells.mystic;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class SpatialDisorientationMahoujin extends Mahoujin {
    public SpatialDisorientationMahoujin() {
        super(ModTileEntities.spatialDisorientation);
    }
}
