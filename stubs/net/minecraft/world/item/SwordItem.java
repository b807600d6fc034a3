// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.SwordItem: only what the mod calls, plain behaviour.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Lacks Minecraft's sword behaviour of losing durability per hit and breaking cobwebs fast.
 */
public class SwordItem extends TieredItem {
    private final Multimap<Attribute, AttributeModifier> modifiers;
    public SwordItem(Tier tier, int damage, float speed, Properties p) {
        super(tier, p);
        modifiers = ImmutableMultimap.of(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", damage + tier.m_6631_(), AttributeModifier.Operation.ADDITION),
                Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", speed, AttributeModifier.Operation.ADDITION));
    }
    @Override public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot s) { return s == EquipmentSlot.MAINHAND ? modifiers : super.m_7167_(s); }
}
