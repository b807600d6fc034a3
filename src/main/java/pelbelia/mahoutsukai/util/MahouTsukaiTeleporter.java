/*
 * Moves an entity to a position, switching dimension when needed. If the entity's current
 * dimension matches the destination, it calls m_6021_ at once. Otherwise, on the server side only,
 * it schedules the move on the executor returned by m_7654_: a ServerPlayer goes through m_8999_
 * and keeps its current m_146908_ and m_146909_ values, and any other entity goes through Forge's
 * changeDimension with an ITeleporter that places it at pos.
 */
package pelbelia.mahoutsukai.util;

import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

public class MahouTsukaiTeleporter {

    public static void teleport(Entity entity, double x, double y, double z, ResourceLocation dim) {
        teleport(entity, dim, new Vec3(x,y,z));
    }

    public static void teleport(Entity entity, ResourceLocation destination, Vec3 pos)
    {
        // A null entity is ignored.
        if (entity == null)
            return;

        if (EffectUtil.compareDimensions(EffectUtil.getDimension(entity.m_9236_()), destination) )
        {
            entity.m_6021_(pos.m_7096_(), pos.m_7098_(), pos.m_7094_());
            return;
        }

        // If f_46443_ is set on the entity's level, nothing happens; the cast to ServerLevel below
        // depends on this check.
        if (entity.m_9236_().f_46443_)
            return;

        ((ServerLevel)entity.m_9236_()).m_7654_().execute(() -> {
            ServerLevel sw = EffectUtil.getNewDimensionByName((ServerLevel) entity.m_9236_(), destination);
            if (entity instanceof ServerPlayer) {
                ((ServerPlayer) entity).m_8999_(sw, pos.m_7096_(), pos.m_7098_(), pos.m_7094_(), entity.m_146908_(), entity.m_146909_());
                return;
            } else {
                entity.changeDimension(sw, new ITeleporter() {
                    @Override
                    public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel sw, float yaw, Function<Boolean, Entity> repositionEntity) {
                        // The callback's returned entity is the one placed and returned, with pos
                        // applied through m_6021_ after repositionEntity runs with false.
                        entity = repositionEntity.apply(false);
                        entity.m_6021_(pos.m_7096_(), pos.m_7098_(), pos.m_7094_());
                        return entity;
                    }
                });
            }
        });

    }

}
