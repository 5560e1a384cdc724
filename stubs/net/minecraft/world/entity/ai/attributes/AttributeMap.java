// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    public AttributeInstance m_22146_(Attribute attribute) {
        return this.attributes.computeIfAbsent(attribute, this.supplier::m_22250_);
    }

    public boolean m_22171_(Attribute attribute) {
        // Unlike the game's check, this one builds and caches an instance as a side effect
        // whenever the supplier provides one.
        return this.m_22146_(attribute) != null;
    }
}
