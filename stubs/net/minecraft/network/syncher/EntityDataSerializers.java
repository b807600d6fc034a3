// Stand-in for Minecraft 1.20.1's net.minecraft.network.syncher.EntityDataSerializers: only what the mod calls, plain behaviour.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> f_135028_ = of((b, v) -> b.m_130130_(v), FriendlyByteBuf::m_130242_, null);
    public static final EntityDataSerializer<Float> f_135029_ = of((b, v) -> b.writeFloat(v), FriendlyByteBuf::readFloat, null);
    public static final EntityDataSerializer<String> f_135030_ = of((b, v) -> b.m_130070_(v), FriendlyByteBuf::m_130277_, null);
    public static final EntityDataSerializer<ItemStack> f_135033_ = of((b, v) -> b.m_130055_(v), FriendlyByteBuf::m_130267_, ItemStack::m_41777_);
    public static final EntityDataSerializer<Boolean> f_135035_ = of((b, v) -> b.writeBoolean(v), FriendlyByteBuf::readBoolean, null);
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = of((b, v) -> { b.writeBoolean(v.isPresent()); v.ifPresent(b::m_130077_); },
            b -> b.readBoolean() ? Optional.of(b.m_130259_()) : Optional.empty(), null);
    public static final EntityDataSerializer<CompoundTag> f_135042_ = of((b, v) -> b.m_130079_(v), FriendlyByteBuf::m_130260_, CompoundTag::m_6426_);

    /**
     * Serializers built here get no numeric network id, unlike the game's, which are all
     * registered, and a null value is passed through without being copied.
     */
    private static <T> EntityDataSerializer<T> of(BiConsumer<FriendlyByteBuf, T> w, Function<FriendlyByteBuf, T> r, UnaryOperator<T> copy) {
        return new EntityDataSerializer<>() {
            @Override public void m_6856_(FriendlyByteBuf buf, T value) { w.accept(buf, value); }
            @Override public T m_6709_(FriendlyByteBuf buf) { return r.apply(buf); }
            @Override public T m_7020_(T value) { return copy == null || value == null ? value : copy.apply(value); }
        };
    }
}
