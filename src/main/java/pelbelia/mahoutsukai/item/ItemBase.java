package pelbelia.mahoutsukai.item;

import com.google.common.collect.Multimap;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;

/** Common base of the mod's items; subclasses may fill attributes with their weapon modifiers. */
public class ItemBase extends Item {
    public Multimap<Attribute, AttributeModifier> attributes;

    public ItemBase(String name, Properties properties) {
        super(properties);
    }
}
