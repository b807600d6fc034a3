// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance: only what the mod calls, plain behaviour.
package net.minecraft.advancements.critereon;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractCriterionTriggerInstance implements CriterionTriggerInstance {
    public AbstractCriterionTriggerInstance(ResourceLocation criterion) {}
}
