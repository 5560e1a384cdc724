/*
 * Registers the mod's sensor types under the "ashes" namespace through a Forge deferred register,
 * whose entries only resolve after register(IEventBus) has attached it to the mod event bus.
 * Instances of the class itself just wrap a supplier and build a fresh sensor on each create()
 * call.
 */
package com.Lanlemex.ashes.server.commons.entity.ai.sensing;

import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden.module.AshesWardenEntitySensor;

import java.util.function.Supplier;

import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSensorType<U extends Sensor<?>> {
    public static final DeferredRegister<SensorType<?>> SENSOR_TYPES =
            DeferredRegister.create(ForgeRegistries.Keys.SENSOR_TYPES, "ashes");

    /**
     * The SensorType is built lazily inside the registration supplier, and it constructs new
     * AshesWardenEntitySensor instances from the constructor reference.
     */
    public static final RegistryObject<SensorType<AshesWardenEntitySensor>> ASHES_WARDEN_ENTITY_SENSOR =
            SENSOR_TYPES.register("ashes_warden_entity_sensor", () -> new SensorType<>(AshesWardenEntitySensor::new));

    private final Supplier<U> factory;

    public ModSensorType(Supplier<U> factory) {
        this.factory = factory;
    }

    public U create() {
        return this.factory.get();
    }

    public static void register(IEventBus eventBus) {
        SENSOR_TYPES.register(eventBus);
    }
}
