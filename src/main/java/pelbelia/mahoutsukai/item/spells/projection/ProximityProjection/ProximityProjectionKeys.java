/*
 * Defines a single item that carries iron-tier weapon attributes and, when a player hits a living
 * target with it on the server, moves that player to the target's block position. The constructor
 * builds the attribute map once, and the main-hand slot query returns that shared map. Mining
 * speed and block checks single out one block, Blocks.f_50033_. Durability comes from MTConfig in
 * two places, the constructor properties and getMaxDamage, so both follow the same setting.
 */
package pelbelia.mahoutsukai.item.spells.projection.ProximityProjection;

import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.item.ItemBase;
import pelbelia.mahoutsukai.item.MagicalItemRender;
import pelbelia.mahoutsukai.render.item.ProximityProjectionKeysRenderer;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.MahouTsukaiTeleporter;

public class ProximityProjectionKeys extends ItemBase {
    public float attackDamage;
    public float attackSpeed;
    private final Tiers material = Tiers.IRON;

    public ProximityProjectionKeys() {
        super("proximity_projection_keys", new Item.Properties().m_41487_(1).m_41503_(MTConfig.PROXIMITY_PROJECTION_DURABILITY));
        // Damage is a fixed 3.0 plus the value that Tiers.IRON gives from m_6631_; speed is a
        // fixed offset of -2.4.
        attackDamage = 3.0f + material.m_6631_();
        attackSpeed = -2.4f;
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // Both modifiers use ADDITION, so they add to the holder's base attribute values, not
        // multiply them.
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", (double)attackDamage, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", (double)attackSpeed, AttributeModifier.Operation.ADDITION));
        this.attributes = builder.build();
    }
    @Override
    public boolean m_8120_(ItemStack stack) {
        return true;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Table enchanting is allowed only for enchantments whose f_44672_ category accepts
        // Items.f_42383_, so this item takes that item's table enchantments.
        return enchantment.f_44672_.m_7454_(Items.f_42383_);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        // The prebuilt map is returned for MAINHAND only; any other slot falls back to the
        // parent's result.
        return equipmentSlot == EquipmentSlot.MAINHAND ? this.attributes : super.m_7167_(equipmentSlot);
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false;
    }

    @Override
    public int getEnchantmentValue(ItemStack stack) {
        return 15;
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        Block block = state.m_60734_();
        if (block == Blocks.f_50033_) {
            // Returns 15 for Blocks.f_50033_ and 1 for every other block.
            return 15f;
        }
        return 1f;
    }

    @Override
    public boolean m_7579_(ItemStack itemStack, LivingEntity target, LivingEntity attacker) {
        // This runs before the side check, so it happens on both client and server, and also for
        // attackers that are not players.
        itemStack.m_41622_(1, attacker, (living) -> {});
        //let's not do this on client
        if (attacker.m_9236_().f_46443_) {
            return true;
        }
        if (attacker instanceof Player) {
            BlockPos pos = target.m_20183_();
            // teleport the player
            attacker.m_8127_();
            ((ServerPlayer) (attacker)).f_8906_.m_9774_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), attacker.f_19857_, attacker.f_19858_);
            // Uses the same integer block coordinates as the line above, plus the dimension that
            // EffectUtil reports for the attacker's current level.
            MahouTsukaiTeleporter.teleport(attacker, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), EffectUtil.getDimension(attacker.m_9236_()));
        }
        return true;
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level worldIn, BlockState state, BlockPos pos, LivingEntity entityLiving) {
        // Blocks for which m_60800_ gives exactly 0.0 cost nothing. Any other value calls m_41622_
        // with 2, twice the amount used on a hit.
        if ((state.m_60800_(worldIn, pos)) != 0.0F) {
            stack.m_41622_(2, entityLiving, (living) -> {});
        }
        return true;
    }

    @Override
    public boolean m_8096_(BlockState blockIn) {
        return blockIn.m_60734_() == Blocks.f_50033_;
    }

    @Override
    public int m_6473_() {
        return this.material.m_6601_();
    }

    @Override
    public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
        // Always returns false, whatever repair stack is offered.
        return false;
    }
    public static Predicate<Entity> getProximityLookPredicate()
    {
        return new Predicate<Entity>()
        {
            public boolean apply(@Nullable Entity entity)
            {
                // Matches only LivingEntity instances. A null entity fails the instanceof test and
                // is rejected.
                return entity instanceof LivingEntity;
            }
        };
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        return MTConfig.PROXIMITY_PROJECTION_DURABILITY;
    }
    public Object getRenderPropertiesInternal() {
        // Passes the renderer's constructor as a reference, so a ProximityProjectionKeysRenderer
        // is created only when MagicalItemRender calls it.
        return new MagicalItemRender(ProximityProjectionKeysRenderer::new);
    }
}
