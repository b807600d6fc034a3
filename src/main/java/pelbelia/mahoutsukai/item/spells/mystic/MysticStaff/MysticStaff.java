/*
 * Turns a held staff into a charged caster: starting use spawns the first circle and stores its
 * entity id in the stack's tag, the per-tick hook adds more circles spaced around the user while
 * use lasts, and the release hook reads that id back to aim the first circle at the point the user
 * looks at. A sneaking use skips all of this and spawns the area circle once, without starting
 * use. Every spawn happens only on the server side, so the client only runs the use bookkeeping.
 */
package pelbelia.mahoutsukai.item.spells.mystic.MysticStaff;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.entity.mahoujin.MysticStaffAOEMahoujinEntity;
import pelbelia.mahoutsukai.entity.mahoujin.MysticStaffMahoujinEntity;
import pelbelia.mahoutsukai.item.MagicalItemRender;
import pelbelia.mahoutsukai.render.item.MysticStaffRenderer;
import pelbelia.mahoutsukai.util.Utils;

/**
 * The explosion staff. Held in use it raises circles around the user, one more every CIRCLE_TICKS up
 * to MAX_CIRCLES; on release the first circle shoots at what the user looks at. A sneaking use
 * instead opens a circle that fires a beam along the look.
 */
public class MysticStaff extends Item {
    /**
     * Key of the int tag holding the entity id of circle 0, written when use starts and read on
     * release to find the circle that shoots.
     */
    private static final String TAG_CIRCLE = "MAHOUTSUKAI_STAFF_CIRCLE";
    /**
     * CIRCLE_TICKS is the hold time in ticks between new circles, MAX_CIRCLES the total circles
     * including circle 0, RANGE the ray length in blocks for the release target.
     */
    public static final int CIRCLE_TICKS = 10, MAX_CIRCLES = 4, RANGE = 64;

    /**
     * Stacks to one, so the circle id in the tag belongs to a single staff.
     */
    public MysticStaff() {
        super(new Properties().m_41487_(1));
    }

    /** 10, plus a hundredth of the caster's max mana when scaled. */
    public static float getExplosionDamage(boolean scaled, IMahou mahou) {
        // Example: scaled with max mana 500 gives 10 + 5 = 15; unscaled, or with a null mahou,
        // gives 10.
        return 10f + (scaled && mahou != null ? mahou.getMaxMana() / 100f : 0f);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The area circle sits 1.5 blocks ahead of the eyes along the look vector; returning
        // before use starts means no circles are raised and the release hook does not fire.
        if (player.m_20163_()) {
            if (!level.f_46443_) {
                MysticStaffAOEMahoujinEntity aoe = new MysticStaffAOEMahoujinEntity(level, player, 1f, 0.3f, 0.1f, 1f, 1f, 0.9f, 0.5f, 1f);
                aoe.sizer(1.5f);
                aoe.m_146884_(player.m_146892_().m_82549_(player.m_20154_().m_82490_(1.5)));
                level.m_7967_(aoe);
            }
            return InteractionResultHolder.m_19090_(stack);
        }
        // Starting use is what makes the tick and release hooks run; circle 0 is the only one made
        // with beam true.
        player.m_6672_(hand);
        // Only the server has the circle entity, so only it writes the id; on the client the tag
        // is left as it was.
        if (!level.f_46443_) stack.m_41784_().m_128405_(TAG_CIRCLE, addCircle(level, player, 0, true).m_19879_());
        return InteractionResultHolder.m_19096_(stack);
    }

    /**
     * i is the circle index; circles sit 360 / MAX_CIRCLES = 90 degrees apart, e.g. with yaw 0, i
     * = 2 gives 90 + 180 = 270 degrees.
     */
    private static Entity addCircle(Level level, Player player, int i, boolean beam) {
        MysticStaffMahoujinEntity c = new MysticStaffMahoujinEntity(level, player, beam, 1f, 0.3f, 0.1f, 1f);
        c.sizer(1f);
        c.setRotationSpeed(5f);
        // circle angle 90 - yaw puts circle 0 in front of the user
        c.angleCircleAroundBlock(90f - player.f_19857_ + i * 360f / MAX_CIRCLES, 60f, 2f, player.m_20182_());
        level.m_7967_(c);
        return c;
    }

    @Override
    public void m_5929_(Level level, LivingEntity user, ItemStack stack, int remaining) {
        // Ticks held so far, since the use duration counts down from 72000.
        int used = m_8105_(stack) - remaining;
        // used > 0 skips tick 0, where circle 0 already exists. Example: used 10, 20, 30 add
        // circles 1, 2, 3; at 40, 40 / 10 = 4 is not below 4, so no fifth circle appears.
        if (!level.f_46443_ && user instanceof Player p && used > 0 && used % CIRCLE_TICKS == 0 && used / CIRCLE_TICKS < MAX_CIRCLES)
            addCircle(level, p, used / CIRCLE_TICKS, false);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity user, int remaining) {
        // A missing tag reads as id 0; if that id or the stored one no longer names a staff
        // circle, release does nothing.
        if (level.f_46443_ || !(level.m_6815_(stack.m_41784_().m_128451_(TAG_CIRCLE)) instanceof MysticStaffMahoujinEntity c)) return;
        // The look ray reaches at most RANGE blocks; its location is the point circle 0 is aimed
        // at.
        Vec3 target = Utils.rayTraceEyes(user, RANGE).m_82450_();
        // The circle's distance to the target is set before startShoot.
        c.setDistance((float) c.m_20182_().m_82554_(target));
        c.startShoot(target);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // A very long use time, so the hold only ends when the user releases.
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // Shows the bow-drawing pose while held in use.
        return UseAnim.BOW;
    }

    public Object getRenderPropertiesInternal() {
        // Hands MysticStaffRenderer to the item through MagicalItemRender.
        return new MagicalItemRender(MysticStaffRenderer::new);
    }
}
