// Stand-in for Forge 47's net.minecraftforge.event.ForgeEventFactory: only what the mod calls, plain behaviour.
package net.minecraftforge.event;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;

public class ForgeEventFactory {
    public static PlayLevelSoundEvent.AtEntity onPlaySoundAtEntity(Entity entity, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
        PlayLevelSoundEvent.AtEntity e = new PlayLevelSoundEvent.AtEntity(entity, sound, source, volume, pitch);
        MinecraftForge.EVENT_BUS.post(e);
        return e;
    }
}
