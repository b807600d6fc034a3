// Stand-in for Minecraft 1.20.1's net.minecraft.server.packs.resources.ResourceProvider: only what the mod calls, plain behaviour.
package net.minecraft.server.packs.resources;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface ResourceProvider {
    Optional<Resource> m_213713_(ResourceLocation loc);
}
