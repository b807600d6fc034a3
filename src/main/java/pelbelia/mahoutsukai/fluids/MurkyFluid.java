/*
 * Defines the murky fluid's type and its source and flowing fluid classes. The type sets viscosity
 * 1000 and, on the client, supplies textures, overlays and tint colours. Source and Flowing both
 * build on the single PROPS object, which links the type, both fluids, the liquid block and the
 * bucket. It does this through suppliers, so nothing from ModFluids, ModBlocks or ModItems is read
 * until those suppliers are called.
 */
package pelbelia.mahoutsukai.fluids;

import java.awt.Color;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.ForgeFlowingFluid;

import org.jetbrains.annotations.Nullable;

import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.item.ModItems;

public class MurkyFluid extends FluidType {

	public static ResourceLocation STILL = new ResourceLocation("mahoutsukai", "block/murky_still");
	public static ResourceLocation FLOW = new ResourceLocation("mahoutsukai", "block/murky_flow");
	public static Color COLOR = new Color(0,60,0,230);
	public MurkyFluid() {
		super(FluidType.Properties.create().viscosity(1000));
	}


	public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
		consumer.accept(new IClientFluidTypeExtensions() {
			private static final ResourceLocation UNDERWATER_LOCATION = new ResourceLocation("textures/misc/underwater.png");
			private static final ResourceLocation WATER_OVERLAY = new ResourceLocation("block/water_overlay");
			@Override
			public int getTintColor() {
				return 0xFF004400;
			}

			@Override
			public ResourceLocation getStillTexture() {
				return STILL;
			}

			@Override
			public ResourceLocation getFlowingTexture() {
				return FLOW;
			}

			@Nullable
			@Override
			public ResourceLocation getOverlayTexture() {
				return WATER_OVERLAY;
			}

			@Nullable
			@Override
			public ResourceLocation getRenderOverlayTexture(Minecraft mc) {
				return UNDERWATER_LOCATION;
			}
			@Override
			public int getTintColor(FluidState state, BlockAndTintGetter getter, BlockPos pos) {
				// OR-ing 0xFF000000 forces full opacity onto the colour from BiomeColors, so a
				// returned 0x3F76E4 is drawn as 0xFF3F76E4; the no-argument getTintColor instead
				// gives the fixed opaque 0xFF004400.
				return BiomeColors.m_108811_(getter, pos) | 0xFF000000;
			}
		});
	}

	/**
	 * Shared by Source and Flowing; the block supplier casts to LiquidBlock, so
	 * ModBlocks.murkyFluid must hold one or the cast fails when the supplier runs.
	 */
	private static final ForgeFlowingFluid.Properties PROPS = new ForgeFlowingFluid.Properties(ModFluids.MURKY_FLUID, ModFluids.MURKY_STILL, ModFluids.MURKY_FLOW)
			.block(() -> (LiquidBlock) ModBlocks.murkyFluid.get())
			.bucket(() -> ModItems.murkyBucket.get());



	public static class Flowing extends ForgeFlowingFluid.Flowing {

		protected Flowing() {
			super(PROPS);
		}

		/**
		 * Only Flowing overrides m_6718_, returning 20 for every level; Source keeps the inherited
		 * value.
		 */
		@Override
		public int m_6718_(LevelReader world)
		{
			return 20;
		}
	}

	public static class Source extends ForgeFlowingFluid.Source {
		protected Source() {
			super(PROPS);
		}
	}

}
