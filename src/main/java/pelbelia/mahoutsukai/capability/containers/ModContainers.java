/*
 * Holds the mod's menu types in a DeferredRegister for the menu-type registry. MahouTsukaiMod
 * attaches it to the mod bus, and the entries are created when registration fires.
 */
package pelbelia.mahoutsukai.capability.containers;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModContainers {
    public static final DeferredRegister<MenuType<?>> CONTAINERS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "mahoutsukai");
    public static final RegistryObject<MenuType<MysticCodeInventory>> MYSTIC_CODE = CONTAINERS.register("mystic_code", () -> IForgeMenuType.create(MysticCodeInventory::new));
}
