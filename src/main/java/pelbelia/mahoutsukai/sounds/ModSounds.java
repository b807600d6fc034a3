/*
 * Registers one sound event, chains, under the mahoutsukai namespace. The event is built from the
 * same mahoutsukai:chains id it is registered under, so the two ids match.
 */
package pelbelia.mahoutsukai.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "mahoutsukai");
    public static final RegistryObject<SoundEvent> CHAINS = SOUNDS.register("chains", () -> SoundEvent.m_262824_(new ResourceLocation("mahoutsukai", "chains")));
}
