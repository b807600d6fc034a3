/*
 * Gives Mahoujin the rhoAias type; everything else is inherited unchanged.
 */
package pelbelia.mahoutsukai.block.spells.mystic;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class RhoAiasMahoujin extends Mahoujin {
    public RhoAiasMahoujin() {
        super(ModTileEntities.rhoAias);
    }
}
