// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageTypes: only what the mod calls, plain behaviour.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;

public class DamageTypes {
    private static final Map<ResourceKey<DamageType>, DamageType> TYPES = new HashMap<>();
    public static final ResourceKey<DamageType> f_268724_ = reg("out_of_world", "outOfWorld"), IN_FIRE = reg("in_fire", "inFire"),
        ON_FIRE = reg("on_fire", "onFire"), LAVA = reg("lava", "lava"), DROWN = reg("drown", "drown"), GENERIC = reg("generic", "generic"),
        ARROW = reg("arrow", "arrow"), MOB_ATTACK = reg("mob_attack", "mob"), PLAYER_ATTACK = reg("player_attack", "player"),
        MAGIC = reg("magic", "magic"), INDIRECT_MAGIC = reg("indirect_magic", "indirectMagic"),
        EXPLOSION = reg("explosion", "explosion"), STARVE = reg("starve", "starve");
    static {
        DamageTypeTags.f_268745_.add(get(IN_FIRE), get(ON_FIRE), get(LAVA));
        DamageTypeTags.f_268581_.add(get(DROWN));
    }
    private static ResourceKey<DamageType> reg(String name, String msg) {
        ResourceKey<DamageType> k = ResourceKey.m_135785_(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", name));
        // Every type gets exhaustion 0.1 here, unlike Minecraft, where several, such as generic
        // and starve, use 0.0.
        TYPES.put(k, new DamageType(msg, 0.1f));
        return k;
    }
    public static DamageType get(ResourceKey<DamageType> k) { return TYPES.get(k); }
}
