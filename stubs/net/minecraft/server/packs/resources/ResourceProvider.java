// Stand-in for Minecraft 1.20.1's net.minecraft.server.packs.resources.ResourceProvider: only what the mod calls, plain behaviour.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface ResourceProvider {
    Optional<Resource> m_213713_(ResourceLocation loc);
    default Resource m_215593_(ResourceLocation loc) throws FileNotFoundException { return m_213713_(loc).orElseThrow(() -> new FileNotFoundException(loc.toString())); }
}
