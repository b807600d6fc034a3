// Stand-in for Forge 47's net.minecraftforge.common.ForgeHooks: only what the mod calls, plain behaviour.
package net.minecraftforge.common;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public class ForgeHooks {
    public static float onLivingHurt(LivingEntity entity, DamageSource src, float amount) {
        LivingHurtEvent e = new LivingHurtEvent(entity, src, amount);
        return MinecraftForge.EVENT_BUS.post(e) ? 0 : e.getAmount();
    }
    public static float onLivingDamage(LivingEntity entity, DamageSource src, float amount) {
        LivingDamageEvent e = new LivingDamageEvent(entity, src, amount);
        return MinecraftForge.EVENT_BUS.post(e) ? 0 : e.getAmount();
    }
    /**
     * Posts for players too; Forge returns true for a Player without posting here.
     */
    public static boolean onLivingAttack(LivingEntity entity, DamageSource src, float amount) {
        return !MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(entity, src, amount));
    }
    public static boolean onLivingDeath(LivingEntity entity, DamageSource src) {
        return MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(entity, src));
    }
    public static boolean onLivingTick(LivingEntity entity) {
        return MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(entity));
    }
    /**
     * Forge, after the event, also lets the held item's onLeftClickEntity cancel the attack; this
     * stub skips that.
     */
    public static boolean onPlayerAttackTarget(Player player, Entity target) {
        return !MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target));
    }
}
