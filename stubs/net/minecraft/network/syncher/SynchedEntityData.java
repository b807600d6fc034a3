// Stand-in for Minecraft 1.20.1's net.minecraft.network.syncher.SynchedEntityData: only what the mod calls, plain behaviour.
package net.minecraft.network.syncher;

import java.util.*;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, DataItem<?>> items = new TreeMap<>();
    private boolean dirty;

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    /**
     * Ids are never capped here, whereas the game's version throws once an id would pass 254.
     */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            Integer last = LAST_ID.get(c);
            if (last != null) { id = last + 1; break; }
        }
        LAST_ID.put(owner, id);
        return serializer.m_135021_(id);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (items.containsKey(key.m_135015_())) throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + "!");
        items.put(key.m_135015_(), new DataItem<>(key, value));
    }

    @SuppressWarnings("unchecked")
    private <T> DataItem<T> item(EntityDataAccessor<T> key) {
        DataItem<T> it = (DataItem<T>) items.get(key.m_135015_());
        if (it == null) throw new IllegalArgumentException("Unknown data id " + key.m_135015_() + " for " + (entity == null ? "?" : entity.getClass().getSimpleName()));
        return it;
    }

    public <T> T m_135370_(EntityDataAccessor<T> key) { return item(key).value; }
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { m_276349_(key, value, false); }
    public <T> void m_276349_(EntityDataAccessor<T> key, T value, boolean force) {
        DataItem<T> it = item(key);
        // A change does not notify the owning entity here, while the game's version calls the
        // entity's synced-data hook.
        if (force || !Objects.equals(value, it.value)) { it.value = value; it.dirty = true; dirty = true; }
    }

    public boolean m_135352_() { return dirty; }

    public List<DataValue<?>> m_135378_() {
        if (!dirty) return null;
        List<DataValue<?>> out = new ArrayList<>();
        for (DataItem<?> it : items.values()) if (it.dirty) { it.dirty = false; out.add(it.value()); }
        dirty = false;
        return out;
    }

    public List<DataValue<?>> m_252804_() {
        List<DataValue<?>> out = new ArrayList<>();
        for (DataItem<?> it : items.values()) if (!Objects.equals(it.value, it.initial)) out.add(it.value());
        return out.isEmpty() ? null : out;
    }

    /**
     * Values assigned here skip the entity notification that the game's version sends.
     */
    public void m_135356_(List<DataValue<?>> values) {
        for (DataValue<?> v : values) assign(v);
    }

    @SuppressWarnings("unchecked")
    private <T> void assign(DataValue<T> v) {
        DataItem<T> it = (DataItem<T>) items.get(v.id());
        if (it == null) return;
        if (it.accessor.m_135016_() != v.serializer()) throw new IllegalStateException("Invalid entity data item type for field " + v.id());
        it.value = v.serializer().m_7020_(v.value());
    }

    private static final class DataItem<T> {
        final EntityDataAccessor<T> accessor;
        final T initial;
        T value;
        boolean dirty;

        DataItem(EntityDataAccessor<T> accessor, T value) { this.accessor = accessor; this.initial = value; this.value = value; }

        DataValue<T> value() { return new DataValue<>(accessor.m_135015_(), accessor.m_135016_(), accessor.m_135016_().m_7020_(value)); }
    }

    public record DataValue<T>(int id, EntityDataSerializer<T> serializer, T value) {}
}
