// Stand-in for Forge 47's net.minecraftforge.common.capabilities.AutoRegisterCapability: only what the mod calls, plain behaviour.
package net.minecraftforge.common.capabilities;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
public @interface AutoRegisterCapability {}
