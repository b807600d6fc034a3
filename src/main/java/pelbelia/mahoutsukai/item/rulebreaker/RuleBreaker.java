/*
 * An item built with m_41487_(1) whose render properties give a MagicalItemRender that builds a
 * RuleBreakerRenderer on first use.
 */
package pelbelia.mahoutsukai.item.rulebreaker;

import net.minecraft.world.item.Item;

import pelbelia.mahoutsukai.item.MagicalItemRender;
import pelbelia.mahoutsukai.render.item.RuleBreakerRenderer;

public class RuleBreaker extends Item {
    public RuleBreaker() {
        super(new Properties().m_41487_(1));
    }

    public Object getRenderPropertiesInternal() {
        return new MagicalItemRender(RuleBreakerRenderer::new);
    }
}
