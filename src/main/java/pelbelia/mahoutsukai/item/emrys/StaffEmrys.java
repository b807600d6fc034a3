/*
 * An item built with m_41487_(1) whose render properties give a MagicalItemRender that builds a
 * StaffEmrysRenderer on first use.
 */
package pelbelia.mahoutsukai.item.emrys;

import net.minecraft.world.item.Item;

import pelbelia.mahoutsukai.item.MagicalItemRender;
import pelbelia.mahoutsukai.render.item.StaffEmrysRenderer;

public class StaffEmrys extends Item {
    public StaffEmrys() {
        super(new Properties().m_41487_(1));
    }

    public Object getRenderPropertiesInternal() {
        return new MagicalItemRender(StaffEmrysRenderer::new);
    }
}
