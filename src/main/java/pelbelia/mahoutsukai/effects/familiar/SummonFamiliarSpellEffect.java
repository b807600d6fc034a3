/*
 * Spawns a player's familiar and handles right-clicks on it. familiarMap keeps one familiar per
 * caster UUID and is read by the recall, garden and summon code. Summoning overwrites the caster's
 * entry and removes the previous familiar if it still passes m_6084_. A main-hand interaction sets
 * the search block from a held BlockItem. Without a block, the owner toggles holiday and clears
 * the search block.
 */
package pelbelia.mahoutsukai.effects.familiar;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import pelbelia.mahoutsukai.entity.FamiliarEntity;
import pelbelia.mahoutsukai.util.Utils;

public class SummonFamiliarSpellEffect {

    /**
     * The map is static and shared across levels; summonFamiliar only overwrites entries, so a
     * value can be dead or unloaded, which the readers check.
     */
    public static HashMap<UUID, FamiliarEntity> familiarMap = new HashMap<>();

    public static void summonFamiliar(Player caster) {
        if(!caster.m_9236_().f_46443_) {
            FamiliarEntity familiar = new FamiliarEntity(caster.m_9236_());
            Vec3 casterPos = new Vec3(caster.m_20185_(), caster.m_20186_(), caster.m_20189_());
            casterPos = casterPos.m_82520_(0, caster.m_20192_(), 0);
            // The familiar spawns one block ahead of the caster's eye along the normalized look
            // vector; a caster at y 64 with eye height 1.62 looking along +x gets it at (x + 1,
            // 65.62, z).
            Vec3 familiarPos = casterPos.m_82549_(caster.m_20154_().m_82541_().m_82490_(1.0D));
            familiar.m_6034_(familiarPos.f_82479_,familiarPos.f_82480_, familiarPos.f_82481_);

            familiar.setFamiliarId(UUID.randomUUID());
            familiar.m_21816_(caster.m_20148_());
            if (familiarMap.containsKey(caster.m_20148_())) {
                FamiliarEntity old = familiarMap.get(caster.m_20148_());
                // Only a previous familiar that passes m_6084_ is removed; the new one then takes
                // the map slot before it is added to the level.
                if (old != null && old.m_6084_()) {
                    old.m_146870_();
                }
            }
            familiarMap.put(caster.m_20148_(), familiar);
            caster.m_9236_().m_7967_(familiar);
        }
    }

    public static void familiarRightClick(PlayerInteractEvent.EntityInteract event) {
        if(event.getTarget() instanceof FamiliarEntity && !event.getTarget().m_9236_().f_46443_) {
            // Only the main-hand event is handled, so one click is not acted on twice.
            if(event.getHand() == InteractionHand.MAIN_HAND) {
                FamiliarEntity fe = (FamiliarEntity) event.getTarget();
                // Any player holding a block item can set the search block; the UUID match against
                // the familiar's m_21805_ applies only to the holiday toggle.
                if (event.getEntity().m_21205_().m_41720_() instanceof BlockItem) {
                    fe.setSearchBlock(Utils.getRegistryName(((BlockItem) event.getEntity().m_21205_().m_41720_()).m_40614_()));
                }else if(event.getEntity().m_20148_().equals(((FamiliarEntity) event.getTarget()).m_21805_())) {
                    fe.toggleHoliday();
                    fe.setSearchBlock(null); // invalidate
                }
            }
        }
    }
}
