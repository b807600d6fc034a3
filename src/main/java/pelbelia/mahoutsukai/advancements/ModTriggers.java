/*
 * Three SimpleCriterionTrigger subclasses, one per criterion, are created when the class loads.
 * modTriggers() hands them to CriteriaTriggers, and a criterion is met through trigger(player).
 */
package pelbelia.mahoutsukai.advancements;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/** The mod's advancement criteria, each met by a plain trigger(player). */
public class ModTriggers {
    public static final Trigger GREATER_GRAIL = new Trigger("greater_grail");
    public static final Trigger LESSER_GRAIL = new Trigger("lesser_grail");
    public static final Trigger TREASURY_PROJECTION = new Trigger("treasury_projection");

    public static void modTriggers() {
        CriteriaTriggers.m_10595_(GREATER_GRAIL);
        CriteriaTriggers.m_10595_(LESSER_GRAIL);
        CriteriaTriggers.m_10595_(TREASURY_PROJECTION);
    }

    public static class Trigger extends SimpleCriterionTrigger<Trigger.Instance> {
        private final ResourceLocation id;

        public Trigger(String name) {
            // Every id sits in the mahoutsukai namespace, e.g. "greater_grail" becomes
            // mahoutsukai:greater_grail, which m_7295_ returns.
            id = new ResourceLocation("mahoutsukai", name);
        }

        @Override
        public ResourceLocation m_7295_() {
            return id;
        }

        public void trigger(ServerPlayer player) {
            // The predicate accepts every instance, so each criterion using this trigger is met
            // for that player whenever it fires.
            m_66234_(player, instance -> true);
        }

        public static class Instance extends AbstractCriterionTriggerInstance {
            /**
             * Instances carry only the criterion id; there are no conditions to match.
             */
            public Instance(ResourceLocation id) {
                super(id);
            }
        }
    }
}
