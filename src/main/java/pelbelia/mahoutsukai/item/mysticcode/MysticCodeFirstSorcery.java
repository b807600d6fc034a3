/*
 * An item built with m_41487_(1) whose render properties give a MagicalItemRender that builds a
 * MysticCodeFirstSorceryRenderer on first use.
 */
package pelbelia.mahoutsukai.item.mysticcode;

import net.minecraft.world.item.Item;

import pelbelia.mahoutsukai.item.MagicalItemRender;
import pelbelia.mahoutsukai.render.item.MysticCodeFirstSorceryRenderer;

public class MysticCodeFirstSorcery extends Item {
    public MysticCodeFirstSorcery() {
        super(new Properties().m_41487_(1));
    }

    public Object getRenderPropertiesInternal() {
        return new MagicalItemRender(MysticCodeFirstSorceryRenderer::new);
    }
}
