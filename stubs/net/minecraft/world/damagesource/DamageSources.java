// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSources: only what the mod calls, plain behaviour.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
    private final DamageSource inFire = source(DamageTypes.IN_FIRE), onFire = source(DamageTypes.ON_FIRE), lava = source(DamageTypes.LAVA),
        drown = source(DamageTypes.DROWN), generic = source(DamageTypes.GENERIC), magic = source(DamageTypes.MAGIC);
    public DamageSource source(ResourceKey<DamageType> key) { return new DamageSource(key, null, null); }
    public DamageSource source(ResourceKey<DamageType> key, Entity causing) { return new DamageSource(key, causing, causing); }
    public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) { return new DamageSource(key, direct, causing); }
    public DamageSource m_269387_() { return inFire; }
    public DamageSource m_269549_() { return onFire; }
    public DamageSource m_269233_() { return lava; }
    public DamageSource m_269063_() { return drown; }
    public DamageSource m_269264_() { return generic; }
    public DamageSource magic() { return magic; }
    public DamageSource m_269425_() { return magic(); }
    public DamageSource m_269104_(Entity direct, Entity causing) { return indirectMagic(direct, causing); }
    public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob); }
    public DamageSource playerAttack(Player p) { return source(DamageTypes.PLAYER_ATTACK, p); }
    public DamageSource m_269418_(AbstractArrow arrow, Entity owner) { return source(DamageTypes.ARROW, arrow, owner); }
    public DamageSource indirectMagic(Entity direct, Entity causing) { return source(DamageTypes.INDIRECT_MAGIC, direct, causing); }
    public DamageSource explosion(Entity direct, Entity causing) { return source(DamageTypes.EXPLOSION, direct, causing); }
    /**
     * Always the plain explosion type here; Minecraft picks the player-explosion type when both
     * entities are given.
     */
    public DamageSource m_269093_(Entity direct, Entity causing) { return explosion(direct, causing); }
}
