/*
 * A liquid block for the murky fluid that mirrors its placements into per-chunk lake-block sets
 * and pushes them to clients. Two overrides add or remove the block position in the chunk's
 * getLakeBlocks set, only when world.f_46443_ is false, and record the chunk and dimension in the
 * static murkies set. murkyUpdateTick later drains that set, sending one ChunkMahouPacket per
 * recorded chunk and then clearing it, so changes build up between sends.
 */
package pelbelia.mahoutsukai.fluids;

import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraftforge.event.TickEvent;

import pelbelia.mahoutsukai.capability.chunks.IChunkMahou;
import pelbelia.mahoutsukai.networking.ChunkMahouPacket;
import pelbelia.mahoutsukai.networking.PacketHandler;
import pelbelia.mahoutsukai.util.ChunkDim;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.Utils;

public class MurkyWaterBlock extends LiquidBlock {

    protected String name;

    public MurkyWaterBlock(FlowingFluid fluid, Properties properties) {
        super(fluid, properties);
        // Only this constructor sets name; the no-argument constructor leaves it null.
        name = "murky_water";
    }

    public MurkyWaterBlock() {
        super(() -> (FlowingFluid) ModFluids.MURKY_STILL.get(), Properties.m_60926_(Blocks.f_49990_)
                .m_222994_()
                .m_60910_()
                .m_60978_(100.0F));
    }

    @Override
    public FlowingFluid getFluid() {
        return (FlowingFluid) ModFluids.MURKY_STILL.get();
    }

    /**
     * Static and shared by every instance and dimension; filled by the two overrides and emptied
     * by murkyUpdateTick.
     */
    public static HashSet<ChunkDim> murkies = new HashSet<>();

    @Override
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
        if(!world.f_46443_) {
            // c is used outside the LevelChunk check too, so the chunk is recorded even when no
            // capability is found.
            ChunkAccess c = world.m_46865_(pos);
            if(c instanceof LevelChunk) {
                IChunkMahou theChunk = Utils.getChunkMahou((LevelChunk) c);
                if (theChunk != null) {
                    if (theChunk.getLakeBlocks() != null) {
                        theChunk.getLakeBlocks().remove(pos);
                    }
                }
            }
            if(murkies == null) {
                murkies = new HashSet<>();
            }
            murkies.add(new ChunkDim(c.m_7697_(), EffectUtil.getDimension(world)));
        }
        super.m_6810_(state, world, pos, newState, isMoving);
    }

    @Override
    public void m_6807_(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean isMoving) {
        if(!world.f_46443_) {
            ChunkAccess c = world.m_46865_(pos);
            if(c instanceof LevelChunk) {
                IChunkMahou theChunk = Utils.getChunkMahou((LevelChunk) c);
                if (theChunk != null) {
                    if (theChunk.getLakeBlocks() != null) {
                        theChunk.getLakeBlocks().add(pos);
                    }
                }
            }
            if(murkies == null) {
                murkies = new HashSet<>();
            }
            murkies.add(new ChunkDim(c.m_7697_(), EffectUtil.getDimension(world)));
        }
        super.m_6807_(state, world, pos, oldState, isMoving);
    }

    public static void murkyUpdateTick(TickEvent.LevelTickEvent event) {
        // Runs only in the END phase and when m_46467_ is a multiple of 4, such as 0, 4 or 8, so a
        // batch goes out at most every fourth count of that level.
        if(!event.level.f_46443_ && event.phase == TickEvent.Phase.END && event.level.m_46467_() % 4L == 0) {
            for (ChunkDim p : murkies) {
                // Each entry's own dimension is looked up, so the first level whose tick passes
                // the check sends entries for every dimension.
                Level world = EffectUtil.getNewDimensionByName((ServerLevel) event.level, (p.dim));
                LevelChunk c = world.m_6325_(p.pos.f_45578_, p.pos.f_45579_);
                IChunkMahou chunkMahou = Utils.getChunkMahou(c);
                if(chunkMahou != null) {
                    PacketHandler.sendTrackingBlock(p.pos.m_45615_(), EffectUtil.getNewDimensionByName((ServerLevel) event.level, p.dim), new ChunkMahouPacket(chunkMahou.getLakeBlocks(), p.pos.f_45578_, p.pos.f_45579_));
                }
            }
            // Clearing after the loop means a chunk is sent again only if its lake blocks change
            // again.
            murkies.clear();
        }
    }

}
