/*
 * Hands ModTileEntities.alchemicalExchange to Mahoujin, which creates that block entity and routes
 * ticks and use to it.
 */
package pelbelia.mahoutsukai.block.spells.exchange;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class AlchemicalExchangeMahoujin extends Mahoujin {
    public AlchemicalExchangeMahoujin() {
        super(ModTileEntities.alchemicalExchange);
    }
}
