package pelbelia.mahoutsukai.enchant;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

import pelbelia.mahoutsukai.networking.ProjectorRightClickPacket.ARMOR_ACTION;
import pelbelia.mahoutsukai.tile.MahoujinProjectorTileEntity;

/**
 * Armour with this enchantment projects magic circles around its wearer. The circles are kept in
 * the stack's tag, one tag per circle with the keys ProjectorValues reads.
 */
public class MahoujinProjectorEnchant extends Enchantment {
    static final String CIRCLES = "MahoujinProjectorCircles";

    public MahoujinProjectorEnchant() {
        super(Rarity.RARE, EnchantmentCategory.ARMOR, new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET});
    }

    /** The stored circles, or null when the stack has none. */
    public static List<CompoundTag> getProjectorNBT(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(CIRCLES)) return null;
        List<CompoundTag> ret = new ArrayList<>();
        for (Tag t : tag.m_128437_(CIRCLES, 10)) ret.add((CompoundTag) t);
        return ret;
    }

    /** REPLACE leaves only the given circle, ADD appends it, REMOVE drops every stored circle equal to it. */
    public static void changeCircles(ItemStack stack, ARMOR_ACTION action, MahoujinProjectorTileEntity te) {
        CompoundTag circle = te.circle(new CompoundTag());
        ListTag list = stack.m_41784_().m_128437_(CIRCLES, 10);
        if (action == ARMOR_ACTION.REMOVE) list.removeIf(circle::equals);
        else {
            if (action == ARMOR_ACTION.REPLACE) list.clear();
            list.add(circle);
        }
        stack.m_41784_().m_128365_(CIRCLES, list);
    }
}
