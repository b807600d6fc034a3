// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.AgeableMob: only what the mod calls, plain behaviour.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private int age;
    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }
    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob other);
    @Override public boolean m_6162_() { return age < 0; }
    /**
     * Age steps toward zero each tick, without the client sync that Minecraft's age setter does.
     */
    @Override public void m_8119_() { super.m_8119_(); if (age < 0) age++; else if (age > 0) age--; }
    @Override protected void m_7380_(CompoundTag t) { super.m_7380_(t); t.m_128405_("Age", age); }
    @Override protected void m_7378_(CompoundTag t) { super.m_7378_(t); age = t.m_128451_("Age"); }
}
