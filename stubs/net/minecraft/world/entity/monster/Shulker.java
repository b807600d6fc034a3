// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.monster.Shulker: only what the mod calls, plain behaviour.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Shulker extends Monster {
    public Shulker(EntityType<? extends Shulker> type, Level level) { super(type, level); }
}
