// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.effect;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Vanilla's effects, those with attribute modifiers carrying them as vanilla registers them. */
public class MobEffects {
    /**
     * Every effect here has color 0, unlike Minecraft's own colors, and each is a plain MobEffect
     * or the attack-damage kind below, so none has the tick or instant behavior of Minecraft's
     * effect subclasses.
     */
    public static final MobEffect f_19590_ = new MobEffect(MobEffectCategory.NEUTRAL, 0)
            .m_19472_(Attributes.f_22286_, "CC5AF142-2BD2-4215-B636-2605AED11727", -1.0D, AttributeModifier.Operation.ADDITION);
    public static final MobEffect f_19594_ = new MobEffect(MobEffectCategory.NEUTRAL, 0);
    public static final MobEffect f_19596_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0)
            .m_19472_(Attributes.f_22279_, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2F, AttributeModifier.Operation.MULTIPLY_TOTAL);
    public static final MobEffect f_19597_ = new MobEffect(MobEffectCategory.HARMFUL, 0)
            .m_19472_(Attributes.f_22279_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15F, AttributeModifier.Operation.MULTIPLY_TOTAL);
    public static final MobEffect f_19599_ = new MobEffect(MobEffectCategory.HARMFUL, 0)
            .m_19472_(Attributes.f_22283_, "55FCED67-E92A-486E-9800-B47F202C4386", -0.1F, AttributeModifier.Operation.MULTIPLY_TOTAL);
    public static final MobEffect f_19600_ = attackDamage(MobEffectCategory.BENEFICIAL, 3.0D)
            .m_19472_(Attributes.f_22281_, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 0.0D, AttributeModifier.Operation.ADDITION);
    public static final MobEffect f_19601_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0);
    public static final MobEffect f_19602_ = new MobEffect(MobEffectCategory.HARMFUL, 0);
    public static final MobEffect f_19603_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0);
    public static final MobEffect f_19604_ = new MobEffect(MobEffectCategory.HARMFUL, 0);
    public static final MobEffect f_19605_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0);
    public static final MobEffect f_19606_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0);
    public static final MobEffect f_19607_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0);
    public static final MobEffect f_19609_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0);
    public static final MobEffect f_19610_ = new MobEffect(MobEffectCategory.HARMFUL, 0);
    public static final MobEffect f_19612_ = new MobEffect(MobEffectCategory.HARMFUL, 0);
    public static final MobEffect f_19613_ = attackDamage(MobEffectCategory.HARMFUL, -4.0D)
            .m_19472_(Attributes.f_22281_, "22653B89-116E-49DC-9B6B-9971489B5BE5", 0.0D, AttributeModifier.Operation.ADDITION);
    public static final MobEffect f_19614_ = new MobEffect(MobEffectCategory.HARMFUL, 0);
    public static final MobEffect f_19615_ = new MobEffect(MobEffectCategory.HARMFUL, 0);
    public static final MobEffect f_19617_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0);
    public static final MobEffect f_19620_ = new MobEffect(MobEffectCategory.HARMFUL, 0);
    public static final MobEffect f_216964_ = new MobEffect(MobEffectCategory.HARMFUL, 0);

    // Mapped-name forms, called so by one mod file.
    public static final MobEffect DAMAGE_BOOST = f_19600_;
    public static final MobEffect WEAKNESS = f_19613_;

    /** Vanilla's AttackDamageMobEffect: its modifier is the multiplier for each level. */
    private static MobEffect attackDamage(MobEffectCategory category, double multiplier) {
        return new MobEffect(category, 0) {
            @Override
            public double m_7048_(int amplifier, AttributeModifier modifier) {
                return multiplier * (double) (amplifier + 1);
            }
        };
    }
}
