// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.block.model.ItemTransforms: only what the mod calls, plain behaviour.
package net.minecraft.client.renderer.block.model;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.world.item.ItemDisplayContext;

public class ItemTransforms {
    public static final ItemTransforms f_111786_ = new ItemTransforms(Map.of());
    private final Map<ItemDisplayContext, ItemTransform> transforms = new EnumMap<>(ItemDisplayContext.class);

    public ItemTransforms(Map<ItemDisplayContext, ItemTransform> transforms) { this.transforms.putAll(transforms); }

    public ItemTransform m_269404_(ItemDisplayContext context) { return transforms.getOrDefault(context, ItemTransform.f_111754_); }
}
