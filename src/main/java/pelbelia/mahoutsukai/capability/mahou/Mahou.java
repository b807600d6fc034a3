/*
 * Keeps one player's magic state in plain fields and converts it to a tag and back; the provider
 * uses that tag for saving and PlayerManaManager for client sync. setStoredMana is the only setter
 * that clamps.
 */
package pelbelia.mahoutsukai.capability.mahou;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

public class Mahou implements IMahou {
    /**
     * Fields initialise in declaration order, so storedMana starts full at 1000.
     */
    private int maxMana = 1000, storedMana = maxMana, damageExchangeUses, guidePage;
    private boolean possessing, magic = true;
    // Far enough in the past that no boundary reads it as a recent cancel.
    private long cancelTime = Integer.MIN_VALUE;
    private BlockPos interestingBlock;

    public int getStoredMana() { return storedMana; }
    /**
     * With maxMana 1000, 1200 is stored as 1000 and -5 as 0.
     */
    public void setStoredMana(int mana) { storedMana = Math.max(0, Math.min(mana, maxMana)); }
    public int getMaxMana() { return maxMana; }
    public int getDamageExchangeUses() { return damageExchangeUses; }
    public void setDamageExchangeUses(int uses) { damageExchangeUses = uses; }
    public void setPossessing(boolean p) { possessing = p; }
    public void clearBuffs() { damageExchangeUses = 0; }
    public int getGuidePage() { return guidePage; }
    public void setGuidePage(int page) { guidePage = page; }
    public boolean hasMagic() { return magic; }
    public long getCancelTime() { return cancelTime; }
    public void setCancelTime(long time) { cancelTime = time; }
    public BlockPos getFamiliarInterestingBlock() { return interestingBlock; }
    public void setFamiliarInterestingBlock(BlockPos pos) { interestingBlock = pos; }

    public CompoundTag serializeNBT() {
        CompoundTag t = new CompoundTag();
        t.m_128405_("maxMana", maxMana);
        t.m_128405_("mana", storedMana);
        t.m_128405_("damageExchange", damageExchangeUses);
        t.m_128405_("guidePage", guidePage);
        t.m_128379_("possessing", possessing);
        t.m_128379_("magic", magic);
        t.m_128356_("cancelTime", cancelTime);
        // The block is written as an x, y, z array and left out when unset.
        if (interestingBlock != null) t.m_128385_("interesting", new int[]{interestingBlock.m_123341_(), interestingBlock.m_123342_(), interestingBlock.m_123343_()});
        return t;
    }

    public void deserializeNBT(CompoundTag t) {
        // Values are taken as stored, without the clamp; a key missing from the tag reads as 0 or
        // false, so a tag lacking "magic" gives hasMagic false.
        maxMana = t.m_128451_("maxMana");
        storedMana = t.m_128451_("mana");
        damageExchangeUses = t.m_128451_("damageExchange");
        guidePage = t.m_128451_("guidePage");
        possessing = t.m_128471_("possessing");
        magic = t.m_128471_("magic");
        cancelTime = t.m_128454_("cancelTime");
        int[] b = t.m_128465_("interesting");
        // A missing key reads as an empty array, so any length other than three leaves the block
        // null.
        interestingBlock = b.length == 3 ? new BlockPos(b[0], b[1], b[2]) : null;
    }
}
