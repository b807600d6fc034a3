/*
 * Base block entity that stores the caster's UUID, writes it in the save chain and reads it back.
 * It builds the client update tag and packet from the same saved data, so the subclasses' save
 * overrides decide what clients receive.
 */
package pelbelia.mahoutsukai.tile;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** A placed circle: remembers its caster and sends its saved data to the clients on sendUpdates(). */
public class MahoujinTileEntity extends BlockEntity {
    private static final String CASTER = "CASTER";
    private UUID caster;

    public MahoujinTileEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public UUID getCasterUUID() {
        return caster;
    }

    /** The caster when online in this level, else null. */
    public Player getCaster() {
        return caster == null || f_58857_ == null ? null : f_58857_.m_46003_(caster);
    }

    public void setCaster(Player player) {
        caster = player.m_20148_();
        // Marks the block changed but does not sync it; call sendUpdates to reach clients.
        m_6596_();
    }

    public void sendUpdates() {
        m_6596_();
        // Old and new state are passed as the same value because only the data changed.
        if (f_58857_ != null) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }

    @Override
    public CompoundTag m_5995_() {
        return m_187482_();
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void m_183515_(CompoundTag tag) {
        // There is no super call here, and the caster key is skipped when no caster is set.
        if (caster != null) tag.m_128362_(CASTER, caster);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A tag without CASTER clears any earlier caster rather than keeping it.
        caster = tag.m_128403_(CASTER) ? tag.m_128342_(CASTER) : null;
    }
}
