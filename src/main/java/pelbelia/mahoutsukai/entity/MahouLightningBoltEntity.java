/*
 * Gives each bolt a random long seed when it is constructed. Because nothing is synced or saved,
 * the server, the client and a reloaded copy each draw their own seed.
 */
package pelbelia.mahoutsukai.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** A bolt whose shape comes from the seed boltVertex, drawn once per spawn. */
public class MahouLightningBoltEntity extends Entity {
    public long boltVertex;

    public MahouLightningBoltEntity(EntityType<? extends MahouLightningBoltEntity> type, Level level) {
        super(type, level);
        boltVertex = f_19796_.m_188505_();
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
