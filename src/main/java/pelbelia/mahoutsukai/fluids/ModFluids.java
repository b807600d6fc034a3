/*
 * Registers the murky fluid with Forge through two deferred registers under the mahoutsukai
 * namespace. One holds the source and flowing fluids, and the other holds their shared fluid type.
 * MurkyFluid reads all three RegistryObjects to build its fluid properties.
 */
package pelbelia.mahoutsukai.fluids;

import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFluids {
	/**
	 * Declared before the register calls below because static fields initialise in order; placed
	 * lower, register would see a null FLUIDS.
	 */
	public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.FLUIDS, "mahoutsukai");
	public static final RegistryObject<Fluid> MURKY_STILL = register("murky_still", MurkyFluid.Source::new);
	public static final RegistryObject<Fluid> MURKY_FLOW = register("murky_flow", MurkyFluid.Flowing::new);

	public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "mahoutsukai");
	public static final RegistryObject<FluidType> MURKY_FLUID = registerType("murky", MurkyFluid::new);
	private static <T extends Fluid> RegistryObject<T> register(String name, java.util.function.Supplier<T> sup)
	{
		return FLUIDS.register(name, sup);
	}
	private static <T extends FluidType> RegistryObject<T> registerType(String name, java.util.function.Supplier<T> sup) {
		return FLUID_TYPES.register(name, sup);
	}
}
