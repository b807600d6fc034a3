// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Inventory: only what the mod calls, plain behaviour.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> f_35975_ = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    public final List<ItemStack> f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    public int f_35977_;
    public Inventory(Player player) {}

    private List<ItemStack> list(int[] slot) {
        if (slot[0] < 36) return f_35974_;
        slot[0] -= 36; if (slot[0] < 4) return f_35975_;
        slot[0] -= 4; return f_35976_;
    }
    @Override public int m_6643_() { return 41; }
    @Override public ItemStack m_8020_(int slot) { int[] s = {slot}; List<ItemStack> l = list(s); return s[0] >= 0 && s[0] < l.size() ? l.get(s[0]) : ItemStack.f_41583_; }
    /**
     * An index outside 0 to 40 throws here, while Minecraft's inventory ignores it.
     */
    @Override public void m_6836_(int slot, ItemStack st) { int[] s = {slot}; list(s).set(s[0], st == null ? ItemStack.f_41583_ : st); }
    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }
    private int firstEmpty() { for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i).m_41619_()) return i; return -1; }
    /**
     * Stacks are merged into the main slots from slot 0 only, while Minecraft tries the selected
     * slot and the offhand first.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            ItemStack s = f_35974_.get(i);
            if (!s.m_41619_() && ItemStack.m_150942_(s, stack)) {
                int move = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
                if (move > 0) { s.m_41769_(move); stack.m_41774_(move); }
            }
        }
        while (!stack.m_41619_()) {
            int i = firstEmpty();
            if (i < 0) return false;
            int move = Math.min(stack.m_41613_(), stack.m_41741_());
            ItemStack put = stack.m_41777_(); put.m_41764_(move);
            f_35974_.set(i, put); stack.m_41774_(move);
        }
        return true;
    }
    public boolean m_36063_(ItemStack stack) { for (int i = 0; i < m_6643_(); i++) if (!m_8020_(i).m_41619_() && ItemStack.m_150942_(m_8020_(i), stack)) return true; return false; }
    /**
     * Each stack is written under its slot number as a key here, while Minecraft writes a list of
     * entries tagged with Slot.
     */
    public CompoundTag save(CompoundTag t) {
        for (int i = 0; i < m_6643_(); i++) if (!m_8020_(i).m_41619_()) t.m_128365_(String.valueOf(i), m_8020_(i).serializeNBT());
        return t;
    }
    public void load(CompoundTag t) { for (int i = 0; i < m_6643_(); i++) m_6836_(i, t.m_128441_(String.valueOf(i)) ? ItemStack.m_41712_(t.m_128469_(String.valueOf(i))) : ItemStack.f_41583_); }
}
