package pelbelia.mahoutsukai;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import pelbelia.mahoutsukai.integration.JoustingIntegration;

/**
 * The entry point Forge constructs. It joins every part of the mod to the mod and Forge buses.
 */
@Mod("mahoutsukai")
public class MahouTsukaiMod {
    public static IEventBus MOD_EVENT_BUS;
    public static JoustingIntegration jousting = new JoustingIntegration();

    public MahouTsukaiMod() {
        MOD_EVENT_BUS = FMLJavaModLoadingContext.get().getModEventBus();
    }
}
