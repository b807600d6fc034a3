/*
 * Circle blocks extend this class, mostly passing just a block entity type supplier. That supplier
 * feeds the entity and ticker hooks. Placement records a player caster, and use dispatches on the
 * block entity's class.
 */
package pelbelia.mahoutsukai.block.spells;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import pelbelia.mahoutsukai.block.BlockBase;
import pelbelia.mahoutsukai.tile.MahoujinTileEntity;
import pelbelia.mahoutsukai.tile.SingleUseMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.boundary.BoundaryMahoujinTileEntity;

/**
 * A drawn magic circle, the base of every circle block. With a type it holds a block entity whose
 * caster is the player who placed it, ticks it when it is a ticker, and on use toggles a boundary or
 * picks one up from its cloth, or hands out a single-use circle's reward.
 */
public class Mahoujin extends BlockBase implements EntityBlock {
    /**
     * Read only in the entity and ticker hooks, never in a constructor, so the type is fetched
     * only when needed. Null means the block has no block entity.
     */
    private final Supplier<? extends BlockEntityType<?>> type;

    public Mahoujin() {
        // Subclasses without their own constructor land here, so they have no block entity and use
        // returns PASS.
        this(null);
    }

    public Mahoujin(Supplier<? extends BlockEntityType<?>> type) {
        // Adds m_60910_() to the properties BlockBase uses by default.
        this(type, Properties.m_284310_().m_60910_().m_60978_(1f));
    }

    public Mahoujin(Supplier<? extends BlockEntityType<?>> type, Properties properties) {
        super(properties);
        this.type = type;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return type == null ? null : type.get().m_155264_(pos, state);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> t) {
        // A ticker is offered only for this block's own type. Each tick it forwards to the entity
        // when the entity implements BlockEntityTicker, and otherwise does nothing.
        return type != null && t == type.get() ? (l, p, s, be) -> {
            if (be instanceof BlockEntityTicker ticker) ticker.m_155252_(l, p, s, be);
        } : null;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // The caster is set only when a Player placed the block and the entity at pos is a
        // MahoujinTileEntity.
        if (placer instanceof Player player && level.m_7702_(pos) instanceof MahoujinTileEntity te) te.setCaster(player);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        BlockEntity be = level.m_7702_(pos);
        if (be instanceof BoundaryMahoujinTileEntity boundary) {
            // On the server the cloth is handed back first; pickupOrToggle then runs on both
            // sides.
            if (!level.f_46443_ && boundary.hasCloth()) boundary.giveItem(player);
            boundary.pickupOrToggle(level, player);
        } else if (!(be instanceof SingleUseMahoujinTileEntity circle)) return InteractionResult.PASS;
        else if (!level.f_46443_) circle.giveItem(player);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
