// Stand-in for Minecraft 1.20.1's net.minecraft.client.OptionInstance: only what the mod calls, plain behaviour.
package net.minecraft.client;

public class OptionInstance<T> {
    public final String name;
    private T value;

    public OptionInstance(String name, T initial) { this.name = name; value = initial; }

    public T m_231551_() { return value; }
    public void m_231514_(T v) { value = v; }
    public String toString() { return name + "=" + value; }
}
