// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeHooks;

public class DefaultAttributes {
    /** The vanilla living types' attributes, at their plain defaults (the blaze at its own). */
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = Map.of(
            EntityType.f_20532_, Player.m_36340_().m_22265_(),
            EntityType.f_20551_, Blaze.m_32238_().m_22265_(),
            EntityType.f_20558_, Monster.m_33035_().m_22265_(),
            EntityType.f_20496_, Monster.m_33035_().m_22265_(),
            EntityType.f_20499_, Mob.m_21552_().m_22266_(Attributes.f_22281_).m_22265_(),
            EntityType.f_20565_, Mob.m_21552_().m_22265_());

    /** The suppliers given by EntityAttributeCreationEvent, else vanilla's; a type with neither gets no attributes. */
    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> p_22298_) {
        AttributeSupplier supplier = ForgeHooks.getAttributesView().getOrDefault(p_22298_, SUPPLIERS.get(p_22298_));
        return supplier != null ? supplier : AttributeSupplier.m_22244_().m_22265_();
    }

    public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> vanilla() {
        return SUPPLIERS;
    }
}
