// Stand-in for Forge 47's net.minecraftforge.api.distmarker.Dist: only what the mod calls, plain behaviour.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;
}
