// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.sensing;

import java.util.function.Supplier;

public class SensorType<U extends Sensor<?>> {
    public static final SensorType<PlayerSensor> f_26812_ = new SensorType<>(PlayerSensor::new);
    private final Supplier<U> factory;

    public SensorType(Supplier<U> factory) {
        this.factory = factory;
    }

    public U m_26827_() {
        return this.factory.get();
    }
}
