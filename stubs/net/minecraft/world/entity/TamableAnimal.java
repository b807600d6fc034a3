// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.TamableAnimal: only what the mod calls, plain behaviour.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

/**
 * Tameness is read from a Tame flag here, whereas Minecraft sets it from whether an Owner was
 * found.
 */
public abstract class TamableAnimal extends Animal {
    private UUID owner;
    private boolean tame, sitting;
    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }
    public UUID m_21805_() { return owner; }
    public void m_21816_(UUID u) { owner = u; }
    public boolean m_21824_() { return tame; }
    public LivingEntity m_269323_() { return owner == null ? null : m_9236_().m_46003_(owner); }
    @Override protected void m_7380_(CompoundTag t) { super.m_7380_(t); if (owner != null) t.m_128362_("Owner", owner); t.m_128379_("Tame", tame); t.m_128379_("Sitting", sitting); }
    @Override protected void m_7378_(CompoundTag t) { super.m_7378_(t); owner = t.m_128403_("Owner") ? t.m_128342_("Owner") : null; tame = t.m_128471_("Tame"); sitting = t.m_128471_("Sitting"); }
}
