/*
 * No constructor is declared, so the block holds no block entity.
 */
package pelbelia.mahoutsukai.block.spells.exchange;

import pelbelia.mahoutsukai.block.spells.Mahoujin;

public class ChronalExchangeMahoujin extends Mahoujin {
}
