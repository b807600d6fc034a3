package pelbelia.mahoutsukai.item;

import java.util.UUID;

import net.minecraft.world.item.Item;

public class FaeEssence extends Item {
    /** The owner recorded for things the fae made: anyone may use them. */
    public static final UUID faeID = new UUID(0, 0xFAE);

    public FaeEssence() {
        super(new Properties());
    }
}
