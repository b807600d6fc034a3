/*
 * Without its own constructor it gets a null entity type from Mahoujin().
 */
package pelbelia.mahoutsukai.block.spells.boundary;

import pelbelia.mahoutsukai.block.spells.Mahoujin;

public class TangibleBoundaryMahoujin extends Mahoujin {
}
