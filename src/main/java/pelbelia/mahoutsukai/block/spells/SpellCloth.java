package pelbelia.mahoutsukai.block.spells;

import pelbelia.mahoutsukai.block.BlockBase;

/** Cloth a circle can be drawn on; a boundary drawn on it is picked up instead of toggled. */
public class SpellCloth extends BlockBase {
}
