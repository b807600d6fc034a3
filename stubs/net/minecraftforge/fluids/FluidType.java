// Stand-in for Forge 47's net.minecraftforge.fluids.FluidType: only what the mod calls, plain behaviour.
package net.minecraftforge.fluids;

import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import java.util.function.Consumer;

public class FluidType {
    private final String descriptionId;
    private final int lightLevel, density, temperature, viscosity;
    private Object renderProperties;

    public FluidType(Properties p) {
        descriptionId = p.descriptionId; lightLevel = p.lightLevel; density = p.density; temperature = p.temperature; viscosity = p.viscosity;
    }
    public String getDescriptionId() { return descriptionId; }
    public int getLightLevel() { return lightLevel; }
    public int getDensity() { return density; }
    public int getTemperature() { return temperature; }
    public int getViscosity() { return viscosity; }

    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {}
    public Object getRenderPropertiesInternal() {
        if (renderProperties == null) {
            Object[] h = {IClientFluidTypeExtensions.DEFAULT};
            initializeClient(e -> h[0] = e);
            renderProperties = h[0];
        }
        return renderProperties;
    }

    public static final class Properties {
        private String descriptionId = "block.minecraft.water";
        private int lightLevel = 0, density = 1000, temperature = 300, viscosity = 1000;
        private Properties() {}
        public static Properties create() { return new Properties(); }
        public Properties descriptionId(String v) { descriptionId = v; return this; }
        public Properties lightLevel(int v) { lightLevel = v; return this; }
        public Properties density(int v) { density = v; return this; }
        public Properties temperature(int v) { temperature = v; return this; }
        public Properties viscosity(int v) { viscosity = v; return this; }
    }
}
