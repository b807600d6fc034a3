/*
 * Defines a fae entity that carries only a colour; its three overridden hooks, two of which take a
 * CompoundTag, all have empty bodies, so the entity keeps no data of its own.
 */
package pelbelia.mahoutsukai.entity.fae;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** A fae creature; its colour is in 0..255. */
public class FaeEntity extends Entity {
    /**
     * getColor returns this array itself, so a caller that writes into it changes the colour for
     * every later reader.
     */
    private final float[] color = {255, 255, 255};

    public FaeEntity(EntityType<? extends FaeEntity> type, Level level) {
        super(type, level);
    }

    public float[] getColor() {
        return color;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
