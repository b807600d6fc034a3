/*
 * Sends a ring of petal particles to watching clients: seven spokes spaced evenly around a centre
 * two blocks ahead of the caster's eyes, each drawn as three particles.
 */
package pelbelia.mahoutsukai.effects.mystic;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import pelbelia.mahoutsukai.render.particle.ModParticles;

public class RhoAiasSpellEffect {
    /** Opens the seven petals of the shield in a ring two blocks in front of the caster's eyes. */
    public static void spawnRhoAias(Player user) {
        if (!(user.m_9236_() instanceof ServerLevel level)) return;
        Vec3 centre = user.m_146892_().m_82549_(user.m_20154_().m_82490_(2));
        // Horizontal unit vector a quarter turn from the caster's facing; together with the
        // vertical it spans the plane of the ring.
        Vec3 side = Vec3.m_82498_(0, user.f_19857_ + 90);
        for (int petal = 0; petal < 7; petal++) {
            double angle = petal * Math.PI * 2 / 7;
            // Unit spoke direction: petal 0 points straight sideways, and petal 2, at about 103
            // degrees, points mostly upward.
            Vec3 dir = side.m_82490_(Math.cos(angle)).m_82520_(0, Math.sin(angle), 0);
            for (int k = 1; k <= 3; k++) {
                Vec3 p = centre.m_82549_(dir.m_82490_(k * 0.5));
                // The particles sit 0.5, 1 and 1.5 blocks out along each spoke, 21 in all.
                level.m_8767_(ModParticles.PETAL.get(), p.f_82479_, p.f_82480_, p.f_82481_, 0, 0, 0, 0, 0);
            }
        }
    }
}
