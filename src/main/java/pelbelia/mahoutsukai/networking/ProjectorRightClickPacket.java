/*
 * Sends an ARMOR_ACTION and a block position as four ints. The server re-checks the main-hand item
 * and the block before MahoujinProjectorEnchant.changeCircles applies the action.
 */
package pelbelia.mahoutsukai.networking;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import pelbelia.mahoutsukai.enchant.MahoujinProjectorEnchant;
import pelbelia.mahoutsukai.enchant.ModEnchantments;
import pelbelia.mahoutsukai.tile.MahoujinProjectorTileEntity;
import pelbelia.mahoutsukai.util.EffectUtil;

/**
 * To the server: the player clicked the projector at pos with armour in the main hand; the
 * projector's circle replaces, joins or leaves the circles of that armour's projector enchantment.
 */
public class ProjectorRightClickPacket {
    /**
     * Sent by ordinal, so REPLACE is 0, ADD 1 and REMOVE 2. Reordering or inserting constants
     * changes what existing senders mean.
     */
    public enum ARMOR_ACTION { REPLACE, ADD, REMOVE }

    ARMOR_ACTION action;
    BlockPos pos;

    public ProjectorRightClickPacket(ARMOR_ACTION action, BlockPos pos) {
        this.action = action;
        this.pos = pos;
    }

    public static void encode(ProjectorRightClickPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.action.ordinal());
        buf.writeInt(msg.pos.m_123341_());
        buf.writeInt(msg.pos.m_123342_());
        buf.writeInt(msg.pos.m_123343_());
    }

    /**
     * An ordinal outside 0 to 2 makes values()[...] throw an ArrayIndexOutOfBoundsException while
     * decoding.
     */
    public static ProjectorRightClickPacket decode(FriendlyByteBuf buf) {
        return new ProjectorRightClickPacket(ARMOR_ACTION.values()[buf.readInt()], new BlockPos(buf.readInt(), buf.readInt(), buf.readInt()));
    }

    public static void handle(ProjectorRightClickPacket msg, Supplier<NetworkEvent.Context> context) {
        ServerPlayer player = context.get().getSender();
        context.get().enqueueWork(() -> {
            ItemStack armor = player.m_21205_();
            // Every test must pass or nothing changes. The main-hand item must be an ArmorItem
            // carrying the PROJECTOR enchantment, pos must be in reach, and the block entity there
            // must be a MahoujinProjectorTileEntity. && short-circuits, so the block entity is
            // looked up only after the reach check passes.
            if (armor.m_41720_() instanceof ArmorItem && EffectUtil.hasEnchantment(armor, ModEnchantments.PROJECTOR.get()) && PacketHandler.inReach(player, msg.pos)
                    && player.m_9236_().m_7702_(msg.pos) instanceof MahoujinProjectorTileEntity te)
                MahoujinProjectorEnchant.changeCircles(armor, msg.action, te);
        });
        context.get().setPacketHandled(true);
    }
}
