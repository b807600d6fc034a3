// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Mob: only what the mod calls, plain behaviour.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

/**
 * Setting a target here only stores it, without the Forge change-target event that can cancel or
 * replace the target.
 */
public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private LivingEntity target;
    private boolean persistent, noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() { return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0); }
    protected void m_8099_() { }
    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity t) { target = t; }
    public void m_21557_(boolean b) { noAi = b; }

    @Override public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_ && !noAi && m_6084_()) { f_21346_.m_25373_(); f_21345_.m_25373_(); }
        if (target != null && !target.m_6084_()) target = null;
    }
    @Override protected void m_7380_(CompoundTag t) { super.m_7380_(t); t.m_128379_("PersistenceRequired", persistent); t.m_128379_("NoAI", noAi); }
    @Override protected void m_7378_(CompoundTag t) { super.m_7378_(t); persistent = t.m_128471_("PersistenceRequired"); noAi = t.m_128471_("NoAI"); }
}
