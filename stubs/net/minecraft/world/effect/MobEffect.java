// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.Util;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    /**
     * Empty here; in Minecraft this base method heals for regeneration, hurts for poison and
     * wither, and adds exhaustion for hunger.
     */
    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    /**
     * Always false, so no effect ticks here; Minecraft returns true at set intervals for
     * regeneration, poison, wither and hunger.
     */
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

    public MobEffectCategory m_19483_() {
        return this.category;
    }

    public boolean m_19486_() {
        return this.category == MobEffectCategory.BENEFICIAL;
    }

    public String m_19481_() {
        return Util.m_137492_("effect", ForgeRegistries.MOB_EFFECTS.getKey(this));
    }

    public Map<Attribute, AttributeModifier> m_19485_() {
        return this.attributeModifiers;
    }

    public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        this.attributeModifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = attributes.m_22146_(attribute);
            if (instance != null) instance.m_22130_(modifier);
        });
    }

    /** Each modifier, its amount scaled by the amplifier, replaces any of the same id. */
    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        this.attributeModifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = attributes.m_22146_(attribute);
            if (instance != null) {
                instance.m_22130_(modifier);
                instance.m_22118_(new AttributeModifier(modifier.m_22209_(), "effect " + amplifier, this.m_7048_(amplifier, modifier), modifier.m_22217_()));
            }
        });
    }

    public double m_7048_(int amplifier, AttributeModifier modifier) {
        return modifier.m_22218_() * (double) (amplifier + 1);
    }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        this.attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "effect", amount, operation));
        return this;
    }
}
