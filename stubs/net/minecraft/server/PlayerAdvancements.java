// Stand-in for Minecraft 1.20.1's net.minecraft.server.PlayerAdvancements: only what the mod calls, plain behaviour.
package net.minecraft.server;

import java.util.*;
import net.minecraft.advancements.Advancement;

public class PlayerAdvancements {
    private final Map<Advancement, Set<String>> done = new HashMap<>();
    public boolean m_135988_(Advancement advancement, String criterion) { return done.computeIfAbsent(advancement, a -> new HashSet<>()).add(criterion); }
    public Set<String> awarded(Advancement advancement) { return done.getOrDefault(advancement, Set.of()); }
}
