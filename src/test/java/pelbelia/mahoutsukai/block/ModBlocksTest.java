/*
 * Checks the mod's block registrations against a running world: how many block registry keys have
 * an m_135827_ of "mahoutsukai", the concrete classes behind a few entries, and that blocks with
 * block entities and block items point back at the right registry entries. Each test calls
 * TestWorld.level() before it reads any registry or ModBlocks field; the result of that call is
 * not used.
 */
package pelbelia.mahoutsukai.block;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.block.spells.eyes.BindingEyesMahoujin;
import pelbelia.mahoutsukai.block.spells.eyes.ClairvoyanceEyesMahoujin;
import pelbelia.mahoutsukai.fluids.MurkyWaterBlock;

class ModBlocksTest {
    // REG-01, and each block entity type registered and bound to its own block
    @Test
    void blocksAndTheirBlockEntityTypesAreRegistered() {
        TestWorld.level();
        assertEquals(62, ForgeRegistries.BLOCKS.getKeys().stream().filter(k -> k.m_135827_().equals("mahoutsukai")).count());
        assertInstanceOf(ClairvoyanceEyesMahoujin.class, ModBlocks.predictionMahoujin.get());
        assertInstanceOf(BindingEyesMahoujin.class, ModBlocks.mysticEyesMahoujin.get());
        assertInstanceOf(MurkyWaterBlock.class, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("mahoutsukai", "murky_water")));
        int withEntity = 0;
        for (RegistryObject<Block> block : ModBlocks.BLOCKS.getEntries()) {
            // Only blocks that implement EntityBlock are asked for a block entity, built at the
            // origin from the m_49966_ state. A null from either branch skips the block, so
            // withEntity counts only the blocks that returned an entity, and 29 are expected.
            BlockEntity be = block.get() instanceof EntityBlock eb ? eb.m_142194_(new BlockPos(0, 0, 0), block.get().m_49966_()) : null;
            if (be == null) continue;
            withEntity++;
            assertTrue(be.m_58903_().m_155262_(block.get().m_49966_()));
            // The block entity type's registry key must equal the block's own id, so each such
            // type is registered under the same name as its block.
            assertEquals(block.getId(), ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(be.m_58903_()));
        }
        assertEquals(29, withEntity);
    }

    // REG-02
    @Test
    void fiveBlocksHaveItemsNamedAfterThem() {
        TestWorld.level();
        List<BlockItem> items = List.of(ModBlocks.mahoujinProjectorBlockItem, ModBlocks.spellClothBlockItem, ModBlocks.fogProjectorBlockItem,
                ModBlocks.manaCircuitBlockItem, ModBlocks.manaCircuitMagitechBlockItem);
        List<RegistryObject<BlockBase>> blocks = List.of(ModBlocks.projector, ModBlocks.spellClothBlock, ModBlocks.fogProjector,
                ModBlocks.manaCircuitBlock, ModBlocks.manaCircuitMagitechBlock);
        // The two lists line up by index, so item i belongs to block i, and the item registry must
        // return that same BlockItem object under the block's id.
        for (int i = 0; i < 5; i++) {
            assertSame(blocks.get(i).get(), items.get(i).m_40614_());
            assertSame(items.get(i), ForgeRegistries.ITEMS.getValue(blocks.get(i).getId()));
        }
    }
}
