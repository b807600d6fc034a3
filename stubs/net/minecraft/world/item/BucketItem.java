// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.BucketItem: only what the mod calls, plain behaviour.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluid;
    public BucketItem(Fluid fluid, Properties p) { this(() -> fluid, p); }
    public BucketItem(Supplier<? extends Fluid> fluid, Properties p) { super(p); this.fluid = fluid; }
    public Fluid getFluid() { return fluid.get(); }
}
