/*
 * Posts the registration events a client gets at startup and checks what the mod's handlers add. A
 * client tick advances a counter on the game bus. Extra models are registered, four shader
 * instances are added in a fixed order, and particle providers produce particles with the expected
 * types and colours. It also checks that every registered entity type has a renderer. The
 * render-type factories and the no-depth wrapper are checked for equality and for the order of the
 * render-state calls they record. RenderKit supplies mc() and the recording render system whose
 * log is read here.
 */
package pelbelia.mahoutsukai.render;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.List;
import java.util.Optional;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.Test;
import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.client.ClientHandler;
import pelbelia.mahoutsukai.entity.ModEntities;
import pelbelia.mahoutsukai.render.item.WeaponProjectileBowRenderer;
import pelbelia.mahoutsukai.render.particle.*;
import pelbelia.mahoutsukai.render.shader.*;

class ClientRegistrationTest extends RenderKit {
    /**
     * Spawns through the particle engine at (0, 64, 0) with zero velocity and returns what the
     * registered provider built, or null if it built nothing.
     */
    static Particle spawn(SimpleParticleType type) {
        return mc().f_91061_.m_107370_(type, 0, 64, 0, 0, 0, 0);
    }

    // EFF-31, EFF-37, CLI-03, CLI-36, CLI-54
    @Test
    void clientHandlersJoinTheBusesAndRegisterShadersModelsAndParticles() {
        long ticks = ClientHandler.clientTickCounter;
        // One END-phase client tick on the game bus raises the counter by exactly one.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertEquals(ticks + 1, ClientHandler.clientTickCounter);

        ModelEvent.RegisterAdditional models = new ModelEvent.RegisterAdditional();
        MahouTsukaiMod.MOD_EVENT_BUS.post(models);
        // The first four of the 17 extra models are the bow's states, in order: standby, then
        // pulling 0, 1 and 2.
        assertEquals(17, models.getModels().size());
        assertEquals(List.of(WeaponProjectileBowRenderer.standby, WeaponProjectileBowRenderer.pulling0, WeaponProjectileBowRenderer.pulling1, WeaponProjectileBowRenderer.pulling2),
                models.getModels().stream().limit(4).toList());

        // The loader answers empty for every location; the handlers still add all four instances.
        RegisterShadersEvent shaders = new RegisterShadersEvent(loc -> Optional.empty());
        MahouTsukaiMod.MOD_EVENT_BUS.post(shaders);
        assertEquals(List.of(FogShaderInstance.class, ClipShaderInstance.class, FullBrightShaderInstance.class, PassThroughShaderInstance.class),
                shaders.getShaders().stream().map(Object::getClass).toList());
        // The fourth registered instance is the very object held in ModShaders.PASSTHROUGH_QUADS.
        assertSame(shaders.getShaders().get(3), ModShaders.PASSTHROUGH_QUADS);

        // Posting the provider event fills the engine's sprite sets, which the spawns below rely
        // on.
        MahouTsukaiMod.MOD_EVENT_BUS.post(new RegisterParticleProvidersEvent(mc().f_91061_));
        assertTrue(mc().f_91061_.spriteSets.containsKey(ModParticles.PETAL.get()));
        ParticleMagic red = (ParticleMagic) spawn(ModParticles.RED_MAGIC.get());
        assertArrayEquals(new float[]{1, 0, 0, 1}, red.rgba);
        assertTrue(red.shaders);
        assertInstanceOf(ParticleFog.class, spawn(ModParticles.FOG1.get()));
        // One yellow-lightning spawn adds two particles to the engine, and its blue channel is 0.
        int before = mc().f_91061_.count();
        assertEquals(0, ((ParticleMagic) spawn(ModParticles.YELLOW_LIGHTNING.get())).rgba[2]);
        assertEquals(before + 2, mc().f_91061_.count());
        for (SimpleParticleType t : List.of(ModParticles.RED_LIGHTNING.get(), ModParticles.YELLOW_MAGIC.get(), ModParticles.BLACK_MAGIC.get(), ModParticles.RED_MAGIC_BIG.get(), ModParticles.BLACK_MAGIC_BIG.get()))
            assertNotNull(spawn(t));
    }

    // a client's frame needs a renderer for every entity type the mod registers
    @Test
    void everyEntityTypeHasARenderer() {
        // Builds each type in the client level and asks the dispatcher for its renderer. The type
        // id is the failure message.
        for (var type : ModEntities.ENTITIES.getEntries())
            assertNotNull(mc().m_91290_().m_114382_(type.get().m_20615_(mc().f_91073_)), type.getId().toString());
    }

    // CLI-01, CLI-02
    @Test
    void renderTypeFactoriesAndTheNoDepthWrapper() {
        // The runes type for index 3 is named mahou_runes3, uses triangle strips with the listed
        // vertex format, and has a buffer size of 256.
        RenderType runes = MahoujinRenderType.createRunesRenderType(RenderUtils.runes, 3);
        assertEquals(List.of("mahou_runes3", VertexFormat.Mode.TRIANGLE_STRIP, DefaultVertexFormat.f_85820_, 256), List.of(runes.f_110133_, runes.m_173186_(), runes.m_110508_(), runes.m_110507_()));
        // Two factory calls with the same arguments give unequal types. Wrappers around one type
        // are equal, so wrapper equality follows the wrapped layer.
        assertNotEquals(runes, MahoujinRenderType.createRunesRenderType(RenderUtils.runes, 3));
        assertEquals(new NoDepthWrappedRenderLayer(runes), new NoDepthWrappedRenderLayer(runes));
        assertNotEquals(new NoDepthWrappedRenderLayer(runes), new NoDepthWrappedRenderLayer(MahoujinRenderType.createLinesRenderType(3, 0)));
        // The log is cleared so the indexes below come only from this one setup and clear pair.
        RenderSystem.log.clear();
        RenderType noDepth = new NoDepthWrappedRenderLayer(runes);
        noDepth.m_110185_();
        noDepth.m_110188_();
        List<String> log = RenderSystem.log;
        // Finds the first disableDepthTest and the next enableDepthTest after it. If no enable
        // follows, on becomes off - 1 and the order check fails. The runes texture must be bound
        // before depth is switched off, and depth must be back on before the last disableBlend.
        int off = log.indexOf("disableDepthTest"), on = off + log.subList(off, log.size()).indexOf("enableDepthTest");
        assertTrue(log.indexOf("setShaderTexture 0 mahoutsukai:textures/block/runes.png") < off && off < on && on < log.lastIndexOf("disableBlend"));
    }
}
