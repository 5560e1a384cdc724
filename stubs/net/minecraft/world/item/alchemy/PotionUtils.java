// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.alchemy;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    /** Writes the potion's registry name to the stack's "Potion" tag. */
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        ResourceLocation name = BuiltInRegistries.f_256980_.m_7981_(potion);
        if (potion == Potions.f_43598_) {
            if (stack.m_41783_() != null) stack.m_41783_().m_128473_("Potion");
        } else {
            stack.m_41784_().m_128359_("Potion", name.toString());
        }
        return stack;
    }

    /** The effects of the stack's potion. */
    public static List<MobEffectInstance> m_43547_(ItemStack stack) {
        return m_43579_(stack).m_43488_();
    }

    /** The potion named by the stack's "Potion" tag; the empty potion when there is none. */
    public static Potion m_43579_(ItemStack stack) {
        if (stack.m_41783_() == null || !stack.m_41783_().m_128441_("Potion")) return Potions.f_43598_;
        Potion potion = BuiltInRegistries.f_256980_.m_7745_(new ResourceLocation(stack.m_41783_().m_128461_("Potion")));
        return potion == null ? Potions.f_43598_ : potion;
    }
}
