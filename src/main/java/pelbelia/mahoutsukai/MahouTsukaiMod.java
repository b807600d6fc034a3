/*
 * The constructor wires the mod up in a fixed order. It caches the mod bus and attaches each
 * DeferredRegister and ModEntities' static listeners to it. It then adds a listener for block
 * items and items, sets up packets, picks the proxy for the running dist and puts ServerHandler on
 * the game bus. Block click handlers call proxy, so it is set here before any world runs.
 */
package pelbelia.mahoutsukai;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.capability.containers.ModContainers;
import pelbelia.mahoutsukai.enchant.ModEnchantments;
import pelbelia.mahoutsukai.entity.ModEntities;
import pelbelia.mahoutsukai.fluids.ModFluids;
import pelbelia.mahoutsukai.handlers.ServerHandler;
import pelbelia.mahoutsukai.integration.JoustingIntegration;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.networking.PacketHandler;
import pelbelia.mahoutsukai.potion.ModEffects;
import pelbelia.mahoutsukai.proxy.ClientProxy;
import pelbelia.mahoutsukai.proxy.CommonProxy;
import pelbelia.mahoutsukai.render.particle.ModParticles;
import pelbelia.mahoutsukai.sounds.ModSounds;
import pelbelia.mahoutsukai.tile.ModTileEntities;

/**
 * The entry point Forge constructs. It joins every part of the mod to the mod and Forge buses.
 */
@Mod("mahoutsukai")
public class MahouTsukaiMod {
    public static CommonProxy proxy;
    /**
     * Set in the constructor; null before the mod is constructed.
     */
    public static IEventBus MOD_EVENT_BUS;
    public static JoustingIntegration jousting = new JoustingIntegration();

    public MahouTsukaiMod() {
        MOD_EVENT_BUS = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(MOD_EVENT_BUS);
        ModItems.ITEMS.register(MOD_EVENT_BUS);
        ModFluids.FLUID_TYPES.register(MOD_EVENT_BUS);
        ModFluids.FLUIDS.register(MOD_EVENT_BUS);
        ModTileEntities.TILE_ENTITIES.register(MOD_EVENT_BUS);
        ModEntities.ENTITIES.register(MOD_EVENT_BUS);
        // Registering the class itself subscribes its static event methods, on top of its
        // DeferredRegister above.
        MOD_EVENT_BUS.register(ModEntities.class);
        ModEffects.EFFECTS.register(MOD_EVENT_BUS);
        ModSounds.SOUNDS.register(MOD_EVENT_BUS);
        ModParticles.PARTICLES.register(MOD_EVENT_BUS);
        ModContainers.CONTAINERS.register(MOD_EVENT_BUS);
        ModEnchantments.ENCHANTMENTS.register(MOD_EVENT_BUS);
        ModItems.init();
        // After the DeferredRegisters have filled their handles for this event.
        MOD_EVENT_BUS.addListener(EventPriority.LOW, false, RegisterEvent.class, this::registerItems);
        PacketHandler.init();
        // The client branch is a supplier of a constructor reference, so ClientProxy is built only
        // on the client dist and CommonProxy everywhere else.
        proxy = DistExecutor.safeRunForDist(() -> ClientProxy::new, () -> CommonProxy::new);
        proxy.init();
        // ServerHandler goes on the game event bus, not the mod bus, so it receives in-game
        // events.
        MinecraftForge.EVENT_BUS.register(ServerHandler.class);
    }

    private void registerItems(RegisterEvent event) {
        // The callback runs only for the items registry's event, and block items are added before
        // the mod's own items.
        event.<Item>register(ForgeRegistries.Keys.ITEMS, helper -> {
            ModBlocks.registerItemBlocks(helper);
            ModItems.register(helper);
        });
    }
}
