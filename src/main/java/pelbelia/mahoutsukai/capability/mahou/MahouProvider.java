/*
 * Wraps one capability instance for its holder. attach registers the provider under the
 * mahoutsukai namespace with the given name. getCapability hands out the shared LazyOptional only
 * for the matching capability. The tag methods pass through to the instance when it is
 * INBTSerializable.
 */
package pelbelia.mahoutsukai.capability.mahou;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/** Provides one capability instance, saved through its tag when it has one. */
public class MahouProvider<T> implements ICapabilitySerializable<CompoundTag> {
    private final Capability<T> cap;
    private final T instance;
    private final LazyOptional<T> optional;

    private MahouProvider(Capability<T> cap, T instance) {
        this.cap = cap;
        this.instance = instance;
        // The optional resolves to the same instance every time.
        this.optional = LazyOptional.of(() -> instance);
    }

    public static <T> void attach(AttachCapabilitiesEvent<?> event, String name, Capability<T> cap, T instance) {
        MahouProvider<T> provider = new MahouProvider<>(cap, instance);
        event.addCapability(new ResourceLocation("mahoutsukai", name), provider);
        // Invalidation is tied to the event's listener, so optionals handed out earlier turn empty
        // when Forge runs it.
        event.addListener(provider.optional::invalidate);
    }

    @Override
    public <C> LazyOptional<C> getCapability(Capability<C> c, Direction side) {
        // The side is ignored; any other capability gets an empty optional.
        return c == cap ? optional.cast() : LazyOptional.empty();
    }

    @SuppressWarnings("unchecked")
    public CompoundTag serializeNBT() {
        // An instance without a tag form saves as an empty tag, and deserializeNBT then does
        // nothing.
        return instance instanceof INBTSerializable s ? (CompoundTag) s.serializeNBT() : new CompoundTag();
    }

    @SuppressWarnings("unchecked")
    public void deserializeNBT(CompoundTag tag) {
        if (instance instanceof INBTSerializable s) s.deserializeNBT(tag);
    }
}
