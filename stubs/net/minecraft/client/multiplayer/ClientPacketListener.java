// Stand-in for Minecraft 1.20.1's net.minecraft.client.multiplayer.ClientPacketListener: only what the mod calls, plain behaviour.
package net.minecraft.client.multiplayer;

import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundAddPlayerPacket;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveMobEffectPacket;
import net.minecraft.network.protocol.game.ClientboundRespawnPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Each handler acts at once on the calling thread; Minecraft's ClientPacketListener first
 * reschedules every packet onto the client thread.
 */
public class ClientPacketListener implements ClientGamePacketListener {
    private final Minecraft minecraft;
    private Connection connection;

    public ClientPacketListener(Minecraft minecraft) { this.minecraft = minecraft; }

    public Connection m_104910_() { return connection; }
    public void setConnection(Connection c) { connection = c; }
    public void m_104955_(Packet<?> packet) { if (connection != null) connection.m_129512_(packet); }
    private ClientLevel level() { return minecraft.f_91073_; }

    public Entity spawn(Entity e, int id, UUID uuid, double x, double y, double z, float yRot, float xRot, Vec3 motion) {
        if (e == null || level() == null) return null;
        e.m_20234_(id);
        e.m_20084_(uuid);
        e.m_7678_(x, y, z, yRot, xRot);
        if (motion != null) e.m_20256_(motion);
        level().addEntity(e);
        return e;
    }

    public void handleAddEntity(ClientboundAddEntityPacket p) {
        if (level() == null) return;
        spawn(p.getType().m_20615_(level()), p.getId(), p.getUUID(), p.getX(), p.getY(), p.getZ(), p.getYRot(), p.getXRot(), p.getMotion());
    }

    public void handleAddPlayer(ClientboundAddPlayerPacket p) {
        if (level() != null) spawn(new RemotePlayer(level(), p.profile()), p.id(), p.profile().getId(), p.x(), p.y(), p.z(), p.yRot(), p.xRot(), null);
    }

    /**
     * The existing player entity is moved into the new level, whereas Minecraft builds a fresh
     * player object on respawn.
     */
    public void handleRespawn(ClientboundRespawnPacket p) {
        Entity me = minecraft.f_91074_;
        minecraft.setLevel(new ClientLevel(this, p.dimension()));
        if (me != null) level().addEntity(me);
    }

    public void handleSetEntityData(ClientboundSetEntityDataPacket p) {
        Entity e = level() == null ? null : level().m_6815_(p.id());
        if (e != null) e.m_20088_().m_135356_(p.packedItems());
    }

    public void handleTeleportEntity(ClientboundTeleportEntityPacket p) {
        Entity e = level() == null ? null : level().m_6815_(p.getId());
        if (e == null) return;
        // Position and rotation jump at once; Minecraft interpolates them over a few ticks and
        // leaves locally controlled entities alone.
        e.m_6034_(p.getX(), p.getY(), p.getZ());
        e.m_19915_(p.getYRot(), p.getXRot());
        e.m_6853_(p.isOnGround());
        e.m_20256_(p.getMotion());
    }

    public void handleRemoveEntities(ClientboundRemoveEntitiesPacket p) {
        if (level() != null) for (int id : p.getEntityIds()) level().removeEntity(id);
    }

    public void handleBlockUpdate(ClientboundBlockUpdatePacket p) {
        if (level() != null) level().m_7731_(p.pos(), p.state(), 3);
    }

    public void handleBlockEntityData(ClientboundBlockEntityDataPacket p) {
        BlockEntity be = level() == null ? null : level().m_7702_(p.m_131703_());
        if (be != null && be.m_58903_() == p.m_195642_()) be.m_142466_(p.m_131708_());
    }

    public void handleUpdateMobEffect(ClientboundUpdateMobEffectPacket p) {
        MobEffectInstance i = p.effect();
        if (level() != null && level().m_6815_(p.entityId()) instanceof LivingEntity l)
            l.m_147215_(new MobEffectInstance(i.m_19544_(), i.m_19557_(), i.m_19564_(), i.m_19571_(), i.m_19572_(), i.m_19575_()), null);
    }

    public void handleRemoveMobEffect(ClientboundRemoveMobEffectPacket p) {
        if (level() != null && level().m_6815_(p.entityId()) instanceof LivingEntity l) l.m_21195_(p.effect());
    }

    public void handleParticleEvent(ClientboundLevelParticlesPacket p) {
        ClientLevel l = level();
        if (l == null) return;
        if (p.count() == 0) { l.m_7106_(p.particle(), p.x(), p.y(), p.z(), p.dx() * p.speed(), p.dy() * p.speed(), p.dz() * p.speed()); return; }
        RandomSource r = l.f_46441_;
        for (int i = 0; i < p.count(); i++)
            l.m_7106_(p.particle(), p.x() + r.m_188583_() * p.dx(), p.y() + r.m_188583_() * p.dy(), p.z() + r.m_188583_() * p.dz(), r.m_188583_() * p.speed(), r.m_188583_() * p.speed(), r.m_188583_() * p.speed());
    }

    /**
     * Draws randomness from the level's random source, whereas Minecraft seeds the sound's random
     * from a seed sent in the packet.
     */
    public void handleSoundEvent(ClientboundSoundPacket p) {
        if (level() != null) minecraft.m_91106_().m_120367_(new SimpleSoundInstance(p.sound(), p.source(), p.volume(), p.pitch(), level().f_46441_, p.x(), p.y(), p.z()));
    }

    /**
     * Ignores the carried stack and state id, and never routes id 0 to the player's inventory menu
     * as Minecraft does.
     */
    public void handleContainerContent(ClientboundContainerSetContentPacket p) {
        AbstractContainerMenu menu = minecraft.f_91074_ == null ? null : minecraft.f_91074_.f_36096_;
        if (menu != null && menu.f_38840_ == p.containerId())
            for (int i = 0; i < p.items().size(); i++) menu.f_38839_.get(i).m_5852_(p.items().get(i));
    }
}
