/*
 * Runs the mod in one process. boot() posts the mod's events, then fills four static fields with a
 * client, a server, its level and one player. tick() advances server and client in lockstep and
 * needs boot() first. main() boots, runs 20 ticks, then prints the mahoutsukai entry count of each
 * registry that has any, and a status line.
 */
package example;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.GameData;

import pelbelia.mahoutsukai.MahouTsukaiMod;

/**
 * Does Forge's part for the stand-in host: builds the client, constructs the mod, fires the
 * registry and setup events in Forge's order, then makes a server level with one player and the
 * client's level with its local player.
 */
public class ExampleHost {
    public static Minecraft client;
    public static MinecraftServer server;
    public static ServerLevel level;
    public static ServerPlayer player;

    public static void boot() {
        // Returns once server is set, and server is assigned only after every event has been
        // posted, so a boot() that threw earlier reruns in full.
        if (server != null) return;
        // Must come before loading, so that the DistExecutor call in the mod's constructor creates
        // a ClientProxy.
        FMLEnvironment.dist = Dist.CLIENT;
        client = new Minecraft();
        // Constructing the mod hooks its registers and listeners onto the mod bus fetched next, so
        // this must come before any post.
        FMLJavaModLoadingContext.load(MahouTsukaiMod.class);
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // The RegisterEvents go out before the setup events, and the mod's LOW-priority listener
        // adds its block items and items during them.
        GameData.postRegisterEvents(bus);
        bus.post(new RegisterCapabilitiesEvent());
        bus.post(new EntityAttributeCreationEvent());
        bus.post(new FMLCommonSetupEvent());
        bus.post(new FMLClientSetupEvent());
        bus.post(new RegisterKeyMappingsEvent());
        bus.post(new RegisterParticleProvidersEvent(client.f_91061_));
        bus.post(new EntityRenderersEvent.RegisterRenderers());
        bus.post(new RegisterShadersEvent(loc -> java.util.Optional.empty()));
        bus.post(new ModelEvent.RegisterAdditional());
        server = new MinecraftServer();
        level = server.m_129783_();
        // A name-based UUID, so the "Dev" profile gets the same id on every run.
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes()), "Dev");
        player = new ServerPlayer(server, level, profile);
        player.m_6034_(0.5, 64, 0.5);
        client.joinLevel(level.m_46472_(), profile, player.m_19879_());
        server.m_6846_().m_11262_(Connection.link(null, client.m_91403_()), player);
    }

    /**
     * Each step ticks the server, then the client. Zero or fewer ticks do nothing, and server is
     * null until boot() has run.
     */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            client.tick();
        }
    }

    public static void main(String[] args) {
        boot();
        tick(20);
        for (ForgeRegistry<?> registry : ForgeRegistry.all()) {
            // Counts the keys whose m_135827_ equals the mod id; a registry with no such key
            // prints nothing.
            long count = registry.getKeys().stream().filter(k -> k.m_135827_().equals("mahoutsukai")).count();
            if (count > 0) System.out.println(registry.getRegistryKey().m_135782_() + ": " + count + " mahoutsukai entries");
        }
        System.out.println("ticked " + server.m_129921_() + " server ticks; player at " + player.m_20182_());
    }
}
