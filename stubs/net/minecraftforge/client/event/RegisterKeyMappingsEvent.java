// Stand-in for Forge 47's net.minecraftforge.client.event.RegisterKeyMappingsEvent: only what the mod calls, plain behaviour.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;
import java.util.*;

public class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping> keyMappings = new ArrayList<>();
    public void register(KeyMapping key) { keyMappings.add(key); }
}
