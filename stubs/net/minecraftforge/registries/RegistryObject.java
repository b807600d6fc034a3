// Stand-in for Forge 47's net.minecraftforge.registries.RegistryObject: only what the mod calls, plain behaviour.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import java.util.Objects;
import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<? extends Registry<?>> registryKey;
    private T value;

    private RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<?>> registryKey) { this.name = name; this.registryKey = registryKey; }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) { return new RegistryObject<>(name, registry.getRegistryKey()); }
    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey, String modid) { return new RegistryObject<>(name, registryKey); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private T lookup() {
        // The first value found is kept and never looked up again, so it cannot change afterwards;
        // Forge instead updates a RegistryObject's value whenever its registry changes.
        if (value == null) {
            ForgeRegistry reg = ForgeRegistry.byKey((ResourceKey) registryKey);
            if (reg.containsKey(name)) value = (T) reg.getValue(name);
        }
        return value;
    }
    @Override public T get() { return Objects.requireNonNull(lookup(), () -> "Registry Object not present: " + name); }
    public ResourceLocation getId() { return name; }
    public boolean isPresent() { return lookup() != null; }
    @Override public boolean equals(Object o) { return o instanceof RegistryObject<?> r && r.name.equals(name) && r.registryKey == registryKey; }
    @Override public int hashCode() { return name.hashCode(); }
    @Override public String toString() { return "RegistryObject[" + name + "]"; }
}
