// Stand-in for Minecraft 1.20.1's net.minecraft.ResourceLocationException: only what the mod calls, plain behaviour.
package net.minecraft;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String msg) { super(msg); }
}
