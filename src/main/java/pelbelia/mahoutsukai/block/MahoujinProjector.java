/*
 * A Mahoujin with the mahoujinProjector block entity type. Its use handling replaces Mahoujin's:
 * it only calls the proxy, and the held item's type picks the action.
 */
package pelbelia.mahoutsukai.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

/** Projects a configurable circle; on the client a click opens its screen, or with armour in hand copies it. */
public class MahoujinProjector extends Mahoujin {
    public MahoujinProjector() {
        // These properties leave out the m_60910_() that Mahoujin's one-argument constructor adds.
        super(ModTileEntities.mahoujinProjector, Properties.m_284310_().m_60978_(1f));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) {
            // An ArmorItem in the hand sends the click to projectorArmorClick; anything else opens
            // the projector screen.
            if (player.m_21205_().m_41720_() instanceof ArmorItem) MahouTsukaiMod.proxy.projectorArmorClick(player, pos);
            else MahouTsukaiMod.proxy.openProjectorGUI(level, pos);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
