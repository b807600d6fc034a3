/*
 * Declares every effect as a RegistryObject on one DeferredRegister for the "mahoutsukai"
 * namespace. The suppliers run only when the register fires, so each field resolves to its effect
 * after registration. Colours come from getColorNumber, and simple effects with no behaviour of
 * their own come from plain.
 */
package pelbelia.mahoutsukai.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Every effect of the mod. */
public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "mahoutsukai");

    public static final RegistryObject<MobEffect> REVERSION_EYES = EFFECTS.register("reversion_eyes", ReversionEyesPotion::new);
    public static final RegistryObject<MobEffect> REVERTED = EFFECTS.register("reverted", RevertedPotion::new);
    public static final RegistryObject<MobEffect> FAY_SIGHT_EYES = EFFECTS.register("fay_sight_eyes", () -> new EyesPotion(getColorNumber(120, 230, 120)));
    public static final RegistryObject<MobEffect> INSIGHT = EFFECTS.register("insight", () -> new EyesPotion(getColorNumber(91, 209, 252)));
    public static final RegistryObject<MobEffect> IMMUNITY_EXCHANGE = EFFECTS.register("immunity_exchange", () -> plain(MobEffectCategory.BENEFICIAL, getColorNumber(230, 200, 60)));
    public static final RegistryObject<MobEffect> INTERESTING_BLOCK = EFFECTS.register("interesting_block", () -> plain(MobEffectCategory.BENEFICIAL, getColorNumber(91, 209, 252)));
    public static final RegistryObject<MobEffect> PEACEFUL_GARDEN = EFFECTS.register("peaceful_garden", () -> plain(MobEffectCategory.NEUTRAL, getColorNumber(240, 150, 200)));
    public static final RegistryObject<MobEffect> RIPPER_INVISIBILITY = EFFECTS.register("ripper_invisibility", RipperInvisPotion::new);
    public static final RegistryObject<MobEffect> RIPPER_COOLDOWN = EFFECTS.register("ripper_cooldown", RipperCooldownPotion::new);
    public static final RegistryObject<MobEffect> RIPPER_INVIS_COOLDOWN = EFFECTS.register("ripper_invis_cooldown", RipperInvisCooldownPotion::new);

    public static int getColorNumber(int r, int g, int b) {
        // Packs three channels into 0xRRGGBB; the & 255 keeps each channel to its low 8 bits, so
        // 256 becomes 0. Example: 91, 209, 252 gives 5963776 + 53504 + 252 = 6017532, or 0x5BD1FC.
        return (r & 255) << 16 | (g & 255) << 8 | b & 255;
    }

    private static MobEffect plain(MobEffectCategory category, int color) {
        // An empty anonymous subclass, because the MobEffect constructor is protected.
        return new MobEffect(category, color) {};
    }
}
