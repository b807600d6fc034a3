package pelbelia.mahoutsukai.integration;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Compatibility with the optional jousting mod. That mod is not present, so nothing is registered
 * and no item counts as its lance.
 */
public class JoustingIntegration {
    public void registerItems(RegisterEvent.RegisterHelper<Item> helper) {
    }

    public boolean treasuryProjection(Item item) {
        return false;
    }
}
