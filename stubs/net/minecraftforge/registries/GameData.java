// Stand-in for Forge 47's net.minecraftforge.registries.GameData: only what the mod calls, plain behaviour.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.IEventBus;
import java.util.*;

public class GameData {
    public static void postRegisterEvents(IEventBus modBus) {
        List<ResourceKey<? extends Registry<?>>> order = new ArrayList<>(List.of(ForgeRegistries.Keys.BLOCKS, ForgeRegistries.Keys.FLUID_TYPES, ForgeRegistries.Keys.FLUIDS, ForgeRegistries.Keys.ITEMS));
        for (ForgeRegistry<?> r : ForgeRegistry.all()) if (!order.contains(r.getRegistryKey())) order.add(r.getRegistryKey());
        for (ResourceKey<? extends Registry<?>> k : order) modBus.post(new RegisterEvent(k));
    }
}
