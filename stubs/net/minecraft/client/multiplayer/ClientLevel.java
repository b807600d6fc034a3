// Stand-in for Minecraft 1.20.1's net.minecraft.client.multiplayer.ClientLevel: only what the mod calls, plain behaviour.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.LevelEntityGetter;

public class ClientLevel extends Level {

    public ClientLevel(ClientPacketListener connection, ResourceKey<Level> dimension) { super(dimension, true); }

    public LevelEntityGetter<Entity> m_142646_() { return () -> new ArrayList<>(entities); }
    public Iterable<Entity> m_104735_() { return new ArrayList<>(entities); }

    public void addEntity(Entity e) { removeEntity(e.m_19879_()); e.setLevel(this); entities.add(e); }
    public void removeEntity(int id) {
        Entity e = m_6815_(id);
        if (e == null) return;
        e.m_142687_(Entity.RemovalReason.DISCARDED);
        entities.remove(e);
    }

    /**
     * Hands the particle straight to the particle engine, skipping the distance and
     * particle-setting checks that Minecraft's level renderer applies.
     */
    public void m_7106_(ParticleOptions p, double x, double y, double z, double xd, double yd, double zd) {
        Minecraft.m_91087_().f_91061_.m_107370_(p, x, y, z, xd, yd, zd);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Minecraft mc = Minecraft.m_91087_();
        if (player == mc.f_91074_) mc.m_91106_().m_120367_(new SimpleSoundInstance(sound, source, volume, pitch, f_46441_, x, y, z));
    }
}
