// Stand-in for Minecraft 1.20.1's net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket: only what the mod calls, plain behaviour.
package net.minecraft.network.protocol.game;

import java.util.Random;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;

public record ClientboundLevelParticlesPacket(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz, double speed, int count) implements Packet<ClientGamePacketListener> {
    @Override public void m_5797_(ClientGamePacketListener l) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91073_ == null) return;
        if (count == 0) { mc.f_91073_.m_7106_(particle, x, y, z, dx * speed, dy * speed, dz * speed); return; }
        Random r = new Random();
        for (int i = 0; i < count; i++)
            mc.f_91073_.m_7106_(particle, x + r.nextGaussian() * dx, y + r.nextGaussian() * dy, z + r.nextGaussian() * dz, r.nextGaussian() * speed, r.nextGaussian() * speed, r.nextGaussian() * speed);
    }
}
