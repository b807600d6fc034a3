/*
 * An item built with m_41487_(1) whose render properties give a MagicalItemRender that builds a
 * ClarentRenderer on first use.
 */
package pelbelia.mahoutsukai.item.clarent;

import net.minecraft.world.item.Item;

import pelbelia.mahoutsukai.item.MagicalItemRender;
import pelbelia.mahoutsukai.render.item.ClarentRenderer;

public class Clarent extends Item {
    public Clarent() {
        super(new Properties().m_41487_(1));
    }

    public Object getRenderPropertiesInternal() {
        return new MagicalItemRender(ClarentRenderer::new);
    }
}
