// Stand-in for Forge 47's net.minecraftforge.fml.ModList: only what the mod calls, plain behaviour.
package net.minecraftforge.fml;

import java.util.*;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new LinkedHashSet<>(List.of("minecraft", "forge"));

    public static ModList get() { return INSTANCE; }
    public void add(String modId) { loaded.add(modId); }
}
