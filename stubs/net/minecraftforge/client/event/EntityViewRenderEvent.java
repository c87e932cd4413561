/*
 * Stand-in for Forge 14.23 (not Forge): the fog of a frame. The game uses FogDensity's density only
 * when the event is cancelled; FogColors carries the colour the game then uses.
 */
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Unlike Forge's event, this one carries only the partial ticks, with no entity, block state or
 * renderer.
 */
public class EntityViewRenderEvent extends Event {
    private final double partialTicks;

    public EntityViewRenderEvent(double partialTicks) {
        this.partialTicks = partialTicks;
    }

    public double getRenderPartialTicks() {
        return partialTicks;
    }

    public static class FogDensity extends EntityViewRenderEvent {
        private float density;

        public FogDensity(double partialTicks, float density) {
            super(partialTicks);
            this.density = density;
        }

        @Override
        public boolean isCancelable() {
            return true;
        }

        public float getDensity() {
            return density;
        }

        public void setDensity(float density) {
            this.density = density;
        }
    }

    public static class FogColors extends EntityViewRenderEvent {
        private float red, green, blue;

        public FogColors(double partialTicks, float red, float green, float blue) {
            super(partialTicks);
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public float getRed() {
            return red;
        }

        public float getGreen() {
            return green;
        }

        public float getBlue() {
            return blue;
        }

        public void setRed(float red) {
            this.red = red;
        }

        public void setGreen(float green) {
            this.green = green;
        }

        public void setBlue(float blue) {
            this.blue = blue;
        }
    }
}
