// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.CriterionTriggerInstance: only what the mod calls, plain behaviour.
package net.minecraft.advancements;

public interface CriterionTriggerInstance {
}
