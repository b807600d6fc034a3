/*
 * Adds nothing to BlockBase and takes its default properties.
 */
package pelbelia.mahoutsukai.block.circuits;

import pelbelia.mahoutsukai.block.BlockBase;

public class ManaCircuitBlock extends BlockBase {
}
