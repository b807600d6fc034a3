package pelbelia.mahoutsukai.item.guide;

import net.minecraft.world.item.Item;

/** A spell scroll: its name and icon, and the text key + ".text" (key is the scroll's description id). */
public class SpellPage extends Page {
    public final Item spell;

    public SpellPage(Item spell) {
        super(spell.m_5524_());
        this.spell = spell;
    }

    @Override
    public String titleKey() {
        return key;
    }
}
