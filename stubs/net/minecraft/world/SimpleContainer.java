// Stand-in for Minecraft 1.20.1's net.minecraft.world.SimpleContainer: only what the mod calls, plain behaviour.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    protected final List<ItemStack> items;
    public SimpleContainer(int size) { items = new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_)); }
    public SimpleContainer(ItemStack... stacks) { items = new ArrayList<>(List.of(stacks)); }
    public int m_6643_() { return items.size(); }
    public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_; }
    public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack == null ? ItemStack.f_41583_ : stack); m_6596_(); }
    public ItemStack m_19173_(ItemStack stack) {
        ItemStack rest = stack.m_41777_();
        for (int i = 0; i < items.size() && !rest.m_41619_(); i++) {
            ItemStack s = items.get(i);
            if (s.m_41619_()) { items.set(i, rest); return ItemStack.f_41583_; }
            if (ItemStack.m_150942_(s, rest)) {
                int move = Math.min(rest.m_41613_(), s.m_41741_() - s.m_41613_());
                if (move > 0) { s.m_41769_(move); rest.m_41774_(move); }
            }
        }
        return rest;
    }
}
