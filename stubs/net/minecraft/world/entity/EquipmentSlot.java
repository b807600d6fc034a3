// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.EquipmentSlot: only what the mod calls, plain behaviour.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(Type.HAND, 0, "mainhand"), OFFHAND(Type.HAND, 1, "offhand"), FEET(Type.ARMOR, 0, "feet"),
    LEGS(Type.ARMOR, 1, "legs"), CHEST(Type.ARMOR, 2, "chest"), HEAD(Type.ARMOR, 3, "head");
    private final Type type; private final int index;
    EquipmentSlot(Type t, int i, String n) { type = t; index = i; }
    public Type m_20743_() { return type; }
    public int m_20749_() { return index; }
    public enum Type { HAND, ARMOR }
}
