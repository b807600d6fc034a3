// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.CriterionTriggerInstance: only what the mod calls, plain behaviour.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public interface CriterionTriggerInstance {
    ResourceLocation m_7294_();
}
