/*
 * A circle whose block entity comes from ModTileEntities.fallenDown; otherwise a plain Mahoujin.
 */
package pelbelia.mahoutsukai.block.spells.secret;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class FallenDownMahoujin extends Mahoujin {
    public FallenDownMahoujin() {
        super(ModTileEntities.fallenDown);
    }
}
