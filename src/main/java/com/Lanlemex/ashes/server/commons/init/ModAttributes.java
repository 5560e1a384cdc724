/*
 * Declares four ranged attributes in the ashes namespace through a deferred register.
 * addAttributes attaches ALL_DAMAGE_BONUS, ALL_DAMAGE and VULNERABILITY to every entity type
 * listed in an EntityAttributeModificationEvent. register has to receive the event bus before
 * registries fire, because addAttributes calls get() on these RegistryObjects.
 */
package com.Lanlemex.ashes.server.commons.init;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class ModAttributes {
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.Keys.ATTRIBUTES, "ashes");
    /**
     * The RangedAttribute arguments are description key, default, minimum and maximum. This
     * attribute starts at 1.0 and is clamped between 1.0 and 1024.0, and VULNERABILITY uses the
     * same bounds.
     */
    public static final RegistryObject<Attribute> ALL_DAMAGE_BONUS = ATTRIBUTES.register("all_damage_bonus", () ->
        (new RangedAttribute("attribute.name.ashes.all_damage_bonus",1.0,1.0,1024.0)).m_22084_(true));
    public static final RegistryObject<Attribute> VULNERABILITY = ATTRIBUTES.register("vulnerability", () ->
        (new RangedAttribute("attribute.name.ashes.vulnerability",1.0,1.0,1024.0)).m_22084_(true));
    /**
     * ALL_DAMAGE also defaults to 1.0, but its range is 0.0 to 1.0, so its value can only fall
     * below the default, never rise above it.
     */
    public static final RegistryObject<Attribute> ALL_DAMAGE = ATTRIBUTES.register("all_damage", () ->
        (new RangedAttribute("attribute.name.ashes.all_damage",1.0,0.0,1.0)).m_22084_(true));
    /**
     * HEALING_EFFECTIVE starts at 1.0 and is clamped between 0.0 and 5.0.
     */
    public static final RegistryObject<Attribute> HEALING_EFFECTIVE = ATTRIBUTES.register("healing_effective", () ->
        (new RangedAttribute("attribute.name.ashes.healing_effective",1.0,0.0,5.0)).m_22084_(true));

    public static void addAttributes(EntityAttributeModificationEvent event){
        // Every entity type in the event gets each of the three attributes it lacks, keeping the
        // base values a mob set in its own attributes; the get() calls require the attributes to
        // be registered before this runs.
        event.getTypes().forEach(entityType ->{
            if(!event.has(entityType,ALL_DAMAGE_BONUS.get())) event.add(entityType,ALL_DAMAGE_BONUS.get());
            if(!event.has(entityType,ALL_DAMAGE.get())) event.add(entityType,ALL_DAMAGE.get());
            if(!event.has(entityType,VULNERABILITY.get())) event.add(entityType,VULNERABILITY.get());
        });
    }

    /**
     * Hooks the deferred register to the bus so the four entries are created when attribute
     * registration runs.
     */
    public static void register(IEventBus eventbus){
        ATTRIBUTES.register(eventbus);
    }
}
