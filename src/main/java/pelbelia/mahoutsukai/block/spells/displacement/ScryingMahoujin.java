/*
 * A circle block bound to the ModTileEntities.scrying type; all its behaviour comes from Mahoujin.
 */
package pelbelia.mahoutsukai.block.spells.displacement;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class ScryingMahoujin extends Mahoujin {
    public ScryingMahoujin() {
        super(ModTileEntities.scrying);
    }
}
