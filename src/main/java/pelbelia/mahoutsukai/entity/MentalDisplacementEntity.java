/*
 * Declares an entity type with no synced data, no saved fields and no tick logic of its own, so
 * only base entity behaviour applies to it.
 */
package pelbelia.mahoutsukai.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** An invisible helper entity with no state of its own. */
public class MentalDisplacementEntity extends Entity {
    public MentalDisplacementEntity(EntityType<? extends MentalDisplacementEntity> type, Level level) {
        super(type, level);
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
