// Stand-in for Forge 47's net.minecraftforge.client.event.RegisterShadersEvent: only what the mod calls, plain behaviour.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraftforge.eventbus.api.Event;
import java.util.*;
import java.util.function.Consumer;

public class RegisterShadersEvent extends Event {
    private final ResourceProvider resourceProvider;
    private final List<ShaderInstance> shaders = new ArrayList<>();

    public RegisterShadersEvent(ResourceProvider resourceProvider) { this.resourceProvider = resourceProvider; }
    public ResourceProvider getResourceProvider() { return resourceProvider; }
    /**
     * Calls onLoaded at once; Forge stores the pair and runs the callback after the shaders load.
     */
    public void registerShader(ShaderInstance shader, Consumer<ShaderInstance> onLoaded) { shaders.add(shader); onLoaded.accept(shader); }
    public List<ShaderInstance> getShaders() { return Collections.unmodifiableList(shaders); }
}
