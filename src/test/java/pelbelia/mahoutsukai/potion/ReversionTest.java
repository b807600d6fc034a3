/*
 * Tests the reversion and Ripper effects. Reversion eyes, cast from its scroll, marks mobs the
 * caster sees as reverted. The mark strips other effects, turns arrow hits into cancelled impacts
 * with direct damage, and ends when the caster's effect is removed. The Ripper tests cover
 * cooldown icon visibility and the invisibility earned by hitting with a Ripper in each hand.
 * Helpers spawn spiders, centre positions on blocks, fetch client copies by id, and post impact
 * events.
 */
package pelbelia.mahoutsukai.potion;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import org.junit.jupiter.api.Test;
import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.item.ItemKit;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.Utils;

/** EFF-17 to EFF-25: reversion eyes (cast from its scroll), the reverted marker and its sync, the Ripper cooldowns, nudge. */
class ReversionTest {
    static ServerLevel level = TestWorld.level();

    static Spider spider(Vec3 at) {
        Spider s = new Spider(EntityType.f_20479_, level);
        s.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        level.m_7967_(s);
        return s;
    }

    static Vec3 at(BlockPos p) {
        // Block centre in X and Z, block bottom in Y.
        return new Vec3(p.m_123341_() + 0.5, p.m_123342_(), p.m_123343_() + 0.5);
    }

    static LivingEntity onClient(Entity e) {
        // Finds the client-side copy by entity id, so a test can check that state reached the
        // client.
        return (LivingEntity) Minecraft.m_91087_().f_91073_.m_6815_(e.m_19879_());
    }

    static boolean impact(Arrow arrow, HitResult hit) {
        // Returns true when the event was cancelled, which is what Forge's event bus post reports.
        return MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(arrow, hit));
    }

    @Test
    void revertWhatTheCasterSees() {
        assertEquals(0xF20717, ModEffects.REVERSION_EYES.get().m_19484_());
        assertEquals(new ResourceLocation("mahoutsukai", "textures/effects/reverted.png"), EffectUtil.effectIcon);
        ServerPlayer caster = TestWorld.newPlayer("Reverter", TestWorld.freshPos());
        // Both spiders sit 0.4 below eye height, one 4 blocks ahead and one 4 behind; only the one
        // ahead is in view.
        Spider seen = spider(caster.m_146892_().m_82520_(0, -0.4, 4)), behind = spider(caster.m_146892_().m_82520_(0, -0.4, -4));
        ItemKit.use(caster, new ItemStack(ModItems.reversionEyesScroll.get()));
        TestWorld.tick(1);
        assertTrue(EffectUtil.hasBuff(seen, ModEffects.REVERTED) && EffectUtil.hasBuff(onClient(seen), ModEffects.REVERTED));
        assertFalse(EffectUtil.hasBuff(behind, ModEffects.REVERTED) || EffectUtil.hasBuff(caster, ModEffects.REVERTED));
        int left = EffectUtil.getEffectDuration(seen, ModEffects.REVERTED);
        // An effect added to a reverted mob is gone after one tick, while the reverted duration
        // drops by exactly one.
        seen.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200));
        TestWorld.tick(1);
        assertFalse(seen.m_21023_(MobEffects.f_19607_));
        assertEquals(left - 1, EffectUtil.getEffectDuration(seen, ModEffects.REVERTED));
        // Removing reversion eyes from the caster clears the mark from the spider on both server
        // and client.
        EffectUtil.debuff(caster, ModEffects.REVERSION_EYES);
        TestWorld.tick(1);
        assertFalse(EffectUtil.hasBuff(seen, ModEffects.REVERTED) || EffectUtil.hasBuff(onClient(seen), ModEffects.REVERTED));
        seen.m_146870_();
        behind.m_146870_();
    }

    @Test
    void arrowsAgainstTheReverted() {
        Spider target = spider(at(TestWorld.freshPos()));
        // The arrow starts one block before the target, with base damage 2 and speed 3 along Z.
        Arrow arrow = new Arrow(level, target.m_20185_(), target.m_20186_(), target.m_20189_() - 1);
        arrow.m_36781_(2.0);
        arrow.m_20256_(new Vec3(0, 0, 3));
        // Before the target is reverted, the impact is not cancelled.
        assertFalse(impact(arrow, new EntityHitResult(target)));
        EffectUtil.buff(target, ModEffects.REVERTED, false, 100);
        float health = target.m_21223_();
        arrow.m_5602_(TestWorld.player());
        // Once the target is reverted, the impact is cancelled and the target takes 6 damage
        // credited to the arrow's owner. A second impact deals another 6, and a block hit is not
        // cancelled.
        assertTrue(impact(arrow, new EntityHitResult(target)));
        assertEquals(health - 6, target.m_21223_());
        assertSame(TestWorld.player(), target.m_21188_());
        assertTrue(impact(arrow, new EntityHitResult(target)));
        assertEquals(health - 12, target.m_21223_());
        assertFalse(impact(arrow, new BlockHitResult(target.m_20182_(), Direction.UP, target.m_20183_(), false)));
        target.m_146870_();
    }

    @Test
    void ripperCooldownIcons() {
        MobEffectInstance cooldown = new MobEffectInstance(ModEffects.RIPPER_COOLDOWN.get(), 20);
        IClientMobEffectExtensions shown = IClientMobEffectExtensions.of(cooldown), hidden = IClientMobEffectExtensions.of(ModEffects.RIPPER_INVIS_COOLDOWN.get());
        // The shown cooldown is visible in both the GUI and the inventory; the hidden one is
        // visible in neither.
        assertTrue(shown.isVisibleInGui(cooldown) && shown.isVisibleInInventory(cooldown));
        assertFalse(hidden.isVisibleInGui(cooldown) || hidden.isVisibleInInventory(cooldown));
        // With this flag off, even the shown cooldown is hidden. finally sets the flag back to
        // true.
        MTConfig.SHOW_MORGAN_CALIBURN_COOLDOWN = false;
        try {
            assertFalse(shown.isVisibleInGui(cooldown) || shown.isVisibleInInventory(cooldown));
        } finally {
            MTConfig.SHOW_MORGAN_CALIBURN_COOLDOWN = true;
        }
    }

    @Test
    void invisibleWhenRipperCooldownEnds() {
        BlockPos pos = TestWorld.freshPos();
        ServerPlayer p = TestWorld.newPlayer("Ripper", pos);
        IMahou mahou = Utils.getPlayerMahou(p);
        // Mana is the invisibility cost plus 7, so a paid invisibility leaves exactly 7.
        mahou.setStoredMana(MTConfig.RIPPER_INVIS_MANA_COST + 7);
        Spider prey = spider(at(pos).m_82520_(1, 0, 0));
        prey.m_21557_(true);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.theripper.get()));
        p.m_5706_(prey);
        // A hit with a Ripper only in the main hand gives no invisibility even after 100 ticks,
        // and costs nothing.
        TestWorld.tick(100);
        assertFalse(EffectUtil.hasBuff(p, ModEffects.RIPPER_INVISIBILITY));
        assertEquals(MTConfig.RIPPER_INVIS_MANA_COST + 7, mahou.getStoredMana());
        p.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ModItems.theripper.get()));
        p.m_5706_(prey);
        // With a Ripper in each hand, invisibility arrives on exactly the 100th tick after the hit
        // and takes its cost then.
        TestWorld.tick(99);
        assertFalse(EffectUtil.hasBuff(p, ModEffects.RIPPER_INVISIBILITY));
        TestWorld.tick(1);
        assertEquals(7, mahou.getStoredMana());
        assertTrue(EffectUtil.hasBuff(p, ModEffects.RIPPER_INVISIBILITY));
        Spider hunter = spider(at(pos).m_82520_(3, 0, 0)), far = spider(at(pos).m_82520_(30, 0, 0));
        hunter.m_21557_(true);
        far.m_21557_(true);
        // The nearby spider targets the player and was hurt by it; the spider 30 blocks away only
        // targets the player.
        hunter.m_6710_(p);
        hunter.m_6703_(p);
        far.m_6710_(p);
        TestWorld.tick(1);
        // After one tick the nearby spider has dropped its target and attacker and has no goals in
        // m_25386_, while the far one keeps the player as its target.
        assertNull(hunter.m_5448_());
        assertNull(hunter.m_21188_());
        assertTrue(hunter.f_21345_.m_25386_().isEmpty());
        assertSame(p, far.m_5448_());
        EffectUtil.buff(far, ModEffects.RIPPER_INVISIBILITY, false, 100);
        // notifyIfInvisible pushes the buff to the client copy, and removing the buff clears it
        // there too.
        RipperInvisPotion.notifyIfInvisible(far);
        assertTrue(EffectUtil.hasBuff(onClient(far), ModEffects.RIPPER_INVISIBILITY));
        EffectUtil.debuff(far, ModEffects.RIPPER_INVISIBILITY);
        assertFalse(EffectUtil.hasBuff(onClient(far), ModEffects.RIPPER_INVISIBILITY));
        // Another hit ends the player's invisibility at once.
        p.m_5706_(prey);
        assertFalse(EffectUtil.hasBuff(p, ModEffects.RIPPER_INVISIBILITY));
        hunter.m_146870_();
        far.m_146870_();
        prey.m_146870_();
    }
}
