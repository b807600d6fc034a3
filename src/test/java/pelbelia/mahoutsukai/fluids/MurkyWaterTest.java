/*
 * Checks the murky water registrations and the per-chunk lake tracking. The first test follows the
 * links between the fluid type, its still and flowing fluids, the block and the bucket, and reads
 * the client textures and tints. The second shows that placing or removing a murky block on the
 * server updates that chunk's lake set at once and queues the chunk in the static
 * MurkyWaterBlock.murkies. Within four ticks the queue is empty and the client's copy of the chunk
 * holds the same set.
 */
package pelbelia.mahoutsukai.fluids;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import example.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.util.ChunkDim;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.Utils;

class MurkyWaterTest {
    // REG-03, REG-04, REG-05, REG-06
    @Test
    void fluidTypeFluidsBlockAndBucketAreLinked() {
        ServerLevel level = TestWorld.level();
        BlockPos pos = TestWorld.freshPos();
        MurkyFluid.Source still = (MurkyFluid.Source) ModFluids.MURKY_STILL.get();
        MurkyFluid.Flowing flow = (MurkyFluid.Flowing) ModFluids.MURKY_FLOW.get();
        assertTrue(ForgeRegistries.FLUID_TYPES.get().containsKey(new ResourceLocation("mahoutsukai", "murky")));
        assertSame(ModFluids.MURKY_FLUID.get(), still.getFluidType());
        assertSame(flow, still.m_5615_());
        // m_6718_ gives 20 for the flowing fluid and 5 for the source.
        assertEquals(20, flow.m_6718_(level));
        assertEquals(5, still.m_6718_(level));
        assertSame(ModItems.murkyBucket.get(), still.m_6859_());
        assertSame(still, ((BucketItem) ModItems.murkyBucket.get()).getFluid());
        assertSame(ModBlocks.murkyFluid.get(), still.getBlock());
        BlockState water = ModBlocks.murkyFluid.get().m_49966_();
        FluidState fluid = water.m_60819_();
        // The block's default state carries a source fluid state of the still fluid.
        assertTrue(fluid.m_76170_() && fluid.m_76152_() == still);
        assertTrue(ModBlocks.murkyFluid.get().properties().noLoot());
        // m_60800_ on the default state gives 100 here.
        assertEquals(100f, water.m_60800_(level, pos));
        IClientFluidTypeExtensions look = IClientFluidTypeExtensions.of(ModFluids.MURKY_FLUID.get());
        assertEquals(MurkyFluid.STILL, look.getStillTexture());
        assertEquals(new ResourceLocation("mahoutsukai", "block/murky_flow"), look.getFlowingTexture());
        assertEquals(0xFF004400, look.getTintColor());
        // The overload with no arguments and the one given the fluid state, level and position
        // return different colours.
        assertEquals(0xFF3F76E4, look.getTintColor(fluid, level, pos));
    }

    // REG-07, REG-08
    @Test
    void lakeBlocksAreKeptPerChunkAndSentToTheClient() {
        ServerLevel level = TestWorld.level();
        Level client = ExampleHost.client.f_91073_;
        BlockPos pos = TestWorld.freshPos();
        // queued is the chunk-and-dimension key that placing the block is expected to add.
        ChunkDim queued = new ChunkDim(new ChunkPos(pos), EffectUtil.getDimension(level));
        level.m_46597_(pos, ModBlocks.murkyFluid.get().m_49966_());
        assertEquals(Set.of(pos), Utils.getChunkMahou(level.m_46865_(pos)).getLakeBlocks());
        // The queue entry is there right after placement, before any tick.
        assertTrue(MurkyWaterBlock.murkies.contains(queued));
        TestWorld.tick(4);
        assertTrue(MurkyWaterBlock.murkies.isEmpty());
        assertEquals(Set.of(pos), Utils.getChunkMahou(client.m_46865_(pos)).getLakeBlocks());
        // Removing the block clears the server set at once and queues the same chunk again, with
        // nothing else in the queue.
        level.m_46597_(pos, EffectUtil.AIR);
        assertTrue(Utils.getChunkMahou(level.m_46865_(pos)).getLakeBlocks().isEmpty());
        assertEquals(Set.of(queued), MurkyWaterBlock.murkies);
        TestWorld.tick(4);
        assertTrue(Utils.getChunkMahou(client.m_46865_(pos)).getLakeBlocks().isEmpty());
        // Placing the block in the client level queues nothing.
        client.m_46597_(pos.m_7494_(), ModBlocks.murkyFluid.get().m_49966_());
        assertTrue(MurkyWaterBlock.murkies.isEmpty());
    }
}
