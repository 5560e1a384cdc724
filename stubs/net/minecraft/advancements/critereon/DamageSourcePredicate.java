// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements.critereon;

public class DamageSourcePredicate {
    public static class Builder {
        public static Builder m_25471_() {
            return new Builder();
        }

        public Builder m_25472_(EntityPredicate.Builder directEntity) {
            return this;
        }
    }
}
