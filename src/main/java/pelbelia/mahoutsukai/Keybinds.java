package pelbelia.mahoutsukai;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;

/** The mod's key mappings (G, V and Z by default); ClientHandlerModEventBus registers them. */
public class Keybinds {
    public static final KeyMapping changeMysticCode = new KeyMapping("key.mahoutsukai.change_mystic_code", 71, "key.categories.mahoutsukai");
    public static final KeyMapping drawMahoujin = new KeyMapping("key.mahoutsukai.draw_mahoujin", 86, "key.categories.mahoutsukai");
    /** Switches off the player's running boundaries (see CancelPacket). */
    public static final KeyMapping cancel = new KeyMapping("key.mahoutsukai.cancel", 90, "key.categories.mahoutsukai");

    public static void register(RegisterKeyMappingsEvent event) {
        event.register(changeMysticCode);
        event.register(drawMahoujin);
        event.register(cancel);
    }
}
