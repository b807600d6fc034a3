/*
 * Exercises the client proxy on a test client: fog, smite and gandr particle spawning, scrying
 * lookups that return the local player or rebuild one from saved data, mouse-sensitivity slowing
 * and restoring, and sound playback. Particle checks count the client's particle engine before and
 * after each call. Sound checks read the sound manager's played list. The sensitivity value is
 * saved before it is changed and written back at the end. The event-bus listener is registered
 * around a single call only, so later tests see the original client state.
 */
package pelbelia.mahoutsukai.proxy;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.PlayLevelSoundEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.junit.jupiter.api.Test;
import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.entity.ModEntities;
import pelbelia.mahoutsukai.entity.mahoujin.GandrEntity;
import pelbelia.mahoutsukai.render.particle.ParticleFog;
import pelbelia.mahoutsukai.render.particle.ModParticles;
import pelbelia.mahoutsukai.util.Utils;

class ClientProxyTest {
    /**
     * Calls TestWorld.level() before returning the client, so every helper that goes through mc()
     * runs that setup first.
     */
    static Minecraft mc() { TestWorld.level(); return Minecraft.m_91087_(); }
    /**
     * The cast requires the mod's proxy on this test client to be a ClientProxy; any other proxy
     * type throws ClassCastException here.
     */
    static ClientProxy proxy() { mc(); return (ClientProxy) MahouTsukaiMod.proxy; }

    /**
     * Returns the change in the particle engine's count across the runnable: with 10 particles
     * before and 13 after, it returns 3. It is negative if the run removes particles.
     */
    static int added(Runnable r) {
        int before = mc().f_91061_.count();
        r.run();
        return mc().f_91061_.count() - before;
    }

    /**
     * Cancels every entity sound event it receives; it is registered around one playSound call
     * only, so that sound is dropped while the others are recorded.
     */
    public static class Canceller {
        @SubscribeEvent
        public void cancel(PlayLevelSoundEvent.AtEntity e) { e.setCanceled(true); }
    }

    // EFF-32, EFF-38
    @Test
    void fogSmiteAndGandrParticlesGoToTheEngine() {
        BlockPos pos = TestWorld.freshPos();
        // The two calls differ only in the last argument, and the engine grows by exactly that
        // much: 0 adds nothing, 3 adds three fog particles.
        assertEquals(0, added(() -> proxy().spawnFog(pos, 1, 1, 1, 1, 1, 0.5f, 0.5f, false, false, false, 0, 2, 0, true, 0)));
        assertEquals(3, added(() -> proxy().spawnFog(pos, 1, 1, 1, 1, 1, 0.5f, 0.5f, false, false, false, 0, 2, 0, true, 3)));
        // Picks a fog particle from the no-render list that sits half a block above pos; get()
        // throws if none was spawned there.
        Particle fog = ClientProxy.getNoRenderParticles(mc().f_91061_).stream().filter(p -> p instanceof ParticleFog && p.y() == pos.m_123342_() + 0.5).findFirst().get();
        // One tick lifts it from pos.y + 0.5 to pos.y + 1, a rise of half a block.
        fog.m_5989_();
        assertEquals(pos.m_123342_() + 1, fog.y(), 1e-6);
        // The boolean flag changes the smite burst from 6 particles to 30 for the same position
        // and values.
        assertEquals(6, added(() -> proxy().smiteParticles(0, 64, 0, RandomSource.m_216327_(), false, 0.2f, 1, 0, 0)));
        assertEquals(30, added(() -> proxy().smiteParticles(0, 64, 0, RandomSource.m_216327_(), true, 0.2f, 1, 0, 0)));
        GandrEntity gandr = new GandrEntity(ModEntities.GANDR.get(), mc().f_91073_);
        assertEquals(1, added(() -> proxy().spawnGandrParticle(gandr)));
        // A petal spawned straight through the engine gives a contrast: the proxy's fog lands in
        // the no-render list and the petal does not.
        Particle petal = mc().f_91061_.m_107370_(ModParticles.PETAL.get(), 0, 64, 0, 0, 0, 0);
        var noRender = ClientProxy.getNoRenderParticles(mc().f_91061_);
        assertTrue(noRender.contains(fog) && !noRender.contains(petal));
    }

    // EFF-33, EFF-34, EFF-35, EFF-36
    @Test
    void scryingSensitivitySoundsAndTheLocalPlayer() {
        ClientProxy proxy = proxy();
        Player me = mc().f_91074_;
        assertSame(me, proxy.getPlayer());
        // With no saved data, a scry for the local player's own name returns that same player
        // object.
        assertSame(me, proxy.getPlayerForScry(mc().f_91073_, me.m_36316_().getName(), null, null));
        CompoundTag nbt = me.m_20240_(new CompoundTag());
        // With saved data, the result is a separate RemotePlayer placed at the saved position.
        Player copy = proxy.getPlayerForScry(mc().f_91073_, me.m_36316_().getName(), nbt, null);
        assertInstanceOf(RemotePlayer.class, copy);
        assertEquals(me.m_20182_(), copy.m_20182_());
        UUID uuid = UUID.randomUUID();
        // For an unknown name, a given UUID becomes the profile id of the built player; with a
        // null UUID the lookup gives null.
        assertEquals(uuid, proxy.getPlayerForScry(mc().f_91073_, "Nobody", nbt, uuid).m_36316_().getId());
        assertNull(proxy.getPlayerForScry(mc().f_91073_, "Nobody", nbt, null));

        // Sensitivity is set to 0.5 first; two slowDown calls bring it to 0.17, and a single
        // speedUp returns it to 0.5, not one step up from 0.17. The old value is written back
        // afterwards.
        var sense = mc().f_91066_.m_231964_();
        double old = sense.m_231551_();
        sense.m_231514_(0.5);
        proxy.slowDown();
        proxy.slowDown();
        assertEquals(0.17, sense.m_231551_(), 1e-6);
        proxy.speedUp();
        assertEquals(0.5, sense.m_231551_());
        sense.m_231514_(old);

        // isMahouTsukai mirrors whether the local player's mahou data has magic.
        assertEquals(Utils.getPlayerMahou(me).hasMagic(), proxy.isMahouTsukai());

        // Three sounds are played but one is cancelled, so the list grows by two: the one at the
        // camera with delay 0, then the one 40 blocks off with delay 20.
        var played = mc().m_91106_().played;
        int before = played.size();
        Vec3 cam = mc().f_91063_.m_109153_().m_90583_();
        proxy.playSound(me, cam.f_82479_, cam.f_82480_, cam.f_82481_, SoundEvents.f_11685_, SoundSource.PLAYERS, 1, 1.5f);
        proxy.playSound(cam.f_82479_ + 40, cam.f_82480_, cam.f_82481_, SoundEvents.f_11685_, SoundSource.PLAYERS, 1, 1, true);
        Canceller c = new Canceller();
        MinecraftForge.EVENT_BUS.register(c);
        proxy.playSound(me, 0, 64, 0, SoundEvents.f_11685_, SoundSource.PLAYERS, 1, 1);
        MinecraftForge.EVENT_BUS.unregister(c);
        assertEquals(before + 2, played.size());
        assertEquals(0, played.get(before).delay());
        assertEquals(20, played.get(before + 1).delay());
    }
}
