package pelbelia.mahoutsukai.effects.projection;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ProjectionSpellEffect {
    public static final String PROJECTED_TAG = "MAHOUTSUKAI_PROJECTED";

    /** Whether the stack is a magically projected copy, marked in its tag. */
    public static boolean getProjected(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_(PROJECTED_TAG);
    }
}
