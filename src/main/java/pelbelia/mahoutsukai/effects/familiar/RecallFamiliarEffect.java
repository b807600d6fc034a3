/*
 * Teleports the caster's familiar to the caster and, when swap is set, moves the caster to the
 * spot the familiar stood on. The familiar is looked up in SummonFamiliarSpellEffect.familiarMap
 * by the caster's UUID. It moves only if it is non-null, passes m_6084_, and its chunk lookup
 * returns non-null. After that it is acknowledged and true is returned.
 */
package pelbelia.mahoutsukai.effects.familiar;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;

import pelbelia.mahoutsukai.entity.FamiliarEntity;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.MahouTsukaiTeleporter;

public class RecallFamiliarEffect {
    /**
     * Always returns true, whatever recallEntity did, and calls it only when the caster's level
     * has f_46443_ false.
     */
    public static boolean recallFamiliar(Player caster, boolean swap) {
        if(!caster.m_9236_().f_46443_)
            recallEntity(caster, swap);
        return true;
    }

    public static boolean recallEntity(Player caster, boolean swap) {
        if(!caster.m_9236_().f_46443_) {
            HashMap<UUID, FamiliarEntity> map = SummonFamiliarSpellEffect.familiarMap;
            BlockPos pos = null;
            ResourceLocation dim = EffectUtil.getDimension(caster.m_9236_());
            if(map.containsKey(caster.m_20148_())) {
                FamiliarEntity familiar = map.get(caster.m_20148_());
                if(familiar != null && familiar.m_6084_()) {
                    ChunkPos chunk = new ChunkPos(familiar.m_20183_());
                    ServerLevel ws = (ServerLevel) familiar.m_9236_();
                    if (ws.m_7726_().m_62227_(chunk.f_45578_, chunk.f_45579_, true) != null) {
                        if(swap) {
                            // The familiar's position and dimension are saved before it moves,
                            // because the first teleport changes both and the swap needs the old
                            // values.
                            pos = familiar.m_20183_();
                            dim = EffectUtil.getDimension(familiar.m_9236_());
                        }
                        // The familiar goes to the caster's exact coordinates and dimension, which
                        // may differ from its own.
                        MahouTsukaiTeleporter.teleport(familiar, caster.m_20185_(), caster.m_20186_(), caster.m_20189_(),EffectUtil.getDimension(caster.m_9236_()));
                        if(swap)
                            MahouTsukaiTeleporter.teleport(caster,pos.m_123341_(),pos.m_123342_(),pos.m_123343_(),dim);
                        familiar.acknowledge();
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

}
