/*
 * Tests the player mana capability through Utils.getPlayerMahou on the server player and on the
 * ExampleHost client player. It checks clamping, the flags of PlayerManaManager.drainMana, syncing
 * on login, saving capability data with the player, a damage-type filter and the dimension
 * helpers. Tests that change the shared TestWorld.player() restore the old value in finally and
 * push it with updateClientMahou, so a failed assertion does not leave mana or guide page changed
 * for later tests. The save test uses its own new player.
 */
package pelbelia.mahoutsukai.capability.mahou;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import example.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;
import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.capability.settingsmahou.MahouSettings;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.Utils;

class ManaRulesTest {
    @Test
    void manaStaysInRangeAndDrainFollowsItsFlags() {
        ServerPlayer p = TestWorld.player();
        IMahou m = Utils.getPlayerMahou(p), client = Utils.getPlayerMahou(ExampleHost.client.f_91074_);
        int before = m.getStoredMana();
        try {
            // setStoredMana clamps its input: -5 stores 0, and max + 5 stores max.
            m.setStoredMana(-5);
            assertEquals(0, m.getStoredMana());
            m.setStoredMana(m.getMaxMana() + 5);
            assertEquals(m.getMaxMana(), m.getStoredMana());
            m.setStoredMana(30);
            p.messages.clear();
            // Stored mana is 30 from here. A cost of 0 returns 0 even with the last flag on. A
            // cost of 30 with the third argument true returns 30 but leaves the store at 30. A
            // cost of 50 is more than the 30 held, so it returns 0 and takes nothing, and a
            // message is sent only when the fourth argument is true.
            assertEquals(0, PlayerManaManager.drainMana(p, 0, false, true));
            assertEquals(30, PlayerManaManager.drainMana(p, 30, true, false));
            assertEquals(30, m.getStoredMana());
            assertEquals(0, PlayerManaManager.drainMana(p, 50, false, false));
            assertEquals(30, m.getStoredMana());
            assertTrue(p.messages.isEmpty());
            assertEquals(0, PlayerManaManager.drainMana(p, 50, false, true));
            assertEquals(1, p.messages.size());
            // Paying 20 of 30 leaves 10, and the client copy already reads 10, so this
            // four-argument drain syncs. The six-argument call then returns the 10 that are left
            // of the 50 asked and empties the server store, while the client still reads 10, so
            // that form does not sync.
            assertEquals(20, PlayerManaManager.drainMana(p, 20, false, false));
            assertEquals(10, client.getStoredMana());
            assertEquals(10, PlayerManaManager.drainMana(p, 50, false, false, true, false));
            assertEquals(0, m.getStoredMana());
            assertEquals(10, client.getStoredMana());
            // A null player drains nothing. getManaFromBatteriesFirst with a null third argument
            // returns false for a cost of 5.
            assertEquals(0, PlayerManaManager.drainMana(null, 5, false, true));
            assertFalse(PlayerManaManager.getManaFromBatteriesFirst(p.m_20183_(), p.m_9236_(), null, 5));
        } finally {
            m.setStoredMana(before);
            PlayerManaManager.updateClientMahou(p, m);
        }
    }

    @Test
    void aJoiningPlayersClientGetsItsSavedData() {
        ServerPlayer p = TestWorld.player();
        IMahou m = Utils.getPlayerMahou(p);
        int page = m.getGuidePage();
        try {
            m.setGuidePage(page + 3);
            // Posting the login event by hand is enough for the client capability to show page +
            // 3.
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
            assertEquals(page + 3, Utils.getPlayerMahou(ExampleHost.client.f_91074_).getGuidePage());
        } finally {
            m.setGuidePage(page);
            PlayerManaManager.updateClientMahou(p, m);
        }
    }

    @Test
    void capabilitiesAreSavedWithThePlayer() {
        ServerPlayer p = TestWorld.newPlayer("Saved", TestWorld.freshPos());
        Utils.getPlayerMahou(p).setStoredMana(123);
        Utils.getPlayerMahou(p).setGuidePage(4);
        CompoundTag colours = new CompoundTag();
        // A TREASURY_CHAINS int array is deserialised into the settings capability. It must come
        // back from getIntSettings after m_20240_ on this player and m_20258_ on a fresh one.
        // TREASURY_WEAPONS was never set, so it must equal what getIntSettings gives for a null
        // player.
        colours.m_128385_("TREASURY_CHAINS", new int[]{1, 2, 3});
        p.getCapability(MahouSettings.CAP).orElseThrow().deserializeNBT(colours);
        CompoundTag saved = p.m_20240_(new CompoundTag());
        ServerPlayer loaded = new ServerPlayer(p.m_20194_(), TestWorld.level(), new GameProfile(UUID.randomUUID(), "Loaded"));
        loaded.m_20258_(saved);
        assertEquals(123, Utils.getPlayerMahou(loaded).getStoredMana());
        assertEquals(4, Utils.getPlayerMahou(loaded).getGuidePage());
        assertEquals(List.of(1, 2, 3), MahouSettings.getIntSettings(loaded, MahouSettings.Spell.TREASURY_CHAINS));
        assertEquals(MahouSettings.getIntSettings(null, MahouSettings.Spell.TREASURY_WEAPONS), MahouSettings.getIntSettings(loaded, MahouSettings.Spell.TREASURY_WEAPONS));
        p.m_20194_().m_6846_().m_11286_(p);
    }

    @Test
    void damageTypeFilterAndDimensionCompare() {
        ServerPlayer p = TestWorld.player();
        DamageSource magic = p.m_269291_().m_269425_();
        // The magic source matches when MAGIC is among the listed types. With only f_268724_, or
        // with no types at all, the result is false.
        assertTrue(Utils.damageSourceAny(magic, DamageTypes.f_268724_, DamageTypes.MAGIC));
        assertFalse(Utils.damageSourceAny(magic, DamageTypes.f_268724_));
        assertFalse(Utils.damageSourceAny(magic));

        ResourceLocation here = EffectUtil.getDimension(p.m_9236_());
        assertEquals(new ResourceLocation("minecraft", "overworld"), here);
        assertTrue(EffectUtil.compareDimensions(here, new ResourceLocation("minecraft", "overworld")));
        assertFalse(EffectUtil.compareDimensions(here, Level.f_46429_.m_135782_()));
        // Two null dimensions compare as false, not as equal.
        assertFalse(EffectUtil.compareDimensions(null, null));
        assertSame(Level.f_46429_, EffectUtil.getNewDimensionByName(p.m_284548_(), Level.f_46429_.m_135782_()).m_46472_());
    }
}
