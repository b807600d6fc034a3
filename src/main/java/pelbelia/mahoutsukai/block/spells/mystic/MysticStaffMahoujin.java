/*
 * A Mahoujin created with ModTileEntities.mysticStaff as its block entity type.
 */
package pelbelia.mahoutsukai.block.spells.mystic;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class MysticStaffMahoujin extends Mahoujin {
    public MysticStaffMahoujin() {
        super(ModTileEntities.mysticStaff);
    }
}
