// Stand-in for Minecraft 1.20.1's net.minecraft.network.protocol.game.ClientboundRespawnPacket: only what the stand-in needs, plain behaviour.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record ClientboundRespawnPacket(ResourceKey<Level> dimension) implements Packet<ClientGamePacketListener> {
    @Override public void m_5797_(ClientGamePacketListener l) { l.handleRespawn(this); }
}
