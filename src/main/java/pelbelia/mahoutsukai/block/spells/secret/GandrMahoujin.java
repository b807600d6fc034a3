/*
 * Binds the gandr block entity type; everything else is Mahoujin's.
 */
package pelbelia.mahoutsukai.block.spells.secret;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class GandrMahoujin extends Mahoujin {
    public GandrMahoujin() {
        super(ModTileEntities.gandr);
    }
}
