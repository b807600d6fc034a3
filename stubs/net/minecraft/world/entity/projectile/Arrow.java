// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.Arrow: only what the mod calls, plain behaviour.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }
    public Arrow(Level level, double x, double y, double z) { this(EntityType.ARROW, level); m_6034_(x, y, z); }
    @Override protected void m_8097_() { }
}
