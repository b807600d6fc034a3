// Stand-in for Minecraft 1.20.1's net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket: only what the mod calls, plain behaviour.
package net.minecraft.network.protocol.game;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;

public record ClientboundLevelParticlesPacket(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz, double speed, int count) implements Packet<ClientGamePacketListener> {
    @Override public void m_5797_(ClientGamePacketListener l) { l.handleParticleEvent(this); }
}
