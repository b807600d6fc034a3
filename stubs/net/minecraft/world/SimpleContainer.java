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
    /**
     * Stores the stack without trimming its count to the container's stack limit, unlike
     * Minecraft.
     */
    public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack == null ? ItemStack.f_41583_ : stack); m_6596_(); }
}
