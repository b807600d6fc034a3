// Stand-in for Forge 47's net.minecraftforge.registries.ForgeRegistries: only what the mod calls, plain behaviour.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidType;
import java.util.function.Supplier;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = ForgeRegistry.create(Keys.BLOCKS, "minecraft:air");
    private static final IForgeRegistry<FluidType> FLUID_TYPES_REGISTRY = ForgeRegistry.create(Keys.FLUID_TYPES, null);
    /**
     * This fluid type registry exists as soon as the class loads, whereas Forge's supplier yields
     * it only once Forge has built that registry during startup.
     */
    public static final Supplier<IForgeRegistry<FluidType>> FLUID_TYPES = () -> FLUID_TYPES_REGISTRY;
    public static final IForgeRegistry<Fluid> FLUIDS = ForgeRegistry.create(Keys.FLUIDS, "minecraft:empty");
    public static final IForgeRegistry<Item> ITEMS = ForgeRegistry.create(Keys.ITEMS, "minecraft:air");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = ForgeRegistry.create(Keys.MOB_EFFECTS, null);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = ForgeRegistry.create(Keys.SOUND_EVENTS, null);
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = ForgeRegistry.create(Keys.ENCHANTMENTS, null);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = ForgeRegistry.create(Keys.ENTITY_TYPES, "minecraft:pig");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = ForgeRegistry.create(Keys.BLOCK_ENTITY_TYPES, null);
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = ForgeRegistry.create(Keys.PARTICLE_TYPES, null);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = ForgeRegistry.create(Keys.MENU_TYPES, null);

    public static final class Keys {
        public static final ResourceKey<Registry<Block>> BLOCKS = Registries.BLOCK;
        public static final ResourceKey<Registry<FluidType>> FLUID_TYPES = ResourceKey.m_135788_(new ResourceLocation("forge", "fluid_type"));
        public static final ResourceKey<Registry<Fluid>> FLUIDS = Registries.FLUID;
        public static final ResourceKey<Registry<Item>> ITEMS = Registries.ITEM;
        public static final ResourceKey<Registry<MobEffect>> MOB_EFFECTS = Registries.MOB_EFFECT;
        public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENTS = Registries.SOUND_EVENT;
        public static final ResourceKey<Registry<Enchantment>> ENCHANTMENTS = Registries.ENCHANTMENT;
        public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES = Registries.ENTITY_TYPE;
        public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPES = Registries.BLOCK_ENTITY_TYPE;
        public static final ResourceKey<Registry<ParticleType<?>>> PARTICLE_TYPES = Registries.PARTICLE_TYPE;
        public static final ResourceKey<Registry<MenuType<?>>> MENU_TYPES = Registries.MENU;
    }
}
