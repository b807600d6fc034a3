// Stand-in for Forge 47's net.minecraftforge.fluids.FluidType: only what the mod calls, plain behaviour.
package net.minecraftforge.fluids;

import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import java.util.function.Consumer;

public class FluidType {
    private Object renderProperties;

    public FluidType(Properties p) {}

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
        private Properties() {}
        public static Properties create() { return new Properties(); }
        /**
         * Ignores the value; Forge records it for getViscosity().
         */
        public Properties viscosity(int v) { return this; }
    }
}
