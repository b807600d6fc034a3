// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.SwordItem: only what the mod calls, plain behaviour.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
    private final float attackDamage;
    public SwordItem(Tier tier, int damage, float speed, Properties p) { super(tier, p); attackDamage = damage + tier.m_6631_(); }
    @Override public com.google.common.collect.Multimap<net.minecraft.world.entity.ai.attributes.Attribute, net.minecraft.world.entity.ai.attributes.AttributeModifier> m_7167_(net.minecraft.world.entity.EquipmentSlot s) {
        return s == net.minecraft.world.entity.EquipmentSlot.MAINHAND ? com.google.common.collect.ImmutableMultimap.of(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_, new net.minecraft.world.entity.ai.attributes.AttributeModifier(f_41374_, "Weapon modifier", attackDamage, net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADDITION)) : super.m_7167_(s);
    }
}
