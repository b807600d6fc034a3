package pelbelia.mahoutsukai.item.spells.projection.PowerConsolidation;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

import pelbelia.mahoutsukai.item.MagicalItemRender;
import pelbelia.mahoutsukai.render.item.CaliburnRenderer;

/** The holy sword. Its judgement of creatures is shared with Rhongomyniad. */
public class Caliburn extends SwordItem {
    public Caliburn() {
        super(Tiers.NETHERITE, 4, -2.4f, new Properties());
    }

    /** Monsters are the special targets, smitten by Rhongomyniad; every other creature is protected. */
    public static boolean specialTarget(LivingEntity e) {
        return e instanceof Monster;
    }

    public Object getRenderPropertiesInternal() {
        return new MagicalItemRender(CaliburnRenderer::new);
    }
}
