// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity causingEntity;
    private final Entity directEntity;
    private final Vec3 damageSourcePosition;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity, Vec3 damageSourcePosition) {
        this.type = type;
        this.causingEntity = causingEntity;
        this.directEntity = directEntity;
        this.damageSourcePosition = damageSourcePosition;
    }

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this(type, directEntity, causingEntity, null);
    }

    public DamageSource(Holder<DamageType> type, Vec3 damageSourcePosition) {
        this(type, null, null, damageSourcePosition);
    }

    public DamageSource(Holder<DamageType> type, Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null, null);
    }

    public boolean m_269014_() {
        return this.causingEntity != this.directEntity;
    }

    public Entity m_7640_() {
        return this.directEntity;
    }

    public Entity m_7639_() {
        return this.causingEntity;
    }

    /**
     * This stub always returns empty text; Minecraft builds a translated death message from the
     * damage type's message id and the names of the target and the attacker.
     */
    public Component m_6157_(LivingEntity target) {
        return Component.m_237113_("");
    }

    public boolean m_19390_() {
        return this.causingEntity instanceof Player player && player.m_150110_().f_35937_;
    }

    public boolean m_269533_(TagKey<DamageType> tag) {
        return this.type != null && this.type.m_203656_(tag);
    }

    public boolean m_276093_(ResourceKey<DamageType> key) {
        return this.type != null && this.type.m_203543_().filter(key::equals).isPresent();
    }

    public DamageType m_269415_() {
        return this.type == null ? null : this.type.m_203334_();
    }

    public Holder<DamageType> m_269150_() {
        return this.type;
    }
}
