package pelbelia.mahoutsukai;

import static org.junit.jupiter.api.Assertions.*;

import example.ExampleHost;
import org.junit.jupiter.api.Test;

class BootTest {
    @Test
    void bootsAsTheExampleHostDoes() {
        ExampleHost.boot();
        assertNotNull(MahouTsukaiMod.MOD_EVENT_BUS);
        ExampleHost.tick(2);
        assertEquals(2, ExampleHost.server.m_129921_());
        assertSame(ExampleHost.client.f_91074_, ExampleHost.client.f_91073_.m_6815_(ExampleHost.player.m_19879_()));
    }
}
