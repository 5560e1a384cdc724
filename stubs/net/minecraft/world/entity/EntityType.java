// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class EntityType<T extends Entity> {
    /**
     * Every type here but experience_orb is 0.6 by 1.8 and only blaze is fire-immune; in Minecraft
     * most have their own size (lightning_bolt 0 by 0, ghast 4 by 4), and ghast, magma_cube,
     * strider, wither, wither_skeleton, zombified_piglin and ender_dragon are fire-immune too.
     */
    public static final EntityType<LightningBolt> f_20465_ = vanilla(EntityType.Builder.<LightningBolt>of(LightningBolt::new, MobCategory.MISC).build("lightning_bolt"));
    public static final EntityType<Blaze> f_20551_ = vanilla(EntityType.Builder.<Blaze>of(Blaze::new, MobCategory.MONSTER).fireImmune().build("blaze"));
    public static final EntityType<Creeper> f_20558_ = vanilla(EntityType.Builder.<Creeper>of(Creeper::new, MobCategory.MONSTER).build("creeper"));
    public static final EntityType<WitherBoss> f_20496_ = vanilla(EntityType.Builder.<WitherBoss>of(WitherBoss::new, MobCategory.MONSTER).build("wither"));
    public static final EntityType<Wolf> f_20499_ = vanilla(EntityType.Builder.<Wolf>of(Wolf::new, MobCategory.CREATURE).build("wolf"));
    public static final EntityType<EnderDragon> f_20565_ = vanilla(EntityType.Builder.<EnderDragon>of(EnderDragon::new, MobCategory.MONSTER).build("ender_dragon"));
    /**
     * Not put in the registry here, unlike Minecraft's player type.
     */
    public static final EntityType<Player> f_20532_ = new EntityType<>(null, MobCategory.MISC, false, EntityDimensions.m_20398_(0.6F, 1.8F), "player");
    public static final EntityType<?> f_20452_ = vanilla("ghast", MobCategory.MONSTER);
    public static final EntityType<?> f_20468_ = vanilla("magma_cube", MobCategory.MONSTER);
    public static final EntityType<?> f_20482_ = vanilla("strider", MobCategory.CREATURE);
    public static final EntityType<?> f_20491_ = vanilla("vex", MobCategory.MONSTER);
    public static final EntityType<?> f_20497_ = vanilla("wither_skeleton", MobCategory.MONSTER);
    public static final EntityType<?> f_20511_ = vanilla("piglin", MobCategory.MONSTER);
    public static final EntityType<?> f_20512_ = vanilla("piglin_brute", MobCategory.MONSTER);
    public static final EntityType<?> f_20524_ = vanilla("skeleton", MobCategory.MONSTER);
    public static final EntityType<?> f_20529_ = vanilla("armor_stand", MobCategory.MISC);
    public static final EntityType<?> f_20531_ = vanilla("zombified_piglin", MobCategory.MONSTER);
    public static final EntityType<?> f_20566_ = vanilla("enderman", MobCategory.MONSTER);
    public static final EntityType<ItemEntity> f_20461_ = vanilla(EntityType.Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).build("item"));
    public static final EntityType<ExperienceOrb> f_20570_ = vanilla(new EntityType<>(null, MobCategory.MISC, false, EntityDimensions.m_20398_(0.5F, 0.5F), "experience_orb"));

    private final EntityType.EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private final String id;
    private final Holder.Reference<EntityType<?>> builtInRegistryHolder = new Holder.Reference<>(null, this);

    private static EntityType<?> vanilla(String p_id, MobCategory p_category) {
        return vanilla(new EntityType<>(null, p_category, false, EntityDimensions.m_20398_(0.6F, 1.8F), p_id));
    }

    // Vanilla's own types are in the registry under their names.
    private static <T extends Entity> EntityType<T> vanilla(EntityType<T> type) {
        ForgeRegistry.<EntityType<?>>of(ForgeRegistries.Keys.ENTITY_TYPES).register(new ResourceLocation(type.id), type);
        return type;
    }

    private EntityType(EntityType.EntityFactory<T> p_273268_, MobCategory p_272918_, boolean p_273225_, EntityDimensions p_272746_, String p_id) {
        this.factory = p_273268_;
        this.category = p_272918_;
        this.fireImmune = p_273225_;
        this.dimensions = p_272746_;
        this.id = p_id;
    }

    public T m_20615_(Level p_20616_) {
        // Types made here without a factory, such as ghast or experience_orb, give null, where
        // Minecraft creates the entity.
        return this.factory == null ? null : this.factory.m_20721_(this, p_20616_);
    }

    /** Spawns one at the bottom centre of the block: a mob finishes its spawn at the level's difficulty there, then it joins the level. */
    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        T entity = this.m_20615_(level);
        if (entity != null) {
            // Minecraft also gives the spawned entity a random facing.
            entity.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
            if (entity instanceof Mob mob) {
                mob.m_6518_(level, level.m_6436_(pos), reason, null, null);
            }
            level.m_7967_(entity);
        }
        return entity;
    }

    public boolean m_20672_() {
        return this.fireImmune;
    }

    public EntityDimensions m_20680_() {
        return this.dimensions;
    }

    /** Its loot table: entities/<its name>, in its namespace; the empty one when it has no name. */
    public ResourceLocation m_20677_() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key == null ? new ResourceLocation("empty") : new ResourceLocation(key.m_135827_(), "entities/" + key.m_135815_());
    }

    public String m_20675_() {
        return Util.m_137492_("entity", ForgeRegistries.ENTITY_TYPES.getKey(this));
    }

    public boolean m_204039_(TagKey<EntityType<?>> p_204040_) {
        return this.builtInRegistryHolder.m_203656_(p_204040_);
    }

    public Holder.Reference<EntityType<?>> m_204041_() {
        return this.builtInRegistryHolder;
    }

    public boolean is(TagKey<EntityType<?>> p_204040_) {
        return this.m_204039_(p_204040_);
    }

    public String toString() {
        return this.id;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> p_20722_, Level p_20723_);
    }

    public static class Builder<T extends Entity> {
        private final EntityType.EntityFactory<T> factory;
        private final MobCategory category;
        private boolean fireImmune;
        private EntityDimensions dimensions = EntityDimensions.m_20398_(0.6F, 1.8F);

        private Builder(EntityType.EntityFactory<T> p_20696_, MobCategory p_20697_) {
            this.factory = p_20696_;
            this.category = p_20697_;
        }

        public static <T extends Entity> EntityType.Builder<T> of(EntityType.EntityFactory<T> p_20705_, MobCategory p_20706_) {
            return new EntityType.Builder<>(p_20705_, p_20706_);
        }

        public EntityType.Builder<T> sized(float p_20700_, float p_20701_) {
            this.dimensions = EntityDimensions.m_20398_(p_20700_, p_20701_);
            return this;
        }

        public EntityType.Builder<T> fireImmune() {
            this.fireImmune = true;
            return this;
        }

        /**
         * This and the two methods below ignore their argument, which Minecraft keeps on the built
         * type.
         */
        public EntityType.Builder<T> immuneTo(Block... p_20715_) {
            return this;
        }

        public EntityType.Builder<T> clientTrackingRange(int p_20703_) {
            return this;
        }

        public EntityType.Builder<T> updateInterval(int p_20718_) {
            return this;
        }

        public EntityType<T> build(String p_20713_) {
            return new EntityType<>(this.factory, this.category, this.fireImmune, this.dimensions, p_20713_);
        }
    }
}
