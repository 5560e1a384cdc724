// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class ViewportEvent extends Event {
    private final double partialTick;

    /**
     * Only the partial tick is kept; Forge's ViewportEvent also carries the game renderer and the
     * camera.
     */
    protected ViewportEvent(double partialTick) {
        this.partialTick = partialTick;
    }

    public double getPartialTick() { return this.partialTick; }

    public static class ComputeCameraAngles extends ViewportEvent {
        private float yaw;
        private float pitch;
        private float roll;

        public ComputeCameraAngles(double partialTick, float yaw, float pitch, float roll) {
            super(partialTick);
            this.yaw = yaw;
            this.pitch = pitch;
            this.roll = roll;
        }

        public float getYaw() { return this.yaw; }

        public void setYaw(float yaw) { this.yaw = yaw; }

        public float getPitch() { return this.pitch; }

        public void setPitch(float pitch) { this.pitch = pitch; }

        public float getRoll() { return this.roll; }

        public void setRoll(float roll) { this.roll = roll; }
    }
}
