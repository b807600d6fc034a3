// Stand-in for Forge 47's net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext: only what the mod calls, plain behaviour.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current = new FMLJavaModLoadingContext();
    private final IEventBus modEventBus = new EventBus();

    /**
     * One instance and one event bus serve every mod here, whereas Forge's get() returns the
     * context of the mod being loaded, each with its own bus.
     */
    public static FMLJavaModLoadingContext get() { return current; }
    public IEventBus getModEventBus() { return modEventBus; }

    public static <T> T load(Class<T> modClass) {
        String id = modClass.getAnnotation(Mod.class).value();
        ModLoadingContext.get().setActiveNamespace(id);
        ModList.get().add(id);
        try { return modClass.getDeclaredConstructor().newInstance(); }
        catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
    }
}
