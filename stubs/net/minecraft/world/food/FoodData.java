// Stand-in for Minecraft 1.20.1's net.minecraft.world.food.FoodData: only what the mod calls, plain behaviour.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturation = 5f;
    public int m_38702_() { return foodLevel; }
    public void m_38705_(int f) { foodLevel = f; }
    public float m_38722_() { return saturation; }
    public void m_38717_(float s) { saturation = s; }
}
