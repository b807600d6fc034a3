// Stand-in for Forge 47's net.minecraftforge.network.NetworkRegistry: only what the mod calls, plain behaviour.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class NetworkRegistry {
    public static final String ABSENT = "ABSENT";
    public static final String ACCEPTVANILLA = "ALLOWVANILLA";

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        String v = version.get();
        if (!clientAccepted.test(v) || !serverAccepted.test(v)) throw new IllegalStateException("Channel " + name + " rejects its own version " + v);
        return new SimpleChannel(name);
    }

    public static class ChannelBuilder {
        private ResourceLocation name;
        private Supplier<String> version = () -> "1";
        private Predicate<String> clientAccepted = s -> true, serverAccepted = s -> true;
        public static ChannelBuilder named(ResourceLocation name) { ChannelBuilder b = new ChannelBuilder(); b.name = name; return b; }
        public ChannelBuilder networkProtocolVersion(Supplier<String> v) { version = v; return this; }
        public ChannelBuilder clientAcceptedVersions(Predicate<String> p) { clientAccepted = p; return this; }
        public ChannelBuilder serverAcceptedVersions(Predicate<String> p) { serverAccepted = p; return this; }
        public SimpleChannel simpleChannel() { return newSimpleChannel(name, version, clientAccepted, serverAccepted); }
    }
}
