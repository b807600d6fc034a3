/*
 * Reads scroll data from a stack's tag into a fresh ScrollMahouStorage, and writes an IScrollMahou
 * back to a tag that holds at most the caster UUID.
 */
package pelbelia.mahoutsukai.capability.scrollmahou;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

/** IScrollMahou kept as the scroll stack's whole tag: writeNBT gives it, get(stack) reads it. */
public class ScrollMahouStorage implements IScrollMahou {
    private static final String CASTER = "caster";
    private UUID caster;

    public UUID getCasterUUID() { return caster; }

    public static Tag writeNBT(IScrollMahou scroll) {
        CompoundTag t = new CompoundTag();
        // A null caster writes no key, which readNBT turns back into null.
        if (scroll.getCasterUUID() != null) t.m_128362_(CASTER, scroll.getCasterUUID());
        return t;
    }

    public static IScrollMahou readNBT(Tag tag) {
        ScrollMahouStorage s = new ScrollMahouStorage();
        // A null tag from a stack without one, a tag of another type or a tag without the key all
        // leave caster null.
        if (tag instanceof CompoundTag t && t.m_128403_(CASTER)) s.caster = t.m_128342_(CASTER);
        return s;
    }

    public static IScrollMahou get(ItemStack stack) {
        return readNBT(stack.m_41783_());
    }
}
