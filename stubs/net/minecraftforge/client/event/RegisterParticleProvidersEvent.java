// Stand-in for Forge 47's net.minecraftforge.client.event.RegisterParticleProvidersEvent: only what the mod calls, plain behaviour.
package net.minecraftforge.client.event;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraftforge.eventbus.api.Event;

public class RegisterParticleProvidersEvent extends Event {
    public RegisterParticleProvidersEvent(ParticleEngine particleEngine) {}
}
