// Stand-in for Forge 47's net.minecraftforge.common.util.NonNullConsumer: only what the mod calls, plain behaviour.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullConsumer<T> { void accept(T t); }
