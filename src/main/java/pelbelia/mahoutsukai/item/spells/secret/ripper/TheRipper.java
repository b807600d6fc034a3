package pelbelia.mahoutsukai.item.spells.secret.ripper;

import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

/** A knife meant to be held in both hands; the Ripper effects look for a pair of them. */
public class TheRipper extends SwordItem {
    public TheRipper() {
        super(Tiers.IRON, 3, -2.4f, new Properties());
    }
}
