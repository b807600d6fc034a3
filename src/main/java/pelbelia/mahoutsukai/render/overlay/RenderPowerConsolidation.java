/*
 * Client-side fog handling around murky fluid blocks recorded in each chunk's lake-block set.
 * distanceToMurkyWater finds the nearest such block near an entity. The colour and fog-plane
 * methods use that distance for the camera entity, tinting and tightening the fog more as it
 * shrinks. Separate branches apply when the camera is itself in murky water: a fixed dark-green
 * colour, a very short spherical fog, and a true result from the block-overlay check. Every method
 * acts only on the event it is given and keeps nothing between calls.
 */
package pelbelia.mahoutsukai.render.overlay;

import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;

import io.netty.util.internal.ConcurrentSet;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.client.event.RenderBlockScreenEffectEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.Event;

import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.capability.chunks.IChunkMahou;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.fluids.MurkyFluid;
import pelbelia.mahoutsukai.render.gui.FogProjectorScreen;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.Utils;

public class RenderPowerConsolidation {

    /**
     * Returns the straight-line distance from the entity to the centre of the nearest murky fluid
     * block listed in the lake sets of the chunks covering a cube of half-size r, or -1 if none
     * qualifies or anything throws. The filter is per axis and strict (offset < r on X, Y and Z),
     * but the result is Euclidean, so it can exceed r: with r = 8, a block at offsets 7, 7, 7
     * passes and yields roughly 12.
     */
    public static float distanceToMurkyWater(Entity entity){
        // The config radius is truncated to whole blocks, e.g. 7.9 becomes 7.
        int r = (int)MTConfig.POWER_CONSOLIDATION_FOG_RADIUS;
        BlockPos minPos = entity.blockPosition().offset(-r,-r,-r);
        BlockPos maxPos = entity.blockPosition().offset(r, r, r);
        ChunkPos minCPos = new ChunkPos(minPos);
        ChunkPos maxCPos = new ChunkPos(maxPos);
        float ret = -1;
        try {
            // The chunk bounds are inclusive, hence the +1.
            for (int x = minCPos.x; x < maxCPos.x+1; x++) {
                for (int z = minCPos.z; z < maxCPos.z+1; z++) {
                    LevelChunk c = entity.level().getChunk(x, z);
                    IChunkMahou chunkMahou = Utils.getChunkMahou(c);
                    ConcurrentSet<BlockPos> blocks = chunkMahou.getLakeBlocks();
                    if (blocks != null && blocks.size() > 0) {
                        for (BlockPos p : blocks) {
                            // Set entries are checked against the current block state, so a listed
                            // position no longer holding murky fluid is skipped.
                            Block b = entity.level().getBlockState(p).getBlock();
                            if (b == ModBlocks.murkyFluid.get()) {
                                if (Math.abs(p.getX() - entity.blockPosition().getX()) < r && Math.abs(p.getZ() - entity.blockPosition().getZ()) < r && Math.abs(p.getY() - entity.blockPosition().getY()) < r) {
                                    float d = (float) entity.position().distanceTo(EffectUtil.fromBlockPos(p).add(0.5, 0.5, 0.5));
                                    // -1 also means nothing found yet: the first match seeds the
                                    // minimum and later matches can only lower it.
                                    if (ret == -1) {
                                        ret = d;
                                    }
                                    if (ret > d) {
                                        ret = d;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return ret;
        }catch(Exception e){
            return -1;
        }
    }

    /**
     * Returns true when it changed the event colour. Inside murky water the colour is set
     * outright; otherwise, within the radius, it becomes a weighted average of grey 180 (weight 2
     * * (R - d) / R) and the current colour (weight 1). Example R = 16, d = 4, current red 0.2:
     * weight 1.5, sum 180*1.5 + 51 = 321, divided by 2.5 gives 128.4, so red becomes about 0.50.
     * At d = R the colour is unchanged; at d = 0 it is two-thirds grey.
     */
    public static boolean powerConsolidationFogColor(ViewportEvent.ComputeFogColor event) {

        boolean ret = false;
        double d = distanceToMurkyWater(Minecraft.getInstance().getCameraEntity());
        if (Utils.isInMurkyWater(Minecraft.getInstance().getCameraEntity())) {
            event.setRed(0f);
            event.setGreen(40f / 255);
            event.setBlue(0f);
            ret = true;
        }else if (d <= MTConfig.POWER_CONSOLIDATION_FOG_RADIUS && d >= 0) {
            float colorValue = 180f;
            float weightSum = 0.0f;
            float sumRed = 0.0f;
            float sumGreen = 0.0f;
            float sumBlue = 0.0f;
            double colorstrength = ((MTConfig.POWER_CONSOLIDATION_FOG_RADIUS - d) / MTConfig.POWER_CONSOLIDATION_FOG_RADIUS);
            colorstrength *= 2.0f;
            weightSum += colorstrength;
            sumRed += colorValue * colorstrength;
            sumGreen += colorValue * colorstrength;
            sumBlue += colorValue * colorstrength;

            weightSum += 1.0f;
            // The event channels run from 0 to 1, so they are scaled to 0-255 to match colorValue
            // before averaging and scaled back afterwards.
            sumRed += (event.getRed() * 255.0f);
            sumGreen += (event.getGreen() * 255.0f);
            sumBlue += (event.getBlue() * 255.0f);

            // calculate the weighted average
            float newRed = (sumRed / weightSum) / 255.0f;
            float newGreen = (sumGreen / weightSum) / 255.0f;
            float newBlue = (sumBlue / weightSum) / 255.0f;
            event.setRed(newRed);
            event.setGreen(newGreen);
            event.setBlue(newBlue);
            ret = true;
        }

        return ret;
    }

    /**
     * True only when a camera entity exists and is in murky water; the event itself is not read.
     */
    public static boolean powerConsolidationBlockOverlay(RenderBlockScreenEffectEvent event){
        if(Minecraft.getInstance().getCameraEntity() != null) {
            if(Utils.isInMurkyWater(Minecraft.getInstance().getCameraEntity())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passes the event's current planes to doFog and, when doFog changed them, sets the event
     * result to ALLOW.
     */
    public static boolean powerConsolidationRenderFog(ViewportEvent.RenderFog event){
        boolean ret = doFog(event.getNearPlaneDistance(),event.getFarPlaneDistance(),event);
        if(ret){
            event.setResult(Event.Result.ALLOW);
        }
        return ret;
    }

    /**
     * Near -8 and far 5 put the fog start behind the eye, so under linear fog the view is already
     * about 8/13 fogged at distance zero and fully fogged at 5 blocks. The shader fog colour is
     * taken from MurkyFluid.COLOR scaled to 0-1.
     */
    public static void powerConsolidationFogDensity(ViewportEvent.RenderFog event){
        if(Utils.isInMurkyWater(Minecraft.getInstance().getCameraEntity())){
            event.setNearPlaneDistance(-8f);
            event.setFarPlaneDistance(5);
            event.setFogShape(FogShape.SPHERE);
            event.setCanceled(true);
            RenderSystem.setShaderFogColor(MurkyFluid.COLOR.getRed()/255f, MurkyFluid.COLOR.getGreen()/255f, MurkyFluid.COLOR.getBlue()/255f, 1f);
        }
    }

    /**
     * Fog applies only when the clamped distance is above 0, which excludes -1 and a camera
     * exactly at a block centre. Strength falls linearly from 50 at distance 0 to 0 at the radius,
     * e.g. radius 16 and distance 4 give 50 - 3.125*4 = 37.5; it is capped at the projector
     * screen's maximum and normalised to 0-1 before fogScaleFormula scales both planes.
     */
    public static boolean doFog(float nearPlane, float farPlane, ViewportEvent.RenderFog event){
        double distance = distanceToMurkyWater(Minecraft.getInstance().getCameraEntity());
        double top = MTConfig.POWER_CONSOLIDATION_FOG_RADIUS;
        distance = Math.min(distance,top);
        if (distance > 0) {
            double strength = (50) - (50/top)*distance;
            double fogScale =  Math.min(strength, FogProjectorScreen.camera_fog_strength_max)/FogProjectorScreen.camera_fog_strength_max;

            float oldstart = nearPlane;
            float oldend = farPlane;

            double farScale = RenderFogProjectors.fogScaleFormula(oldend, fogScale);
            double nearScale = RenderFogProjectors.fogScaleFormula(oldstart, fogScale);

            // When the old planes are at least 1 and 4, the new near plane stays within [1, old
            // near] and the new far plane within [4, old far].
            double fogStart = Mth.clamp(nearScale, 1, oldstart);
            double fogEnd = Mth.clamp(farScale, 4, oldend);
            // A near plane of 0 on entry stays 0 instead of being raised to the floor of 1.
            if(oldstart == 0){
                fogStart = 0;
            }

            event.setNearPlaneDistance((float)fogStart);
            event.setFarPlaneDistance((float)fogEnd);
            event.setFogShape(FogShape.SPHERE);
            return true;

        }
        return false;
    }


}
