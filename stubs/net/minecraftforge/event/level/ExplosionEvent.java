// Stand-in for Forge 47's net.minecraftforge.event.level.ExplosionEvent: only what the mod calls, plain behaviour.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;
import java.util.List;

public class ExplosionEvent extends Event {
    private final Explosion explosion;
    /**
     * Level is discarded; Forge keeps it for getLevel().
     */
    public ExplosionEvent(Level level, Explosion explosion) { this.explosion = explosion; }
    public Explosion getExplosion() { return explosion; }

    public static class Detonate extends ExplosionEvent {
        private final List<Entity> entityList;
        public Detonate(Level level, Explosion explosion, List<Entity> entityList) { super(level, explosion); this.entityList = entityList; }
        public List<BlockPos> getAffectedBlocks() { return getExplosion().m_46081_(); }
        public List<Entity> getAffectedEntities() { return entityList; }
    }
}
