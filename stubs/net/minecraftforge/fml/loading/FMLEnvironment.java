// Stand-in for Forge 47's net.minecraftforge.fml.loading.FMLEnvironment: only what the mod calls, plain behaviour.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
