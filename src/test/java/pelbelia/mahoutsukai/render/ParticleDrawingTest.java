/*
 * Checks the mod's particles on the test client. A ParticleMagic spark and a ParticleSphere are
 * stepped with m_5989_, handed to the client particle engine and drawn in one AFTER_PARTICLES
 * frame from RenderKit. A petal spawned through the engine from ModParticles.PETAL is then ticked
 * until it leaves the engine, with its height checked each tick against a hand-computed fall. The
 * player's f_19860_ is set to 90 for the petal run and restored afterwards.
 */
package pelbelia.mahoutsukai.render;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.BufferBuilder.Drawn;
import java.util.List;
import java.util.Random;
import net.minecraft.client.particle.Particle;
import org.junit.jupiter.api.Test;
import pelbelia.mahoutsukai.render.particle.*;
import pelbelia.mahoutsukai.util.Utils;

class ParticleDrawingTest extends RenderKit {
    // CLI-48, CLI-49, CLI-50, CLI-51, CLI-52, CLI-53
    @Test
    void magicSparksAndSpheresMoveFadeAndAreDrawnByTheLevelStage() {
        ParticleMagic spark = new ParticleMagic(level(), 0, 64, 0, 0.5f, 1, 0, 0, "textures/particle/white_magic_particle", 0.2f, 1, 0, 0, 1, false);
        assertTrue(spark.m_107273_() >= 38 && spark.m_107273_() <= 58);
        for (int i = 0; i < 3; i++) spark.m_5989_();
        assertEquals(1.96, spark.x(), 1e-9);
        ParticleSphere sphere = new ParticleSphere(level(), 0, 66, 0, 1, 0, 0, 0, "mahoutsukai:textures/block/white.png", 0.2f, 1, 1, 1, 1, false, 0.4);
        sphere.m_5989_();
        mc().f_91061_.m_107342_(level());
        mc().f_91061_.m_107344_(spark);
        mc().f_91061_.m_107344_(sphere);
        List<Drawn> d = frame(1);
        Drawn quad = of(d, "white_magic_particle" + spark.image + ".png", "_glow").get(0);
        // Three steps in, the alpha equals 1 - 3 / m_107273_. The next assertion checks that the
        // glow quad's first vertex carries that alpha scaled to 0..255 and truncated by the int
        // cast.
        assertEquals(1 - 3f / spark.m_107273_(), spark.rgba[3]);
        assertEquals((int) (spark.rgba[3] * 255), quad.vertices().get(0).a);
        Drawn ball = of(d, "block/white.png", "_glow").get(0);
        // Half the spread between the highest and lowest vertex y of the sphere batch must be 0.6
        // after one step.
        assertEquals(0.6, (ball.vertices().stream().mapToDouble(v -> v.y).max().getAsDouble() - ball.vertices().stream().mapToDouble(v -> v.y).min().getAsDouble()) / 2, 1e-5);
        // Nineteen more steps, twenty in all, still leave m_107276_ true, and the twenty-first
        // turns it false.
        for (int i = 0; i < 19; i++) sphere.m_5989_();
        assertTrue(sphere.m_107276_());
        sphere.m_5989_();
        assertFalse(sphere.m_107276_());
        spark.m_107274_();

        // Seeding the shared random makes the petal's spawn values repeatable. The starting roll
        // is rebuilt from a fresh Random(3): nextInt(360) degrees turned into radians.
        Utils.getRandom(null).setSeed(3);
        Particle petal = mc().f_91061_.m_107370_(ModParticles.PETAL.get(), 0, 200, 0, 5, 5, 5);
        assertInstanceOf(ParticlePetal.class, petal);
        int life = petal.m_107273_(), ticks = 0;
        assertTrue(life >= 100 && life <= 150);
        float look = mc().m_91288_().f_19860_, roll = new Random(3).nextInt(360) * 0.0174533F;
        mc().m_91288_().f_19860_ = 90;
        double y = 200, yd = 0;
        // Each engine tick, y first takes the previous tick's yd, so the first tick leaves it at
        // 200. Then the roll drops one degree and yd becomes 0.05 * sin(roll / 2). Height is
        // compared only while the petal is still alive.
        for (; petal.m_107276_(); ticks++) {
            mc().f_91061_.m_107388_();
            y += yd;
            roll -= 0.0174533F;
            yd = 0.05 * Math.sin(roll / 2);
            if (petal.m_107276_()) assertEquals(y, petal.y(), 1e-6);
        }
        mc().m_91288_().f_19860_ = look;
        // The tick count must fall in (life - 39, life + 1], and the petal must no longer be in
        // the engine's list.
        assertTrue(ticks > life - 39 && ticks <= life + 1 && !mc().f_91061_.all().contains(petal));
    }
}
