/*
 * A Mahoujin whose block entity is created from ModTileEntities.contract, with default circle
 * properties.
 */
package pelbelia.mahoutsukai.block.spells.exchange;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class ContractMahoujin extends Mahoujin {
    public ContractMahoujin() {
        super(ModTileEntities.contract);
    }
}
