// Stand-in for Forge 47's net.minecraftforge.event.PlayLevelSoundEvent: only what the mod calls, plain behaviour.
package net.minecraftforge.event;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public abstract class PlayLevelSoundEvent extends Event {
    private Holder<SoundEvent> sound;
    private SoundSource source;
    private float newVolume;

    /**
     * Discards level and pitch, which Forge keeps and exposes, along with setters for the new
     * values.
     */
    protected PlayLevelSoundEvent(Level level, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
        this.sound = sound; this.source = source;
        newVolume = volume;
    }
    public Holder<SoundEvent> getSound() { return sound; }
    public SoundSource getSource() { return source; }
    public float getNewVolume() { return newVolume; }

    public static class AtEntity extends PlayLevelSoundEvent {
        public AtEntity(Entity entity, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) { super(entity.m_9236_(), sound, source, volume, pitch); }
    }
}
