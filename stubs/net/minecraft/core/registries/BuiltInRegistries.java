// Stand-in for Minecraft 1.20.1's net.minecraft.core.registries.BuiltInRegistries: only what the mod calls, plain behaviour.
package net.minecraft.core.registries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;

public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, MappedRegistry<?>> STORES = new ConcurrentHashMap<>();
    public static final MappedRegistry<SoundEvent> f_256894_ = registry(Registries.SOUND_EVENT);

    /**
     * Makes an empty registry for any new key; Minecraft's built-in set is fixed.
     */
    @SuppressWarnings("unchecked")
    public static <T> MappedRegistry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return (MappedRegistry<T>) STORES.computeIfAbsent(key, k -> new MappedRegistry<>(key));
    }
}
