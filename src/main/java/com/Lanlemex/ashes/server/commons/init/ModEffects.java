/*
 * Registers five custom mob effects under the "ashes" namespace with Forge's DeferredRegister.
 * Each field queues a name and a constructor reference, which Forge calls later, during registry
 * setup, not at class load. Once that setup has run, each RegistryObject field resolves to its
 * live effect instance.
 */
package com.Lanlemex.ashes.server.commons.init;

import com.Lanlemex.ashes.server.commons.effects.EffectAshBurning;
import com.Lanlemex.ashes.server.commons.effects.EffectAshErosion;
import com.Lanlemex.ashes.server.commons.effects.EffectAshenBloodRegeneration;
import com.Lanlemex.ashes.server.commons.effects.EffectScarletLaceration;
import com.Lanlemex.ashes.server.commons.effects.EffectStun;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "ashes");

    public static final RegistryObject<MobEffect> EFFECT_ASH_BURNING = EFFECTS.register(
            "ash_burning",
            EffectAshBurning::new
    );

    public static final RegistryObject<MobEffect> EFFECT_STUN = EFFECTS.register(
            "stun",
            EffectStun::new
    );

    public static final RegistryObject<MobEffect> EFFECT_ASHEN_BLOOD_REGENERATION = EFFECTS.register(
            "ashen_blood_regeneration",
            EffectAshenBloodRegeneration::new
    );

    public static final RegistryObject<MobEffect> EFFECT_ASH_EROSION = EFFECTS.register(
            "ash_erosion",
            EffectAshErosion::new
    );

    public static final RegistryObject<MobEffect> EFFECT_SCARLET_LACERATION = EFFECTS.register(
            "scarlet_laceration",
            EffectScarletLaceration::new
    );
    /**
     * Calling this static method first runs the class's static initializers, so all five entries
     * are queued before the register is bound to the mod event bus; get() on the fields works only
     * after the registry event has fired.
     */
    public static void register(IEventBus bus){
        EFFECTS.register(bus);
    }
}
