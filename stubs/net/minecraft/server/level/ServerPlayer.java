// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerPlayer: only what the mod calls, plain behaviour.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundRemoveMobEffectPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl f_8906_;
    public final MinecraftServer f_8924_;
    public boolean creative, spectator;

    /**
     * Starts at the block origin with yaw 0, unlike Minecraft, which starts at the level's shared
     * spawn position and angle.
     */
    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, new BlockPos(0, 0, 0), 0, profile);
        f_8924_ = server;
    }
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public MinecraftServer m_20194_() { return f_8924_; }
    private final net.minecraft.server.PlayerAdvancements advancements = new net.minecraft.server.PlayerAdvancements();
    public net.minecraft.server.PlayerAdvancements m_8960_() { return advancements; }
    public void send(Packet<?> p) { if (f_8906_ != null) f_8906_.m_9829_(p); }
    @Override protected void onEffectAdded(MobEffectInstance i) { send(new ClientboundUpdateMobEffectPacket(m_19879_(), i)); }
    @Override protected void onEffectRemoved(MobEffectInstance i) { send(new ClientboundRemoveMobEffectPacket(m_19879_(), i.m_19544_())); }
    /**
     * Creative and spectator are plain public flags here, unlike Minecraft, where they follow the
     * game mode.
     */
    @Override public boolean m_7500_() { return creative; }
    @Override public boolean m_5833_() { return spectator; }
    @Override public boolean m_7099_(Player other) { return f_8924_.m_129799_() && super.m_7099_(other); }
    public void m_8999_(ServerLevel dest, double x, double y, double z, float yRot, float xRot) {
        if (dest == m_9236_()) { if (f_8906_ != null) f_8906_.m_9774_(x, y, z, yRot, xRot); else m_7678_(x, y, z, yRot, xRot); return; }
        m_284548_().removePlayerImmediately(this, RemovalReason.CHANGED_DIMENSION);
        unsetRemoved();
        setLevel(dest);
        m_7678_(x, y, z, yRot, xRot);
        send(new net.minecraft.network.protocol.game.ClientboundRespawnPacket(dest.m_46472_()));
        send(new net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket(this));
        dest.m_8834_(this);
    }
}
