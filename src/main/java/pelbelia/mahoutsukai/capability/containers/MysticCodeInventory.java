/*
 * Shows a mystic code's stored spell scrolls as a menu. open builds a container seeded from the
 * code's tag by getItems, and the container's change hook writes each change back through save.
 * The constructor lays out the five filtered code slots first and the player's 36 after them, so
 * menu indices 0..4 are the code's and 5..40 the player's, which quick-move relies on.
 */
package pelbelia.mahoutsukai.capability.containers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkHooks;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

/**
 * The menu of a mystic code's own inventory: five spell-scroll slots kept in the code's stack tag,
 * above the player's inventory (the 176 x 133 layout of MysticCodeInventoryGui).
 */
public class MysticCodeInventory extends AbstractContainerMenu {
    public static final int SLOTS = 5;
    static final String KEY = "MysticCodeInventory";
    /**
     * The stack the menu belongs to; stillValid compares it by identity with the player's hands,
     * and on the client it is the empty stack.
     */
    private final ItemStack code;

    /** The client's copy; the server fills its slots. */
    public MysticCodeInventory(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv, new SimpleContainer(SLOTS), ItemStack.f_41583_);
    }

    MysticCodeInventory(int id, Inventory inv, SimpleContainer items, ItemStack code) {
        super(ModContainers.MYSTIC_CODE.get(), id);
        this.code = code;
        // The code's slots sit in one row at x 44, 62, 80, 98 and 116, y 20, and take only
        // SpellScroll items.
        for (int i = 0; i < SLOTS; i++) m_38897_(new Slot(items, i, 44 + i * 18, 20) {
            @Override public boolean m_5857_(ItemStack s) { return s.m_41720_() instanceof SpellScroll; }
        });
        // i 0..8 is the hotbar at y 109 and the rest fill rows at y 51, 69 and 87, with x = 8 + (i
        // % 9) * 18, so i 13 sits at x 80, y 51.
        for (int i = 0; i < 36; i++) m_38897_(new Slot(inv, i, 8 + i % 9 * 18, i < 9 ? 109 : 33 + i / 9 * 18));
    }

    /** Opens the menu of the mystic code in that hand, on the server, for that player's client. */
    public static void open(ServerPlayer player, InteractionHand hand) {
        ItemStack code = player.m_21120_(hand);
        // Because save runs on every container change, the stack's tag tracks the slots while the
        // menu is open; the menu title is the code stack's name.
        NetworkHooks.openScreen(player, new SimpleMenuProvider((id, inv, p) -> new MysticCodeInventory(id, inv, new SimpleContainer(getItems(code).toArray(new ItemStack[0])) {
            @Override public void m_6596_() { save(code, this); }
        }, code), code.m_41786_()));
    }

    /** The SLOTS stacks stored in a mystic code. */
    public static List<ItemStack> getItems(ItemStack code) {
        List<ItemStack> ret = new ArrayList<>();
        CompoundTag tag = code.m_41783_();
        // A stack with no tag reads as an empty list and so gives five empty stacks.
        ListTag list = tag == null ? new ListTag() : tag.m_128437_(KEY, 10);
        // Pads to SLOTS: a list of two entries fills slots 0 and 1 and leaves 2..4 empty; entries
        // past SLOTS are ignored.
        for (int i = 0; i < SLOTS; i++) ret.add(i < list.size() ? ItemStack.m_41712_(list.m_128728_(i)) : ItemStack.f_41583_);
        return ret;
    }

    static void save(ItemStack code, SimpleContainer items) {
        ListTag list = new ListTag();
        // All SLOTS positions are written, empty ones included, so getItems puts each stack back
        // in its own slot.
        for (int i = 0; i < SLOTS; i++) list.add(items.m_8020_(i).m_41739_(new CompoundTag()));
        code.m_41784_().m_128365_(KEY, list);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // A stack in slots 0..4 goes into the player slots 5..40, filled from the end; a player
        // stack goes into slots 0..4 from the start.
        Slot slot = f_38839_.get(index);
        ItemStack stack = slot.m_7993_(), copy = stack.m_41777_();
        // An empty slot, or a move that shifts nothing, returns the empty stack.
        if (stack.m_41619_() || !(index < SLOTS ? m_38903_(stack, SLOTS, f_38839_.size(), true) : m_38903_(stack, 0, SLOTS, false))) return ItemStack.f_41583_;
        // A partly moved stack marks the slot changed, which for a code slot reaches the container
        // and so triggers save.
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        // The copy is the stack as it was before the move.
        return copy;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Once the held stack is replaced or moved, the menu is no longer valid, even if an equal
        // stack is in hand.
        return player.m_21205_() == code || player.m_21206_() == code;
    }
}
