/*
 * Sends an entity id, two flags, an int index and two NBT compounds to the client, where
 * ClientPacketHandler.insightHandler gets the decoded packet. The compounds travel as text:
 * toBytes writes each tag's toString through ByteBufUtils, and fromBytes parses the text back with
 * TagParser.m_129359_. The fixed fields come first in the order id, block, hasTarget,
 * mainhandindex, and the two strings follow, inventory before effects.
 */
package pelbelia.mahoutsukai.networking;

import io.netty.buffer.ByteBuf;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import pelbelia.mahoutsukai.util.ByteBufUtils;

public class InsightPacket {
    /**
     * Both tags must be non-null before toBytes runs, since it calls toString on each.
     */
    CompoundTag inventory;
    CompoundTag effects;
    int id;
    int mainhandindex;
    boolean hasTarget;
    boolean block;
    public InsightPacket() { }
    public InsightPacket(CompoundTag inv, CompoundTag effects, boolean hasTarget, boolean block, int eid, int mainhandindex) {
        this.inventory = inv;
        this.id = eid;
        this.block = block;
        this.hasTarget = hasTarget;
        this.effects = effects;
        this.mainhandindex = mainhandindex;
    }

    public void fromBytes(ByteBuf buf) {
        this.id = buf.readInt();
        this.block = buf.readBoolean();
        this.hasTarget = buf.readBoolean();
        this.mainhandindex = buf.readInt();
        String inventoryString = ByteBufUtils.readUTF8String(buf);
        try{
            // A null string from readUTF8String gives an empty tag instead of a parse.
            if (inventoryString == null) {
                this.inventory = new CompoundTag();
            } else {
                this.inventory = TagParser.m_129359_(inventoryString);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        String effectsString = ByteBufUtils.readUTF8String(buf);
        try{
            if (effectsString == null) {
                this.effects = new CompoundTag();
            } else {
                this.effects = TagParser.m_129359_(effectsString);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.id);
        buf.writeBoolean(this.block);
        buf.writeBoolean(this.hasTarget);
        buf.writeInt(this.mainhandindex);
        ByteBufUtils.writeUTF8String(buf, this.inventory.toString());
        ByteBufUtils.writeUTF8String(buf, this.effects.toString());
    }

    public static void encode(InsightPacket msg, FriendlyByteBuf buf) {
        msg.toBytes(buf);
    }

    public static InsightPacket decode(FriendlyByteBuf buf) {
        InsightPacket msg = new InsightPacket();
        msg.fromBytes(buf);
        return msg;
    }

    public static void handle(final InsightPacket message, Supplier<NetworkEvent.Context> context) {
        ClientPacketHandler.insightHandler(message);
        context.get().setPacketHandled(true);
    }
}
