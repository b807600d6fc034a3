package pelbelia.mahoutsukai.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.block.spells.SpellCloth;
import pelbelia.mahoutsukai.capability.scrollmahou.ScrollMahouStorage;
import pelbelia.mahoutsukai.item.FaeEssence;
import pelbelia.mahoutsukai.tile.exchange.ContractMahoujinTileEntity;
import pelbelia.mahoutsukai.util.EffectUtil;

/** A circle used once: its caster takes getItemToGive() and the circle is gone. */
public class SingleUseMahoujinTileEntity extends MahoujinTileEntity {
    public SingleUseMahoujinTileEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public SingleUseMahoujinTileEntity(BlockPos pos, BlockState state) {
        this(ModTileEntities.boundary.get(), pos, state);
    }

    public ItemStack getItemToGive() {
        return ItemStack.f_41583_;
    }

    /** Owned by the fae: anyone may take it over. */
    public boolean isFay() {
        return FaeEssence.faeID.equals(getCasterUUID());
    }

    /** Drawn on spell cloth (the block below), so it can be picked up. */
    public boolean hasCloth() {
        return f_58857_ != null && f_58857_.m_8055_(f_58858_.m_7495_()).m_60734_() instanceof SpellCloth;
    }

    /** Only a player the caster's spells spare, or anyone on a fay circle, takes the reward, owned by the circle's caster. */
    public void giveItem(Player player) {
        if (ContractMahoujinTileEntity.isImmuneToSpell(f_58857_, getCasterUUID(), player) || isFay()) {
            ItemStack stack = getItemToGive();
            stack.m_41751_((CompoundTag) ScrollMahouStorage.writeNBT(this::getCasterUUID));
            if (!player.m_36356_(stack)) player.m_36176_(stack, false);
            f_58857_.m_46597_(f_58858_, EffectUtil.AIR);
        }
    }
}
