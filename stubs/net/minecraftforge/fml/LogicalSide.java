// Stand-in for Forge 47's net.minecraftforge.fml.LogicalSide: only what the mod calls, plain behaviour.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER;
}
