/*
 * Checks the server-side proxy and the mod's advancement triggers. The proxy's GUI, sound,
 * sensitivity and revert hooks send nothing to the player, and its queries give fixed answers.
 * Each trigger is found in the vanilla trigger registry under its own id and awards a criterion
 * only to listeners on that trigger. Both tests start from TestWorld.player(), a server player
 * whose message list records side effects.
 */
package pelbelia.mahoutsukai.proxy;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.UUID;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import org.junit.jupiter.api.Test;
import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.advancements.ModTriggers;

class CommonProxyTest {
    // EFF-26, EFF-28
    @Test
    void serverProxyDoesNothingAndAnswersQueries() {
        ServerPlayer p = TestWorld.player();
        CommonProxy proxy = new CommonProxy();
        // Message count snapshot: none of the five hook calls below may add a message.
        int messages = p.messages.size();
        proxy.openProjectorGUI(p.m_9236_(), new BlockPos(0, 64, 0));
        proxy.openSettingsGUI(p.m_9236_(), p.m_20148_());
        proxy.playSound(p, 0, 64, 0, null, SoundSource.NEUTRAL, 1, 1);
        proxy.slowDown();
        proxy.revertPlayer();
        assertEquals(messages, p.messages.size());
        // Fixed server answers: no material acceleration, always treated as a magic user, and no
        // local player.
        assertFalse(proxy.handleMaterialAcceleration(p));
        assertTrue(proxy.isMahouTsukai());
        assertNull(proxy.getPlayer());

        // Compares as sets, so getAllEntities must hold the same entities as the level's own
        // iteration, regardless of order.
        HashSet<Object> all = new HashSet<>();
        p.m_284548_().m_8583_().forEach(all::add);
        assertEquals(all, new HashSet<>(CommonProxy.getAllEntities(p.m_284548_())));
        // On the server a scry finds the online player named "Dev". An unknown name gives null
        // even with a UUID, unlike the client proxy, which builds a player from that id.
        assertSame(p, proxy.getPlayerForScry(p.m_9236_(), "Dev", null, null));
        assertNull(proxy.getPlayerForScry(p.m_9236_(), "Nobody", null, UUID.randomUUID()));
    }

    // EFF-27
    @Test
    void initRegisteredTheTriggersOnce() {
        ServerPlayer p = TestWorld.player();
        assertSame(ModTriggers.GREATER_GRAIL, CriteriaTriggers.m_10597_(new ResourceLocation("mahoutsukai", "greater_grail")));
        assertSame(ModTriggers.LESSER_GRAIL, CriteriaTriggers.m_10597_(new ResourceLocation("mahoutsukai", "lesser_grail")));
        assertSame(ModTriggers.TREASURY_PROJECTION, CriteriaTriggers.m_10597_(new ResourceLocation("mahoutsukai", "treasury_projection")));
        // Registering the triggers a second time throws IllegalArgumentException, because the
        // vanilla registry rejects ids that are already taken.
        assertThrows(IllegalArgumentException.class, ModTriggers::modTriggers);

        Advancement adv = new Advancement(new ResourceLocation("mahoutsukai", "grail"));
        // The listener is added to GREATER_GRAIL only. Firing LESSER_GRAIL leaves "found"
        // unawarded, and firing GREATER_GRAIL then awards it.
        ModTriggers.GREATER_GRAIL.m_6467_(p.m_8960_(), new CriterionTrigger.Listener<>(new ModTriggers.Trigger.Instance(adv.m_138327_()), adv, "found"));
        ModTriggers.LESSER_GRAIL.trigger(p);
        assertTrue(p.m_8960_().awarded(adv).isEmpty());
        ModTriggers.GREATER_GRAIL.trigger(p);
        assertTrue(p.m_8960_().awarded(adv).contains("found"));
    }
}
