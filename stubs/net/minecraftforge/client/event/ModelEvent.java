// Stand-in for Forge 47's net.minecraftforge.client.event.ModelEvent: only what the mod calls, plain behaviour.
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import java.util.*;

public abstract class ModelEvent extends Event {
    public static class RegisterAdditional extends ModelEvent {
        private final Set<ResourceLocation> models;
        public RegisterAdditional() { this(new LinkedHashSet<>()); }
        public RegisterAdditional(Set<ResourceLocation> models) { this.models = models; }
        public void register(ResourceLocation model) { models.add(model); }
        public Set<ResourceLocation> getModels() { return Collections.unmodifiableSet(models); }
    }
}
