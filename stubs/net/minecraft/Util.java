// Stand-in for Minecraft 1.20.1's net.minecraft.Util: only what the mod calls, plain behaviour.
package net.minecraft;

import java.util.function.Consumer;

public class Util {
    public static <T> T m_137469_(T object, Consumer<? super T> init) { init.accept(object); return object; }
}
