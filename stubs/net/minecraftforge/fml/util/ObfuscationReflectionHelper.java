// Stand-in for Forge 47's net.minecraftforge.fml.util.ObfuscationReflectionHelper: only what the mod calls, plain behaviour.
package net.minecraftforge.fml.util;

import java.lang.reflect.*;

public class ObfuscationReflectionHelper {
    public static class UnableToFindFieldException extends RuntimeException { public UnableToFindFieldException(Exception e) { super(e); } }
    public static class UnableToAccessFieldException extends RuntimeException { public UnableToAccessFieldException(Exception e) { super(e); } }

    public static Field findField(Class<?> cls, String name) {
        // The name is looked up as given, with no mapping to runtime names and no null or empty
        // checks, both of which Forge does.
        try { Field f = cls.getDeclaredField(name); f.setAccessible(true); return f; }
        catch (NoSuchFieldException e) { throw new UnableToFindFieldException(e); }
    }
    @SuppressWarnings("unchecked")
    public static <T, E> T getPrivateValue(Class<? super E> cls, E instance, String name) {
        try { return (T) findField(cls, name).get(instance); }
        catch (IllegalAccessException e) { throw new UnableToAccessFieldException(e); }
    }
}
