/*
 * Through the implicit constructor it gets no block entity type.
 */
package pelbelia.mahoutsukai.block.spells.familiar;

import pelbelia.mahoutsukai.block.spells.Mahoujin;

public class ButterflyEffectMahoujin extends Mahoujin {
}
