// Stand-in for Forge 47's net.minecraftforge.eventbus.api.HasResult: only what the mod calls, plain behaviour.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
public @interface HasResult {}
