package pelbelia.mahoutsukai.item.catalysts;

import net.minecraft.world.item.Item;

/** A ground gem or material, known to the catalyst lookup by its name. */
public abstract class PowderedCatalyst extends Item {
    private final String catalystName;

    protected PowderedCatalyst(String catalystName) {
        super(new Properties());
        this.catalystName = catalystName;
    }

    public String getCatalystName() {
        return catalystName;
    }
}
