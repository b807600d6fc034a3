/*
 * A circle whose block entity type is ModTileEntities.alarmBoundary; everything else is inherited
 * from Mahoujin.
 */
package pelbelia.mahoutsukai.block.spells.boundary;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class AlarmBoundaryMahoujin extends Mahoujin {
    public AlarmBoundaryMahoujin() {
        super(ModTileEntities.alarmBoundary);
    }
}
