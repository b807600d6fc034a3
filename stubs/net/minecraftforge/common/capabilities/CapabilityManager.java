// Stand-in for Forge 47's net.minecraftforge.common.capabilities.CapabilityManager: only what the mod calls, plain behaviour.
package net.minecraftforge.common.capabilities;

import java.util.*;

public enum CapabilityManager {
    INSTANCE;
    private static final Map<String, Capability<?>> CAPS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> type) { return (Capability<T>) byName(type.getType()); }

    static synchronized Capability<?> byName(String name) {
        return CAPS.computeIfAbsent(name, n -> new Capability<>(n));
    }
}
