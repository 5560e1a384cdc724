// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, AttributeInstance> instances;

    public AttributeSupplier(Map<Attribute, AttributeInstance> instances) {
        this.instances = instances;
    }

    public AttributeInstance m_22250_(Attribute attribute) {
        AttributeInstance template = this.instances.get(attribute);
        if (template == null) return null;
        AttributeInstance instance = new AttributeInstance(attribute);
        // Only the template's base value is copied in this stub, while Minecraft's copy also
        // carries over the template's modifiers.
        instance.m_22100_(template.m_22115_());
        return instance;
    }

    public static Builder m_22244_() {
        return new Builder();
    }

    public static class Builder {
        private final Map<Attribute, AttributeInstance> builder = new HashMap<>();

        public Builder() {
        }

        /** Forge's: a builder holding a copy of the supplier's attributes and base values. */
        public Builder(AttributeSupplier attributeMap) {
            attributeMap.instances.forEach((attribute, instance) -> m_22268_(attribute, instance.m_22115_()));
        }

        public Builder m_22266_(Attribute attribute) {
            this.builder.put(attribute, new AttributeInstance(attribute));
            return this;
        }

        public Builder m_22268_(Attribute attribute, double value) {
            AttributeInstance instance = new AttributeInstance(attribute);
            instance.m_22100_(value);
            this.builder.put(attribute, instance);
            return this;
        }

        public AttributeSupplier m_22265_() {
            // The builder stays usable after building in this stub, while Minecraft's freezes it
            // so that later additions throw UnsupportedOperationException.
            return new AttributeSupplier(new HashMap<>(this.builder));
        }

        public AttributeSupplier build() {
            return this.m_22265_();
        }
    }
}
