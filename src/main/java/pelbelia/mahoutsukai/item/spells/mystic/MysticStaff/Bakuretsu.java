package pelbelia.mahoutsukai.item.spells.mystic.MysticStaff;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import pelbelia.mahoutsukai.tile.exchange.ContractMahoujinTileEntity;

/**
 * The staff's explosion: it breaks no blocks. Players' pushes are only recorded in knockback, since
 * their clients move them (through BakuretsuPacket).
 */
public class Bakuretsu {
    public final Map<Player, Vec3> knockback = new HashMap<>();
    private final int radius;
    private final Vec3 centre;
    private final float damage;

    public Bakuretsu(int radius, float x, float y, float z, float damage) {
        this.radius = radius;
        this.centre = new Vec3(x, y, z);
        this.damage = damage;
    }

    /**
     * Every living entity within the radius that the caster's spells do not spare takes the damage,
     * falling off with distance, credited to the caster, and is pushed away from the centre.
     */
    public void explode(Level level, Player caster) {
        for (LivingEntity e : level.m_6443_(LivingEntity.class, new AABB(centre, centre).m_82400_(radius),
                t -> !ContractMahoujinTileEntity.isImmuneToSpell(level, caster.m_20148_(), t))) {
            Vec3 offset = e.m_20182_().m_82546_(centre);
            double falloff = 1 - offset.m_82553_() / radius;
            if (falloff <= 0) continue;
            e.m_6469_(e.m_269291_().m_269093_(caster, caster), (float) (damage * falloff));
            Vec3 push = offset.m_82541_().m_82490_(falloff);
            if (e instanceof Player p) knockback.put(p, push);
            else e.m_20256_(e.m_20184_().m_82549_(push));
        }
    }
}
