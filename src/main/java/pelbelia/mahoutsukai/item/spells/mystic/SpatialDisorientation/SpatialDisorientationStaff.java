/*
 * An item that stacks to one and is drawn by SpatialStaffRenderer through MagicalItemRender; it
 * has no use behaviour of its own.
 */
package pelbelia.mahoutsukai.item.spells.mystic.SpatialDisorientation;

import net.minecraft.world.item.Item;

import pelbelia.mahoutsukai.item.MagicalItemRender;
import pelbelia.mahoutsukai.render.item.SpatialStaffRenderer;

public class SpatialDisorientationStaff extends Item {
    public SpatialDisorientationStaff() {
        super(new Properties().m_41487_(1));
    }

    public Object getRenderPropertiesInternal() {
        return new MagicalItemRender(SpatialStaffRenderer::new);
    }
}
