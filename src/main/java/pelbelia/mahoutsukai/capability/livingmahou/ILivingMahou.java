package pelbelia.mahoutsukai.capability.livingmahou;

import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

/** On every living entity, for spell buffs kept on it (none yet: nothing to save). */
@AutoRegisterCapability
public interface ILivingMahou {
    Capability<ILivingMahou> CAP = CapabilityManager.get(new CapabilityToken<>() {});

    void clearBuffs();
}
