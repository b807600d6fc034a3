/*
 * Tests how the client handles several network packets. Each packet is sent to the test player
 * through PacketHandler, and the test then reads the client state it changes: stored entity paths,
 * played sounds, particles, the insight overlay's static fields, and player motion.
 */
package pelbelia.mahoutsukai.networking;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.render.overlay.RenderInsightOverlay;

/** EFF-12, EFF-13, EFF-14, EFF-16 and the client side of the explosion packet, through the channel. */
class PacketTest {
    /**
     * Calls TestWorld.player() first so the world and player exist before the client is read.
     */
    static Minecraft mc() { TestWorld.player(); return Minecraft.m_91087_(); }

    static void toClient(Object msg) { PacketHandler.sendTo(TestWorld.player(), msg); }

    @Test
    void entityPath() {
        // Entity ids and paths travel as two lists paired by index, so id 77 maps to this two-node
        // path.
        Path path = new Path(List.of(new Node(1, 2, 3), new Node(4, 5, 6)), new BlockPos(4, 5, 6), false);
        toClient(new EntityPathPacket(new ArrayList<>(List.of(77)), new ArrayList<>(List.of(path))));
        Path got = ClientPacketHandler.paths.get(77);
        assertEquals(2, got.m_77398_());
        assertEquals(new Node(4, 5, 6), got.m_77375_(1));
    }

    @Test
    void faeNoise() {
        toClient(new FaeNoisePacket(3, 70, -4, SoundEvents.f_11849_, SoundSource.HOSTILE, 0.5F, 1.5F));
        List<?> played = mc().m_91106_().played;
        // The newest entry in the played list comes from this packet. Its position, volume and
        // pitch match the packet's arguments.
        SimpleSoundInstance s = (SimpleSoundInstance) ((net.minecraft.client.sounds.SoundManager.Played) played.get(played.size() - 1)).sound();
        assertEquals(SoundEvents.f_11849_, s.sound);
        assertEquals(SoundSource.HOSTILE, s.source);
        assertEquals(List.of(3.0, 70.0, -4.0, 0.5F, 1.5F), List.of(s.x, s.y, s.z, s.volume, s.pitch));
    }

    @Test
    void fog() {
        int before = mc().f_91061_.all().size();
        toClient(new FogPacket(TestWorld.player().m_19879_(), 2, 1));
        // A packet naming the player adds 33 particles. One with id -5 names no entity and adds
        // none, so the difference stays 33.
        assertEquals(33, mc().f_91061_.all().size() - before);
        toClient(new FogPacket(-5, 2, 1));
        assertEquals(33, mc().f_91061_.all().size() - before);
    }

    @Test
    void insight() {
        CompoundTag inv = new CompoundTag(), fx = new CompoundTag();
        ListTag items = new ListTag(), effects = new ListTag();
        // Items and effects are each saved to their own tag under the keys "Items" and "Effects",
        // then read back into the overlay's lists.
        items.add(new ItemStack(Items.f_42446_, 3).m_41739_(new CompoundTag()));
        effects.add(new MobEffectInstance(MobEffects.f_19607_, 200).m_19555_(new CompoundTag()));
        inv.m_128365_("Items", items);
        fx.m_128365_("Effects", effects);
        toClient(new InsightPacket(inv, fx, true, false, 42, 0));
        assertEquals(3, RenderInsightOverlay.inventory.get(0).m_41613_());
        assertEquals(Items.f_42446_, RenderInsightOverlay.inventory.get(0).m_41720_());
        assertEquals(MobEffects.f_19607_, RenderInsightOverlay.effects.get(0).m_19544_());
        assertEquals(List.of(42, 0, true, false), List.of(RenderInsightOverlay.entityId, RenderInsightOverlay.mainhandindex, RenderInsightOverlay.hasTarget, RenderInsightOverlay.block));
        // A packet with empty tags clears both lists and sets block to the new true.
        toClient(new InsightPacket(new CompoundTag(), new CompoundTag(), false, true, 1, -1));
        assertTrue(RenderInsightOverlay.inventory.isEmpty() && RenderInsightOverlay.effects.isEmpty() && RenderInsightOverlay.block);
    }

    @Test
    void bakuretsuKnockback() {
        Vec3 before = mc().f_91074_.m_20184_();
        toClient(new BakuretsuPacket(0, 64, 0, 4, 0.5F, 1F, -0.25F));
        // The packet's last three values are added to the client player's motion. The old motion
        // is restored so later tests start from it.
        assertEquals(before.m_82520_(0.5, 1, -0.25), mc().f_91074_.m_20184_());
        mc().f_91074_.m_20256_(before);
    }
}
