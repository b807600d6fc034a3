// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.EntityType: only what the mod calls, plain behaviour.
package net.minecraft.world.entity;

import java.util.function.BiFunction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Builds each type from its builder and registers the listed vanilla types in the Forge entity
 * registry when the class loads. Unlike Forge's builder, the tracking-range and velocity-update
 * setters here ignore their arguments and return the builder unchanged. Creating an entity runs
 * the factory directly, without Minecraft's check that the type is enabled for the level.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Spider> f_20479_ = reg("spider", Builder.m_20704_(Spider::new, MobCategory.MONSTER).m_20699_(1.4f, 0.9f));
    public static final EntityType<Player> PLAYER = reg("player", Builder.<Player>m_20710_(MobCategory.MISC).m_20699_(0.6f, 1.8f));
    public static final EntityType<ItemEntity> ITEM = reg("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25f, 0.25f));
    public static final EntityType<FallingBlockEntity> FALLING_BLOCK = reg("falling_block", Builder.<FallingBlockEntity>m_20704_(FallingBlockEntity::new, MobCategory.MISC).m_20699_(0.98f, 0.98f));
    public static final EntityType<Arrow> ARROW = reg("arrow", Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5f, 0.5f));

    private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private final BiFunction<PlayMessages.SpawnEntity, Level, T> clientFactory;
    private final String descriptionId;

    public EntityType(EntityFactory<T> f, MobCategory c, EntityDimensions d, boolean fireImmune, BiFunction<PlayMessages.SpawnEntity, Level, T> client, String id) {
        factory = f; dimensions = d; this.fireImmune = fireImmune; clientFactory = client; descriptionId = "entity." + id.replace(':', '.');
    }

    private static <T extends Entity> EntityType<T> reg(String name, Builder<T> b) {
        EntityType<T> t = b.m_20712_("minecraft:" + name);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", name), t);
        return t;
    }

    public T m_20615_(Level level) { return factory.m_20721_(this, level); }
    public T customClientSpawn(PlayMessages.SpawnEntity msg, Level level) { return clientFactory == null ? m_20615_(level) : clientFactory.apply(msg, level); }
    public EntityDimensions m_20680_() { return dimensions; }
    public boolean m_20672_() { return fireImmune; }
    public Component m_20676_() { return Component.m_237115_(descriptionId); }
    @Override public String toString() { return descriptionId; }

    public interface EntityFactory<T extends Entity> { T m_20721_(EntityType<T> type, Level level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6f, 1.8f);
        private boolean fireImmune;
        private BiFunction<PlayMessages.SpawnEntity, Level, T> clientFactory;
        private Builder(EntityFactory<T> f, MobCategory c) { factory = f; category = c; }
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> f, MobCategory c) { return new Builder<>(f, c); }
        public static <T extends Entity> Builder<T> m_20710_(MobCategory c) { return new Builder<>((t, l) -> null, c); }
        public Builder<T> m_20699_(float w, float h) { dimensions = EntityDimensions.m_20395_(w, h); return this; }
        public Builder<T> setTrackingRange(int range) { return this; }
        public Builder<T> setShouldReceiveVelocityUpdates(boolean b) { return this; }
        public Builder<T> setCustomClientFactory(BiFunction<PlayMessages.SpawnEntity, Level, T> f) { clientFactory = f; return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, dimensions, fireImmune, clientFactory, id); }
    }
}
