/*
 * Gives the eyes effects a BENEFICIAL category and a caller-chosen colour, and holds the server
 * tick routine for INSIGHT. That routine finds the looked-at entity or container and serializes
 * its items and effects into two CompoundTags under "Items" and "Effects". It then sends them in
 * an InsightPacket to that player alone.
 */
package pelbelia.mahoutsukai.potion;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.networking.InsightPacket;
import pelbelia.mahoutsukai.networking.PacketHandler;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.Utils;

/** Base of the mystic-eyes effects held by their caster. */
public class EyesPotion extends MobEffect {
    /** Ticks an eyes scroll's effect lasts. */
    public static final int DURATION = 2400;

    public EyesPotion(int color) {
        super(MobEffectCategory.BENEFICIAL, color);
    }

    /**
     * Every 5 ticks, tells an INSIGHT holder what it looks at: a living entity's items (a player's
     * inventory and selected slot, else its equipment, main hand first) and effects, a container's items, or nothing.
     */
    public static void insightPlayerTick(Player player) {
        // Leaves at once on the client copy, on ticks where f_19797_ is not a multiple of 5, and
        // for players without INSIGHT.
        if (!(player instanceof ServerPlayer sp) || player.f_19797_ % 5 != 0 || !EffectUtil.hasBuff(player, ModEffects.INSIGHT)) return;
        ListTag items = new ListTag(), effects = new ListTag();
        int main = 0;
        Entity e = Utils.selectEntityNearCursor(player, MTConfig.GLOBAL_LOOK_RANGE, player.m_9236_(), x -> x instanceof LivingEntity, false);
        // A container is searched only when no living entity is near the cursor, so a nearby
        // entity wins over a block.
        Container c = e == null && Utils.rayTraceEyes(player, MTConfig.GLOBAL_LOOK_RANGE) instanceof BlockHitResult hit
                && player.m_9236_().m_7702_(hit.m_82425_()) instanceof Container box ? box : null;
        if (e instanceof Player p) {
            p.m_150109_().f_35974_.forEach(s -> items.add(s.m_41739_(new CompoundTag())));
            main = p.m_150109_().f_35977_;
        } else if (e instanceof LivingEntity l) for (EquipmentSlot s : EquipmentSlot.values()) items.add(l.m_6844_(s).m_41739_(new CompoundTag()));
        // Effects are added for players and other living entities alike, while a container adds
        // none; a non-player living entity keeps main at 0.
        if (e instanceof LivingEntity l) l.m_21220_().forEach(i -> effects.add(i.m_19555_(new CompoundTag())));
        if (c != null) for (int i = 0; i < c.m_6643_(); i++) items.add(c.m_8020_(i).m_41739_(new CompoundTag()));
        CompoundTag inv = new CompoundTag(), eff = new CompoundTag();
        inv.m_128365_("Items", items);
        eff.m_128365_("Effects", effects);
        // Looking at a zombie sends true, false, its id and main 0. A chest sends true, true, -1,
        // -1. Nothing sends false, false, -1, -1 with empty lists.
        PacketHandler.sendTo(sp, new InsightPacket(inv, eff, e != null || c != null, c != null, e == null ? -1 : e.m_19879_(), e == null ? -1 : main));
    }
}
