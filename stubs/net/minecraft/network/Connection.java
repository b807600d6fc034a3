// Stand-in for Minecraft 1.20.1's net.minecraft.network.Connection: only what the mod calls, plain behaviour.
package net.minecraft.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;

public class Connection {
    private PacketListener listener;
    private Connection peer;

    public Connection(PacketFlow receiving) {}

    public static Connection link(PacketListener serverSide, PacketListener clientSide) {
        Connection server = new Connection(PacketFlow.SERVERBOUND), client = new Connection(PacketFlow.CLIENTBOUND);
        server.peer = client; client.peer = server;
        server.listener = serverSide; client.listener = clientSide;
        if (clientSide instanceof net.minecraft.client.multiplayer.ClientPacketListener c) c.setConnection(client);
        return server;
    }

    public void m_129505_(PacketListener l) { listener = l; }

    /**
     * Handles the packet at once on the peer, on this thread and unencoded; Minecraft sends it
     * over a channel.
     */
    public void m_129512_(Packet<?> packet) {
        if (peer == null || peer.listener == null) return;
        peer.receive(packet);
    }

    @SuppressWarnings("unchecked")
    private void receive(Packet<?> packet) { ((Packet<PacketListener>) packet).m_5797_(listener); }
}
