// Stand-in for Forge 47's net.minecraftforge.fml.DistExecutor: only what the mod calls, plain behaviour.
package net.minecraftforge.fml;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import java.io.Serializable;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

public final class DistExecutor {
    public interface SafeCallable<T> extends Callable<T>, Serializable {}
    public interface SafeSupplier<T> extends Supplier<T>, Serializable {}
    public interface SafeRunnable extends Runnable, Serializable {}

    private DistExecutor() {}
    private static boolean on(Dist d) { return FMLEnvironment.dist == d; }
    private static <T> T call(Callable<T> c) {
        try { return c.call(); } catch (RuntimeException e) { throw e; } catch (Exception e) { throw new RuntimeException(e); }
    }
    public static <T> T unsafeCallWhenOn(Dist dist, Supplier<Callable<T>> toRun) { return on(dist) ? call(toRun.get()) : null; }
    public static <T> T safeCallWhenOn(Dist dist, Supplier<SafeCallable<T>> toRun) { return on(dist) ? call(toRun.get()) : null; }
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) { if (on(dist)) toRun.get().run(); }
    public static void safeRunWhenOn(Dist dist, Supplier<SafeRunnable> toRun) { if (on(dist)) toRun.get().run(); }
    public static <T> T unsafeRunForDist(Supplier<Supplier<T>> clientTarget, Supplier<Supplier<T>> serverTarget) {
        return (on(Dist.CLIENT) ? clientTarget : serverTarget).get().get();
    }
    public static <T> T safeRunForDist(Supplier<SafeSupplier<T>> clientTarget, Supplier<SafeSupplier<T>> serverTarget) {
        return (on(Dist.CLIENT) ? clientTarget : serverTarget).get().get();
    }
}
