/*
 * Registers the projector enchantment in the mod's namespace through a deferred register, so
 * PROJECTOR resolves only after ENCHANTMENTS has taken part in registration.
 */
package pelbelia.mahoutsukai.enchant;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEnchantments {
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "mahoutsukai");
    public static final RegistryObject<Enchantment> PROJECTOR = ENCHANTMENTS.register("projector", MahoujinProjectorEnchant::new);
}
