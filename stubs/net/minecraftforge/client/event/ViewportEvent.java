// Stand-in for Forge 47's net.minecraftforge.client.event.ViewportEvent: only what the mod calls, plain behaviour.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.shaders.FogShape;
import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class ViewportEvent extends Event {

    /**
     * Renderer, camera and partial tick are dropped; Forge stores them and exposes getters.
     */
    protected ViewportEvent(GameRenderer renderer, Camera camera, double partialTick) {}

    @Cancelable
    public static class RenderFog extends ViewportEvent {
        private float nearPlaneDistance, farPlaneDistance;
        private FogShape fogShape;
        public RenderFog(GameRenderer renderer, Camera camera, double partialTick, float nearPlaneDistance, float farPlaneDistance, FogShape fogShape) {
            super(renderer, camera, partialTick); this.nearPlaneDistance = nearPlaneDistance; this.farPlaneDistance = farPlaneDistance; this.fogShape = fogShape;
        }
        public float getNearPlaneDistance() { return nearPlaneDistance; }
        public void setNearPlaneDistance(float v) { nearPlaneDistance = v; }
        public float getFarPlaneDistance() { return farPlaneDistance; }
        public void setFarPlaneDistance(float v) { farPlaneDistance = v; }
        public FogShape getFogShape() { return fogShape; }
        public void setFogShape(FogShape shape) { fogShape = shape; }
    }

    public static class ComputeFogColor extends ViewportEvent {
        private float red, green, blue;
        public ComputeFogColor(GameRenderer renderer, Camera camera, double partialTick, float red, float green, float blue) {
            super(renderer, camera, partialTick); this.red = red; this.green = green; this.blue = blue;
        }
        public float getRed() { return red; }
        public void setRed(float v) { red = v; }
        public float getGreen() { return green; }
        public void setGreen(float v) { green = v; }
        public float getBlue() { return blue; }
        public void setBlue(float v) { blue = v; }
    }
}
