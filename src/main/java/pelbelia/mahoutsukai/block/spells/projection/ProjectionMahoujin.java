/*
 * A Mahoujin bound to the projection block entity type and default circle properties.
 */
package pelbelia.mahoutsukai.block.spells.projection;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class ProjectionMahoujin extends Mahoujin {
    public ProjectionMahoujin() {
        super(ModTileEntities.projection);
    }
}
