// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.ProjectileUtil: only what the mod calls, plain behaviour.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    public static EntityHitResult m_37304_(Level level, Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        double best = Double.MAX_VALUE;
        Entity hit = null; Vec3 at = null;
        for (Entity e : level.m_6249_(shooter, box, filter)) {
            Optional<Vec3> o = e.m_20191_().m_82400_(0.3).m_82371_(from, to);
            if (o.isPresent() && from.m_82557_(o.get()) < best) { best = from.m_82557_(o.get()); hit = e; at = o.get(); }
        }
        return hit == null ? null : new EntityHitResult(hit, at);
    }
}
