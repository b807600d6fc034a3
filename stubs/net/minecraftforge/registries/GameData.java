// Stand-in for Forge 47's net.minecraftforge.registries.GameData: only what the mod calls, plain behaviour.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.IEventBus;
import java.util.*;

public class GameData {
    /** Vanilla's holders, whose loading fills vanilla's entries, as the game's bootstrap does before any mod's event. */
    private static final List<String> VANILLA = List.of("net.minecraft.world.level.block.Blocks", "net.minecraft.world.level.material.Fluids", "net.minecraft.world.item.Items",
            "net.minecraft.world.item.enchantment.Enchantments", "net.minecraft.world.effect.MobEffects", "net.minecraft.world.entity.EntityType",
            "net.minecraft.sounds.SoundEvents", "net.minecraft.core.particles.ParticleTypes");

    public static void postRegisterEvents(IEventBus modBus) {
        try {
            for (String holder : VANILLA) Class.forName(holder, true, GameData.class.getClassLoader());
        } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
        List<ResourceKey<? extends Registry<?>>> order = new ArrayList<>(List.of(ForgeRegistries.Keys.BLOCKS, ForgeRegistries.Keys.FLUID_TYPES, ForgeRegistries.Keys.FLUIDS, ForgeRegistries.Keys.ITEMS));
        for (ForgeRegistry<?> r : ForgeRegistry.all()) if (!order.contains(r.getRegistryKey())) order.add(r.getRegistryKey());
        // Each event is posted on the single bus passed in, where Forge posts it to every mod's
        // own bus in turn.
        for (ResourceKey<? extends Registry<?>> k : order) modBus.post(new RegisterEvent(k));
    }
}
