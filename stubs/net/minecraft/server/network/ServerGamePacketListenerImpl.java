// Stand-in for Minecraft 1.20.1's net.minecraft.server.network.ServerGamePacketListenerImpl: only what the mod calls, plain behaviour.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl implements ServerGamePacketListener {
    public final Connection f_9742_;
    public ServerPlayer f_9743_;
    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
        f_9742_ = connection; f_9743_ = player;
        player.f_8906_ = this;
        if (connection != null) connection.m_129505_(this);
    }
    public void m_9829_(Packet<?> packet) { if (f_9742_ != null) f_9742_.m_129512_(packet); }
    /**
     * Moves the player at once and sends an entity-teleport packet; Minecraft sends a
     * player-position packet and awaits client confirmation.
     */
    public void m_9774_(double x, double y, double z, float yRot, float xRot) {
        f_9743_.m_7678_(x, y, z, yRot, xRot);
        m_9829_(new ClientboundTeleportEntityPacket(f_9743_));
    }
}
