// Stand-in for Forge 47's net.minecraftforge.event.entity.player.PlayerInteractEvent: only what the mod calls, plain behaviour.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;

public abstract class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand;

    /**
     * Drops pos, which Forge keeps for getPos(), along with face and cancellation result.
     */
    protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos) { super(player); this.hand = hand; }
    public InteractionHand getHand() { return hand; }

    @Cancelable
    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;
        public EntityInteract(Player player, InteractionHand hand, Entity target) { super(player, hand, target.m_20183_()); this.target = target; }
        public Entity getTarget() { return target; }
    }
}
