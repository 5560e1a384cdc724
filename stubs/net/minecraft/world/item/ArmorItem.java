// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ArmorItem extends Item implements Equipable {
    protected final ArmorItem.Type f_265916_;
    private final int defense;
    private final float toughness;
    protected final ArmorMaterial f_40378_;
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public ArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(properties.m_41499_(material.m_266425_(type)));
        this.f_40378_ = material;
        this.f_265916_ = type;
        this.defense = material.m_7366_(type);
        this.toughness = material.m_6651_();
        // Minecraft's ArmorItem takes each type's modifier UUID from a fixed per-type table, but
        // this stub derives it from the type name, so the UUIDs differ from the game's.
        UUID uuid = UUID.nameUUIDFromBytes(("Armor modifier " + type.name).getBytes(StandardCharsets.UTF_8));
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22284_, new AttributeModifier(uuid, "Armor modifier", this.defense, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22285_, new AttributeModifier(uuid, "Armor toughness", this.toughness, AttributeModifier.Operation.ADDITION));
        if (material.m_6649_() > 0.0F) {
            builder.put(Attributes.f_22278_, new AttributeModifier(uuid, "Armor knockback resistance", material.m_6649_(), AttributeModifier.Operation.ADDITION));
        }
        // Unlike Minecraft's constructor, this one registers no dispenser behaviour for equipping
        // armour.
        this.defaultModifiers = builder.build();
    }

    /** Its armour, toughness and knockback resistance, in its own slot. */
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == this.f_265916_.m_266308_() ? this.defaultModifiers : super.m_7167_(slot);
    }

    public ArmorMaterial m_40401_() {
        return this.f_40378_;
    }

    public ArmorItem.Type m_266204_() {
        return this.f_265916_;
    }

    public EquipmentSlot m_40402_() {
        return this.f_265916_.m_266308_();
    }

    public int m_6473_() {
        return this.f_40378_.m_6646_();
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD, "helmet"),
        CHESTPLATE(EquipmentSlot.CHEST, "chestplate"),
        LEGGINGS(EquipmentSlot.LEGS, "leggings"),
        BOOTS(EquipmentSlot.FEET, "boots");

        private final EquipmentSlot slot;
        private final String name;

        Type(EquipmentSlot slot, String name) {
            this.slot = slot;
            this.name = name;
        }

        public EquipmentSlot m_266308_() {
            return this.slot;
        }
    }
}
