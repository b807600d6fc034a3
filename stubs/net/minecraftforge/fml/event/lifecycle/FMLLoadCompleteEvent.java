// Stand-in for Forge 47's net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent: only what the mod calls, plain behaviour.
package net.minecraftforge.fml.event.lifecycle;

public class FMLLoadCompleteEvent extends ParallelDispatchEvent {}
