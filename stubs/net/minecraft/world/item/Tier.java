// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Tier: only what the mod calls, plain behaviour.
package net.minecraft.world.item;

public interface Tier {
    int m_6609_();
    float m_6631_();
    int m_6601_();
}
