/*
 * Base proxy whose methods serve as defaults wherever ClientProxy does not override them: GUI,
 * particle, sound and input hooks do nothing, isMahouTsukai answers true, getPlayer returns null
 * and getPlayerForScry only looks a player up by name. init is the one method with common work,
 * and ClientProxy.init calls it after its own handler registration.
 */
package pelbelia.mahoutsukai.proxy;

import java.util.HashSet;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import pelbelia.mahoutsukai.advancements.ModTriggers;
import pelbelia.mahoutsukai.entity.mahoujin.GandrEntity;
import pelbelia.mahoutsukai.entity.mahoujin.ReplicaTeleportMahoujinEntity;
import pelbelia.mahoutsukai.item.guide.GuidebookInstance;
import pelbelia.mahoutsukai.tile.displacement.ScryingMahoujinTileEntity;

public class CommonProxy{

    public CommonProxy() {
    }


    public void openProjectorGUI(Level w, BlockPos p) {
    }

    public void openSettingsGUI(Level w, UUID uuid) {
    }
    public void openFogProjectorGUI(Level w, BlockPos p){}
    public void spawnFog(BlockPos blockPos, float particle_fog_size, float r, float g, float b, float a, float particle_fog_thickness, float particle_fog_speed,
                         boolean particle_fog_random_x, boolean particle_fog_random_y, boolean particle_fog_random_z,
                         float particle_fog_direction_x, float particle_fog_direction_y, float particle_fog_direction_z,
                         boolean particle_fog_shaders, int particle_fog_frequency_num){}
    public void openWheelGUI(Level w, ItemStack s) {
    }
    public void openReplicaWheelGUI(Level w, ItemStack s) {
    }

    /**
     * Runs with both proxies, because ClientProxy.init ends with super.init.
     */
    public void init() {
        ModTriggers.modTriggers();
    }

    /**
     * Always false, and ClientProxy does not override it.
     */
    public boolean handleMaterialAcceleration(Entity entityIn) {
        return false;
    }

    /**
     * Copies every entity from m_8583_ into a new set, so later changes to the level do not affect
     * the result.
     */
    public static HashSet<Entity> getAllEntities(ServerLevel world) {
        HashSet<Entity> ret = new HashSet<>();
        world.m_8583_().forEach(ret::add);
        return ret;
    }
    /**
     * Ignores scryNBT and uuid and returns the live player found by name, or null.
     */
    public Player getPlayerForScry(Level world, String viewTarget, CompoundTag scryNBT, UUID uuid){
        return ScryingMahoujinTileEntity.getPlayerByName(viewTarget, world);
    }

    public void revertPlayer(){}

    public void openGuideGUI(GuidebookInstance guidebookInstance, Player playerIn) {
    }

    public void slowDown() {
    }

    public void speedUp() {
    }

    public boolean isMahouTsukai() {
        // Answers true without checking any player.
        return true;
    }

    public void playSound(Entity el, double x, double y, double z, SoundEvent soundIn, SoundSource category, float volume, float pitch) {}

    public void registerFactories(){}

    public void smiteParticles(double x, double y, double z, RandomSource rand, boolean boom, float size, float r, float g, float b) {};

    public void spawnGandrParticle(GandrEntity gandr) {};

    public void spawnReplicaTeleportParticles(ReplicaTeleportMahoujinEntity entity){}

    public void projectorArmorClick(Player player, BlockPos pos){}

    /**
     * Null here, so callers get a player only while ClientProxy is in use.
     */
    public Player getPlayer() { return null; }

}
