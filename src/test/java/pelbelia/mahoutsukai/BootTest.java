/*
 * Smoke test that the mod boots in the example host: the client proxy is chosen, each listed
 * registry holds at least one entry in the mahoutsukai namespace, the server advances exactly one
 * tick per requested tick, and the client resolves the server player's entity id to its own local
 * player.
 */
package pelbelia.mahoutsukai;

import static org.junit.jupiter.api.Assertions.*;

import example.ExampleHost;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;
import pelbelia.mahoutsukai.proxy.ClientProxy;

class BootTest {
    static long mine(IForgeRegistry<?> registry) {
        // Counts keys whose namespace is mahoutsukai; zero fails the assertion, whose message
        // names the registry.
        return registry.getKeys().stream().filter(k -> k.m_135827_().equals("mahoutsukai")).count();
    }

    @Test
    void bootsAsTheExampleHostDoes() {
        ExampleHost.boot();
        assertInstanceOf(ClientProxy.class, MahouTsukaiMod.proxy);
        for (IForgeRegistry<?> r : new IForgeRegistry<?>[]{ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.FLUIDS,
                ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.MOB_EFFECTS, ForgeRegistries.PARTICLE_TYPES,
                ForgeRegistries.SOUND_EVENTS, ForgeRegistries.MENU_TYPES, ForgeRegistries.ENCHANTMENTS})
            assertTrue(mine(r) > 0, r.getRegistryKey().toString());
        int before = ExampleHost.server.m_129921_();
        ExampleHost.tick(2);
        assertEquals(before + 2, ExampleHost.server.m_129921_());
        assertSame(ExampleHost.client.f_91074_, ExampleHost.client.f_91073_.m_6815_(ExampleHost.player.m_19879_()));
    }
}
