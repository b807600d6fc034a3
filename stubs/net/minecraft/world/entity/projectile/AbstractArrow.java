// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.AbstractArrow: only what the mod calls, plain behaviour.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;
    private boolean crit;
    protected boolean f_36703_;
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }
    public double m_36789_() { return baseDamage; }
    public void m_36781_(double d) { baseDamage = d; }
    public boolean m_36792_() { return crit; }

    /**
     * The arrow always moves with 0.99 drag and 0.05 gravity, with no slower drag in water, and
     * once in the ground it does nothing more; Minecraft also despawns a grounded arrow after a
     * time and lets players pick it up.
     */
    @Override public void m_8119_() {
        super.m_8119_();
        if (f_36703_) return;
        Vec3 from = m_20182_(), motion = m_20184_(), to = from.m_82549_(motion);
        HitResult hit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.m_6662_() != HitResult.Type.MISS) to = hit.m_82450_();
        EntityHitResult eh = ProjectileUtil.m_37304_(m_9236_(), this, from, to, m_20191_().m_82369_(motion).m_82400_(1.0), this::m_5603_);
        if (eh != null) hit = eh;
        if (hit.m_6662_() != HitResult.Type.MISS && !m_9236_().f_46443_ && !MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit))) m_6532_(hit);
        if (m_213877_() || f_36703_) return;
        m_6034_(from.f_82479_ + motion.f_82479_, from.f_82480_ + motion.f_82480_, from.f_82481_ + motion.f_82481_);
        m_20256_(motion.m_82490_(0.99).m_82520_(0, -0.05, 0));
    }
    @Override protected void m_5790_(EntityHitResult hit) {
        Entity target = hit.m_82443_(), owner = m_19749_();
        int dmg = (int) Math.ceil(Math.min(m_20184_().m_82553_() * baseDamage, Integer.MAX_VALUE));
        if (crit) dmg += f_19796_.m_188503_(dmg / 2 + 2);
        // No fire, knockback, piercing or hit sound is applied here, as Minecraft's arrow does.
        if (target.m_6469_(m_269291_().m_269418_(this, owner == null ? this : owner), dmg)) {
            if (target instanceof LivingEntity le) le.m_21317_(le.m_21234_() + 1);
            m_146870_();
        } else m_20256_(m_20184_().m_82490_(-0.1));
    }
    @Override protected void m_8060_(BlockHitResult hit) {
        Vec3 at = hit.m_82450_();
        m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        m_20334_(0, 0, 0);
        f_36703_ = true;
        crit = false;
    }
    @Override protected void m_7380_(CompoundTag t) { super.m_7380_(t); t.m_128379_("inGround", f_36703_); t.m_128379_("crit", crit); t.m_128350_("damage", (float) baseDamage); }
    @Override protected void m_7378_(CompoundTag t) { super.m_7378_(t); f_36703_ = t.m_128471_("inGround"); crit = t.m_128471_("crit"); if (t.m_128441_("damage")) baseDamage = t.m_128457_("damage"); }
}
