/*
 * Holds one player's colour overrides per Spell in an EnumMap and saves them as one int array per
 * spell name. getIntSettings resolves a player's list, falling back to the enum defaults, and
 * colorConvert scales a 0..255 channel to a float.
 */
package pelbelia.mahoutsukai.capability.settingsmahou;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.util.INBTSerializable;

/** The player capability holding each spell's colour settings (r, g, b in 0..255). */
@AutoRegisterCapability
public class MahouSettings implements INBTSerializable<CompoundTag> {
    public static final Capability<MahouSettings> CAP = CapabilityManager.get(new CapabilityToken<>() {});

    public enum Spell {
        TREASURY_WEAPONS(255, 215, 0),
        TREASURY_CHAINS(200, 200, 200);

        private final List<Integer> defaults;
        /**
         * The defaults list is immutable.
         */
        Spell(Integer... rgb) { defaults = List.of(rgb); }
    }

    /**
     * Holds only the spells the player has set; an absent entry means the defaults apply.
     */
    private final EnumMap<Spell, List<Integer>> ints = new EnumMap<>(Spell.class);

    /** The player's values, or the spell's defaults. */
    public static List<Integer> getIntSettings(Player player, Spell spell) {
        // A null player, or one without the capability, gets the defaults.
        MahouSettings s = player == null ? null : player.getCapability(CAP).orElse(null);
        List<Integer> l = s == null ? null : s.ints.get(spell);
        return l != null ? l : spell.defaults;
    }

    public static float colorConvert(int value) {
        // 255 gives 1.0, 128 about 0.502 and 0 gives 0.
        return value / 255f;
    }

    public CompoundTag serializeNBT() {
        CompoundTag t = new CompoundTag();
        // Keys are enum constant names, so a renamed constant no longer finds its saved array.
        ints.forEach((k, v) -> t.m_128385_(k.name(), v.stream().mapToInt(Integer::intValue).toArray()));
        return t;
    }

    public void deserializeNBT(CompoundTag t) {
        // Clearing first makes spells absent from the tag return to their defaults; tag keys that
        // match no Spell are ignored.
        ints.clear();
        for (Spell s : Spell.values())
            if (t.m_128441_(s.name())) ints.put(s, java.util.Arrays.stream(t.m_128465_(s.name())).boxed().toList());
    }
}
