// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.sounds.SimpleSoundInstance: only what the mod calls, plain behaviour.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance implements SoundInstance {
    public final SoundEvent sound;
    public final SoundSource source;
    public final float volume, pitch;
    public final double x, y, z;

    /**
     * The random source is ignored; Minecraft keeps it to pick the sound variant.
     */
    public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, RandomSource random, double x, double y, double z) {
        this.sound = sound; this.source = source; this.volume = volume; this.pitch = pitch; this.x = x; this.y = y; this.z = z;
    }

    public ResourceLocation m_7904_() { return sound.m_11660_(); }
    public String toString() { return "Sound[" + m_7904_() + " " + source + " v=" + volume + " p=" + pitch + " at " + x + "," + y + "," + z + "]"; }
}
