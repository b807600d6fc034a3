/*
 * A Mahoujin whose block entity comes from ModTileEntities.fogProjector. Only its use handling
 * differs, and it skips Mahoujin's boundary and single-use logic.
 */
package pelbelia.mahoutsukai.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

/** Emits fog; on the client a click opens its screen. */
public class FogProjector extends Mahoujin {
    public FogProjector() {
        // Unlike Mahoujin's one-argument constructor, these properties leave out m_60910_().
        super(ModTileEntities.fogProjector, Properties.m_284310_().m_60978_(1f));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The proxy opens the screen only when f_46443_ is set; on the other side nothing happens.
        if (level.f_46443_) MahouTsukaiMod.proxy.openFogProjectorGUI(level, pos);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
