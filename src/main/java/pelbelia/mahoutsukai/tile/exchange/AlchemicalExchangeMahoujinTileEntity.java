/*
 * Alchemical exchange circle block entity, with a helper turning a text block id into its
 * registered block.
 */
package pelbelia.mahoutsukai.tile.exchange;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import pelbelia.mahoutsukai.tile.MahoujinTileEntity;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class AlchemicalExchangeMahoujinTileEntity extends MahoujinTileEntity {
    public AlchemicalExchangeMahoujinTileEntity(BlockPos pos, BlockState state) {
        super(ModTileEntities.alchemicalExchange.get(), pos, state);
    }

    /** The registered block with that id, or null for an unknown or malformed id. */
    public static Block getBlockFromRegistryName(String id) {
        // A malformed id parses to null rather than throwing.
        ResourceLocation rl = ResourceLocation.m_135820_(id);
        // containsKey comes first so a well-formed but unknown id gives null, not the registry's
        // fallback for a missing key.
        return rl != null && ForgeRegistries.BLOCKS.containsKey(rl) ? ForgeRegistries.BLOCKS.getValue(rl) : null;
    }
}
