// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.AbstractContainerMenu: only what the mod calls, plain behaviour.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> type, int id) { menuType = type; f_38840_ = id; }

    public MenuType<?> m_6772_() { return menuType; }
    protected Slot m_38897_(Slot s) { f_38839_.add(s); return s; }
    public abstract ItemStack m_7648_(Player player, int index);
    public abstract boolean m_6875_(Player player);
    protected boolean m_38903_(ItemStack stack, int from, int to, boolean reverse) {
        boolean moved = false;
        for (int k = 0; k < to - from && !stack.m_41619_(); k++) {
            Slot s = f_38839_.get(reverse ? to - 1 - k : from + k);
            ItemStack in = s.m_7993_();
            if (!in.m_41619_() && ItemStack.m_150942_(in, stack)) {
                int n = Math.min(stack.m_41613_(), Math.min(s.m_6641_(), in.m_41741_()) - in.m_41613_());
                if (n > 0) { in.m_41769_(n); stack.m_41774_(n); s.m_6654_(); moved = true; }
            }
        }
        for (int k = 0; k < to - from && !stack.m_41619_(); k++) {
            Slot s = f_38839_.get(reverse ? to - 1 - k : from + k);
            // Fills every empty slot in range while items remain, unlike Minecraft, which places
            // into the first accepting empty slot and stops.
            if (!s.m_6657_() && s.m_5857_(stack)) { s.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), s.m_6641_()))); moved = true; }
        }
        return moved;
    }
}
