package pelbelia.mahoutsukai.capability.mahou;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.util.INBTSerializable;

/** The per-player magic capability; its tag serves save, load and client sync. */
@AutoRegisterCapability
public interface IMahou extends INBTSerializable<CompoundTag> {
    Capability<IMahou> CAP = CapabilityManager.get(new CapabilityToken<>() {});

    int getStoredMana();
    /** Clamped to 0..getMaxMana(). */
    void setStoredMana(int mana);
    int getMaxMana();
    int getDamageExchangeUses();
    void setDamageExchangeUses(int uses);
    void setPossessing(boolean possessing);
    /** Drops the spell buffs kept here (the damage-exchange charges). */
    void clearBuffs();
    int getGuidePage();
    void setGuidePage(int page);
    boolean hasMagic();
    long getCancelTime();
    void setCancelTime(long time);
    BlockPos getFamiliarInterestingBlock();
    void setFamiliarInterestingBlock(BlockPos pos);
}
