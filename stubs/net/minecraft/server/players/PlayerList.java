// Stand-in for Minecraft 1.20.1's net.minecraft.server.players.PlayerList: only what the mod calls, plain behaviour.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    public PlayerList(MinecraftServer server) { this.server = server; }
    /**
     * Only wires the listener, adds the player and posts the login event; Minecraft also loads
     * saved data and sends join packets.
     */
    public void m_11262_(Connection connection, ServerPlayer p) {
        new ServerGamePacketListenerImpl(server, connection, p);
        players.add(p);
        p.m_284548_().m_8834_(p);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent(p));
    }
    public void m_11286_(ServerPlayer p) {
        p.m_284548_().removePlayerImmediately(p, net.minecraft.world.entity.Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        players.remove(p);
    }
    public ServerPlayer m_11259_(UUID id) { for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p; return null; }
}
