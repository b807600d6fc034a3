// Stand-in for Minecraft 1.20.1's net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket: only what the mod calls, plain behaviour.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class ClientboundRemoveEntitiesPacket implements Packet<ClientGamePacketListener> {
    private final int[] ids;

    public ClientboundRemoveEntitiesPacket(int... ids) { this.ids = ids.clone(); }

    @Override public void m_5797_(ClientGamePacketListener l) { l.handleRemoveEntities(this); }
    public int[] getEntityIds() { return ids.clone(); }
}
