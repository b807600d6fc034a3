// Stand-in for Minecraft 1.20.1's net.minecraft.client.model.geom.EntityModelSet: only what the mod calls, plain behaviour.
package net.minecraft.client.model.geom;

public class EntityModelSet {}
