// Stand-in for Forge 47's net.minecraftforge.fml.ModLoadingContext: only what the mod calls, plain behaviour.
package net.minecraftforge.fml;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private String activeNamespace = "minecraft";

    public static ModLoadingContext get() { return INSTANCE; }
    public String getActiveNamespace() { return activeNamespace; }
    public void setActiveNamespace(String namespace) { activeNamespace = namespace == null ? "minecraft" : namespace; }
}
