/*
 * Casts a grail spell built from a network of mahoujin tiles. It finds the nearest tile of this
 * kind that the caster owns, asks that tile to build its network, and takes the convex hull of the
 * network's positions on the x/z plane with a Graham scan. The hull vertices give the external
 * count and the other positions give the internal count. The prime factorisations of those two
 * counts choose which configured effects apply and at what amplifier, and they also set the mana
 * cost. Living entities whose x/z position falls inside the hull polygon, found by ray casting,
 * get the effects only if the whole cost can be drained.
 */
package pelbelia.mahoutsukai.item.spells.mystic;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import pelbelia.mahoutsukai.advancements.ModTriggers;
import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.capability.mahou.PlayerManaManager;
import pelbelia.mahoutsukai.capability.scrollmahou.IScrollMahou;
import pelbelia.mahoutsukai.capability.scrollmahou.ScrollMahouStorage;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.item.FaeEssence;
import pelbelia.mahoutsukai.item.spells.SpellScroll;
import pelbelia.mahoutsukai.tile.mystic.CupOfHeavenMahoujinTileEntity;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.Utils;

/**
 * The scroll's own mana cost comes from config, and doSpell reuses that same value as the final
 * multiplier of the grail cost.
 */
public class CupOfHeavenSpellScroll extends SpellScroll {
    public CupOfHeavenSpellScroll() {
        super("cup_of_heaven");
    }

    @Override
    public int getInitialManaCost() {
        return MTConfig.HEAVENS_CUP_MANA_COST;
    }

    @Override
    public void useAction(ItemStack stack, Level worldIn, LivingEntity entityLiving, boolean consume) {
        // Work happens only while f_46443_ is false, and only for Player users.
        if (!worldIn.f_46443_) {
            if (entityLiving instanceof Player user) {
                IScrollMahou scrollMahou = getCapability(stack);
                // The scroll fires when any one of these holds: its stored caster UUID is null,
                // equals FaeEssence.faeID, equals the UUID built from (0,0), or equals the user's
                // m_20148_(), or the user's m_7500_() is true.
                if(scrollMahou != null && (user.m_20148_().equals(scrollMahou.getCasterUUID()) || scrollMahou.getCasterUUID() == null || scrollMahou.getCasterUUID().equals(FaeEssence.faeID) || scrollMahou.getCasterUUID().equals(new UUID(0,0)) || user.m_7500_())) {
                    doSpell(user, scrollMahou, stack, consume);
                    // The capability is serialised by ScrollMahouStorage.writeNBT and handed to
                    // the stack's m_41751_ after every attempt, successful or not.
                    stack.m_41751_((CompoundTag) ScrollMahouStorage.writeNBT(scrollMahou));
                }
            }
        }
    }

    /**
     * Returns false on every path, whether or not the grail fires. The outcome reaches the player
     * through chat messages, advancement triggers and scroll consumption, all inside the
     * buildNetwork callback.
     */
    public boolean doSpell(Player user, IScrollMahou scrollMahou, ItemStack stack, boolean consume) {
        if (scrollMahou != null) {
            IMahou mahou = Utils.getPlayerMahou(user);
            if (mahou != null) {
                double startDistance = MTConfig.HEAVENS_CUP_START_DISTANCE;
                // minD starts at (2*startDistance)^2, so 8 gives 256. The same value is the
                // fallback passed to distanceTo, and a tile replaces it only when its distance is
                // strictly smaller.
                double minD = startDistance*startDistance*4;
                CupOfHeavenMahoujinTileEntity start = null;
                Vec3 userPos = user.m_20182_();
                // The range is truncated by the int cast, so 8.9 searches 8. The predicate keeps
                // only cup-of-heaven tile entities.
                ArrayList<BlockPos> tilesInRange = Utils.findTilesInRange(user, (int)startDistance, candidate -> (candidate instanceof CupOfHeavenMahoujinTileEntity));
                for(BlockPos p : tilesInRange) {
                    BlockEntity blockEntity = user.m_9236_().m_7702_(p);
                    if(blockEntity instanceof CupOfHeavenMahoujinTileEntity mte) {
                        // Only tiles owned by this user are candidates, and tiles with a null
                        // caster are skipped.
                        if(mte.getCasterUUID() != null && mte.getCasterUUID().equals(user.m_20148_())) {
                            double curr = distanceTo(p, userPos, startDistance*startDistance*4);
                            if (curr < minD) {
                                minD = curr;
                                start = mte;
                            }
                        }
                    }
                }
                // With no owned tile nearby nothing happens and the scroll is not used up.
                if(start == null) {return false;}
                // Everything below runs in the callback that buildNetwork receives with the set of
                // network positions.
                start.buildNetwork(user.m_20148_(), network -> {
                    // Two or fewer positions form no polygon, so nothing happens and no message is
                    // sent.
                    if(network.size() > 2) {
                        List<BlockPos> hull = convexHull(network);
                        // Positions that are not hull vertices count as internal; for example, 7
                        // positions with 4 on the hull give internal 3.
                        int internal = network.size() - hull.size();
                        int external;

                        // Find a bounding box
                        BlockPos minZ = null;
                        BlockPos minX = null;
                        BlockPos maxX = null;
                        BlockPos maxZ = null;
                        // Comparisons are strict, so on a tie each extreme keeps the first
                        // position met in the set's iteration order.
                        for(BlockPos pos : network) {
                            if (minX == null || minX.m_123341_() > pos.m_123341_()) {
                                minX = pos;
                            }
                            if (maxX == null || maxX.m_123341_() < pos.m_123341_()) {
                                maxX = pos;
                            }
                            if(minZ == null || minZ.m_123343_() > pos.m_123343_()) {
                                minZ = pos;
                            }
                            if(maxZ == null || maxZ.m_123343_() < pos.m_123343_()) {
                                maxZ = pos;
                            }
                        }
                        double networkMaxX = maxX.m_123341_();
                        // The box covers the network's x/z extent and, in y, the span from the
                        // level's m_141937_() to m_151558_(). Since isInside tests only x and z,
                        // any height inside the box is accepted.
                        AABB aabb = new AABB(new BlockPos(minX.m_123341_(), user.m_9236_().m_141937_(), minZ.m_123343_()), new BlockPos(maxX.m_123341_(), user.m_9236_().m_151558_(), maxZ.m_123343_()));
                        List<LivingEntity> affected = user.m_9236_().m_6443_(LivingEntity.class, aabb, new Predicate<LivingEntity>() {
                            @Override
                            public boolean apply(@Nullable LivingEntity input) {
                                // Null entries are rejected before the polygon test.
                                return input != null && isInside(hull, input.m_20182_(), networkMaxX);
                            }
                        });
                        int duration = MTConfig.HEAVENS_CUP_DURATION;
                        // internal is divided down below, so its original value is kept here for
                        // the chat messages.
                        int internalSize = internal;
                        external = hull.size();
                        // Effect ids are listed in config order, and index i pairs with
                        // Utils.primes[i], so Utils.primes needs at least as many entries as this
                        // list.
                        List<String> effects = (List<String>) MTConfig.HEAVENS_CUP_EFFECTS;
                        int[] counts = new int[effects.size()];
                        for (int i = 0; i < effects.size(); i++) {
                            counts[i] = 0;
                            // Stores the exponent of the i-th prime in internal. The internal > 0
                            // guard matters because 0 % p is always 0 and would loop forever. With
                            // internal 12 and primes 2, 3, 5 the counts become 2, 1, 0.
                            while (internal % Utils.primes[i] == 0 && internal > 0) {
                                counts[i]++;
                                internal = internal / Utils.primes[i];
                            }
                        }
                        for (int i = 0; i < effects.size(); i++) {
                            // Exponents of external are added to the same counts, so external 6
                            // turns 2, 1, 0 into 3, 2, 0. Factors of primes beyond the list are
                            // ignored.
                            while (external % Utils.primes[i] == 0 && external > 0) {
                                counts[i]++;
                                external = external / Utils.primes[i];
                            }
                        }

                        // Prime-weighted sum, then scaled by the square root of the bounding area
                        int manacost = 0;
                        for(int k = 0; k < counts.length; k++) {
                            manacost += counts[k] * Utils.primes[k];
                        }
                        // The weighted sum is multiplied by ceil(sqrt(z span * x span)). Counts 3,
                        // 2, 0 with primes 2, 3, 5 give 6 + 6 = 12, and a 9 by 16 span gives
                        // sqrt(144) = 12, for 144 before the config multiplier. A zero span on
                        // either axis makes the cost 0.
                        manacost = (int)(manacost*Math.ceil(Math.sqrt((maxZ.m_123343_() - minZ.m_123343_())*(maxX.m_123341_() - minX.m_123341_()))));
                        manacost *= MTConfig.HEAVENS_CUP_MANA_COST;
                        // Effects apply only when the amount returned by drainMana equals the full
                        // cost.
                        if (PlayerManaManager.drainMana(user, manacost, false, false) == manacost) {
                            for (LivingEntity entity : affected) {
                                for (int effectIndex = 0; effectIndex < counts.length; effectIndex++) {
                                    if (counts[effectIndex] > 0) {
                                        // The amplifier is the count minus one, so a prime
                                        // appearing once gives amplifier 0. An unknown effect id
                                        // throws from getRegisteredMobEffect after the mana has
                                        // already been drained.
                                        entity.m_7292_(new MobEffectInstance(getRegisteredMobEffect(effects.get(effectIndex)), duration, counts[effectIndex] - 1));
                                    }
                                }
                            }
                            // If every effect got a factor, the player gets the greater grail
                            // trigger. If none did, only a red imbalance message is sent. A mix
                            // fires the lesser grail trigger. An empty effect list sends no
                            // message. Both triggers cast the user to ServerPlayer.
                            boolean allzero = true;
                            boolean allnotzero = true;
                            for(int i = 0; i < counts.length; i++) {
                                if(counts[i] > 0) {allzero = false;}
                                if(counts[i] <= 0) {allnotzero = false;}
                            }
                            if(allnotzero && (counts.length > 0)) {
                                ModTriggers.GREATER_GRAIL.trigger((ServerPlayer) user);
                                user.m_5661_(Component.m_237113_(ChatFormatting.AQUA + "Greater Grail found. External size: " + hull.size() + ". Internal size: " + internalSize), true);
                            } else if(allzero && (counts.length > 0)){
                                user.m_5661_(Component.m_237113_(ChatFormatting.RED + "Lesser Grail found, but internal count is imbalanced. External size: " + hull.size() + ". Internal size: " + internalSize), true);
                            } else if(counts.length > 0){
                                ModTriggers.LESSER_GRAIL.trigger((ServerPlayer) user);
                                user.m_5661_(Component.m_237113_(ChatFormatting.GREEN + "Lesser Grail found. External size: " + hull.size() + ". Internal size: " + internalSize), true);
                            }
                            // One scroll is used up after any paid activation, whichever message
                            // was shown.
                            deleteScroll(true, user, consume, stack);
                        } else {
                            // When the drain falls short the scroll is kept and the computed cost
                            // is reported.
                            user.m_5661_(Component.m_237113_(ChatFormatting.RED + "Not enough mana to activate grail. External size: " + hull.size() + ". Internal size: " + internalSize + ". Mana needed: " + manacost + "."), true);
                        }
                    }
                });
            }
        }
        return false;
    }

    public void deleteScroll(boolean doSpell, Player user, boolean consume, ItemStack stack) {
        // Removes one item only when consume is set and either the user's m_7500_() is false or
        // CREATIVE_MODE_SPELLS is on.
        if (doSpell && ((!user.m_7500_())||MTConfig.CREATIVE_MODE_SPELLS) && consume) {
            stack.m_41774_(1);
        }
    }

    // Given three collinear points p, q, r, the function checks if
    // point q lies on line segment 'pr'
    public static boolean onSegment(BlockPos p, Vec3 q, BlockPos r)
    {
        // q is converted to a BlockPos and tested against the inclusive x/z box spanned by p and
        // r. y is ignored, and collinearity is not checked here.
        BlockPos bpq = Utils.toBlockPos(q);
        if (bpq.m_123341_() <= Math.max(p.m_123341_(), r.m_123341_()) && bpq.m_123341_() >= Math.min(p.m_123341_(), r.m_123341_()) &&
                bpq.m_123343_() <= Math.max(p.m_123343_(), r.m_123343_()) && bpq.m_123343_() >= Math.min(p.m_123343_(), r.m_123343_()))
            return true; return false;
    }
    static boolean isInside(List<BlockPos> polygon, Vec3 p, double maxX)
    {
        // A hull with fewer than two vertices contains nothing.
        if(polygon.size() < 2) {return false;}
        // A two-vertex hull becomes a box test from the first vertex to the second vertex offset
        // by m_7918_(1, 0, 1).
        if(polygon.size() == 2) {return onSegment(polygon.get(0), p, polygon.get(1).m_7918_(1, 0, 1));}

        // Create a point for line segment from p to infinite
        Vec3 extreme = new Vec3(maxX + 5000000, 0, p.f_82481_);

        // Count intersections of the above line with sides of polygon
        int count = 0, i = 0;
        // Walks every edge, wrapping from the last vertex back to index 0, and counts crossings
        // with a ray from p toward x = maxX + 5000000 at p's z. The ray's y of 0 has no effect
        // because orientation and onSegment read only x and z.
        do
        {
            int next = (i+1)%polygon.size();

            // Check if the line segment from 'p' to 'extreme' intersects
            // with the line segment from 'polygon[i]' to 'polygon[next]'
            if (doIntersect(EffectUtil.fromBlockPos(polygon.get(i)), EffectUtil.fromBlockPos(polygon.get(next)), p, extreme))
            {
                // If the point 'p' is colinear with line segment 'i-next',
                // then check if it lies on segment. If it lies, return true,
                // otherwise false
                if (orientation(EffectUtil.fromBlockPos(polygon.get(i)), p, EffectUtil.fromBlockPos(polygon.get(next))) == 0)
                   return onSegment(polygon.get(i), p, polygon.get(next));

                count++;
            }
            i = next;
        } while (i != 0);

        // Return true if count is odd, false otherwise
        return count%2 == 1;
    }

    /**
     * Height is dropped on both sides, so only horizontal distance counts. A null argument returns
     * the fallback.
     */
    public static double distanceTo(@Nullable BlockPos from, @Nullable Vec3 to, double fallback) {
        if(from == null || to == null) {return fallback;}
        BlockPos flat = new BlockPos(from.m_123341_(), 0, from.m_123343_());
        return flat.m_203198_(to.f_82479_, 0, to.f_82481_);
    }
    // Graham scan implementation
    public static List<BlockPos> convexHull(
            HashSet<BlockPos> ps) {
        List<BlockPos> ret = new ArrayList<>();
        ArrayList<Vec3> pts = new ArrayList<>();
        HashSet<BlockPos> points = new HashSet<>();
        // Precondition: ps must not be empty, since pts.get(0) below throws otherwise. doSpell
        // only calls this with more than two positions.
        boolean found = false;
        // Keeps one position per x/z column, the first met in iteration order, so stacked tiles
        // count as a single hull candidate.
        for(BlockPos p : ps) {
            found = false;
            for(BlockPos kept : points) {
                if (kept.m_123343_() == p.m_123343_() && kept.m_123341_() == p.m_123341_()) found = true;
            }
            if(!found) points.add(p);
        }
        for(BlockPos p : points) {
            pts.add(EffectUtil.fromBlockPos(p));
        }

        // Sort using a comparator
        pts.sort((a, b) -> {
            // Orders by z ascending and breaks ties by x descending, so the first element, the
            // anchor, has the lowest z.
            if(a.f_82481_ == b.f_82481_) {
                if(a.f_82479_ > b.f_82479_) return -1;
                if(a.f_82479_ < b.f_82479_) return 1; return 0;
            } else if(a.f_82481_ < b.f_82481_) return -1;
                   else if(a.f_82481_ > b.f_82481_) return 1;
            return 0;
        });

        // Start taking convex hull
        Vec3 initial = pts.get(0);
        // The anchor is removed so the angular sort orders only the other points around it.
        pts.remove(initial);
        // Sort with comp
        if(initial != null) {
            pts.sort((a, b) -> {
                // dir is the x/z cross product of (a - initial) and (b - initial). Points at the
                // same angle put the farther one first.
                double dir = ((a.f_82479_-initial.f_82479_)*(b.f_82481_-initial.f_82481_)-(b.f_82479_-initial.f_82479_)*(a.f_82481_-initial.f_82481_));
                if(dir > 0) {return 1;}
                if(dir < 0) {return -1;}
                double adist = ((a.f_82479_-initial.f_82479_)*(a.f_82479_-initial.f_82479_)+(a.f_82481_-initial.f_82481_)*(a.f_82481_-initial.f_82481_));
                double bdist = ((b.f_82479_-initial.f_82479_)*(b.f_82479_-initial.f_82479_)+(b.f_82481_-initial.f_82481_)*(b.f_82481_-initial.f_82481_));
                if(adist < bdist) {return 1;}
                if(adist > bdist) {return -1;}
                return 0;
            });
        }
        Vec3 a, b;
        double dir;
        // Drops each point collinear with the anchor and the point before it, keeping only the
        // farthest point on each ray. With anchor (0,0), sorted points (2,2) then (1,1) lose
        // (1,1).
        for(int i = 1; i < pts.size(); i++) {
            a = pts.get(i);
            b = pts.get(i-1);
            dir = ((a.f_82479_-initial.f_82479_)*(b.f_82481_-initial.f_82481_)-(b.f_82479_-initial.f_82479_)*(a.f_82481_-initial.f_82481_));
            if(dir == 0) {
                pts.remove(i);
                i--;
            }
        }

        // Create an empty stack and push the first point to it.
        Stack<Vec3> stack = new Stack<Vec3>();
        stack.push(initial);

        // Process remaining points
        for (Vec3 pt : pts) {
            // Keep removing top while the angle formed by
            // points next-to-top, top, and pt makes a non-left
            // turn
            while ((stack.size() > 1) && (ccw(nextToTop(stack), stack.peek(), pt) <= 0))  stack.pop();
            // After the loop above has popped every non-left turn (where ccw <= 0, with near-zero
            // values counted as 0), pt becomes a hull candidate.
            stack.push(pt);
        }

        // Now stack has the output points; pop them into the return list
        while (!stack.empty()) {
            // Vertices come out in reverse push order with the anchor last, and each is rebuilt as
            // a BlockPos through Utils.toBlockPos.
            Vec3 vertex = stack.pop();
            ret.add(Utils.toBlockPos(vertex.f_82479_, vertex.f_82480_, vertex.f_82481_));
        }
        return ret;
    }
    /**
     * Returns the element below the top and leaves the stack as it was. It needs two elements,
     * which the caller's size check guarantees.
     */
    public static  Vec3 nextToTop(Stack<Vec3> s) {
        Vec3 tmp = s.pop();
        Vec3 ret = s.peek();
        s.push(tmp);
        return ret;
    }
    public static  int ccw(Vec3 a, Vec3 b, Vec3 c) {
        // dir is minus the x/z cross product of (b - a) and (c - a), and magnitudes under 1e-7
        // count as collinear. For a(0,0), b(1,0), c(0,1), dir is -1, so the result is -1.
        double dir = ((-b.f_82479_+a.f_82479_)*(c.f_82481_-a.f_82481_)-(b.f_82481_-a.f_82481_)*(-c.f_82479_+a.f_82479_));
        double epsilon = 0.0000001;
        if(dir < epsilon && dir > 0) {return 0;}
        if(dir > -epsilon && dir < 0) {return 0;}
        if(dir < 0) {return -1;}
        if(dir > 0) {return 1;}
        return 0;
    }
    /**
     * Segments cross when each segment's endpoints lie on opposite sides of the other. Collinear
     * touching cases fall back to onSegment on block-rounded endpoints.
     */
    public static  boolean doIntersect(Vec3 p1, Vec3 q1, Vec3 p2, Vec3 q2)
    {
        // Find the four orientations needed for general and
        // special cases
        int o1 = orientation(p1, q1, p2);
        int o2 = orientation(p1, q1, q2);
        int o3 = orientation(p2, q2, p1);
        int o4 = orientation(p2, q2, q1);

        // General case
        if (o1 != o2 && o3 != o4)
            return true;

        // Special Cases
        // p1, q1 and p2 are colinear and p2 lies on segment p1q1
        if (o1 == 0 && onSegment(Utils.toBlockPos(p1), p2, Utils.toBlockPos(q1))) return true;

        // p1, q1 and q2 are colinear and q2 lies on segment p1q1
        if (o2 == 0 && onSegment(Utils.toBlockPos(p1), q2, Utils.toBlockPos(q1))) return true;

        // p2, q2 and p1 are colinear and p1 lies on segment p2q2
        if (o3 == 0 && onSegment(Utils.toBlockPos(p2), p1, Utils.toBlockPos(q2))) return true;

        // p2, q2 and q1 are colinear and q1 lies on segment p2q2
        if (o4 == 0 && onSegment(Utils.toBlockPos(p2), q1, Utils.toBlockPos(q2))) return true;

        return false; // Doesn't fall in any of the above cases
    }
    // To find orientation of ordered triplet (p, q, r).
    // The function returns following values
    // 0 --> p, q and r are colinear
    // 1 --> Clockwise
    // 2 --> Counterclockwise
    public static  int orientation(Vec3 p, Vec3 q, Vec3 r)
    {
        // Only x and z are used, and zero is tested exactly, unlike the epsilon in ccw. For
        // p(0,0), q(1,0), r(1,1), val is 1, so the result is 1.
        double val = (q.f_82481_-p.f_82481_)*(-r.f_82479_+q.f_82479_)-(-q.f_82479_+p.f_82479_)*(r.f_82481_-q.f_82481_);

        if (val == 0) return 0;  // colinear

        return (val > 0) ? 1: 2; // clock or counterclock wise
    }

    private static MobEffect getRegisteredMobEffect(String id) {
        // A null lookup for the id becomes an IllegalStateException naming that id.
        MobEffect potion = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(id));
        if(potion == null) {
            throw new IllegalStateException("Invalid MobEffect requested: " + id);
        }
        return potion;
    }
}
