// Stand-in for Forge 47's net.minecraftforge.fml.DistExecutor: only what the mod calls, plain behaviour.
package net.minecraftforge.fml;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import java.io.Serializable;
import java.util.function.Supplier;

public final class DistExecutor {
    public interface SafeSupplier<T> extends Supplier<T>, Serializable {}

    private static boolean on(Dist d) { return FMLEnvironment.dist == d; }
    public static <T> T safeRunForDist(Supplier<SafeSupplier<T>> clientTarget, Supplier<SafeSupplier<T>> serverTarget) {
        return (on(Dist.CLIENT) ? clientTarget : serverTarget).get().get();
    }
}
