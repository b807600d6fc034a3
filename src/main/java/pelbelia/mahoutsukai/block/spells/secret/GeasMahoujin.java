/*
 * A Mahoujin with the geas block entity type and default properties.
 */
package pelbelia.mahoutsukai.block.spells.secret;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class GeasMahoujin extends Mahoujin {
    public GeasMahoujin() {
        super(ModTileEntities.geas);
    }
}
