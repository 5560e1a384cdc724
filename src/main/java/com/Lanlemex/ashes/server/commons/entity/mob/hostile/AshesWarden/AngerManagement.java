/*
 * Anger is kept in two maps: suspects the level has found, keyed by entity, and suspects read from
 * a save, keyed by UUID. Each tick call first moves every UUID the server level can resolve into
 * the entity map, then decays both maps. increaseAnger also pulls a pending UUID entry onto its
 * entity. Targets are chosen from the entity map only, and save writes both maps, so unfound
 * suspects survive another save and load.
 */
package com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesWarden;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Anger of the AshesWarden per suspect. Anger is capped at MAX_ANGER, drops by one on each tick
 * call, and a suspect is forgotten at zero anger or once it fails the tick's filter. Suspects read
 * from a save are kept by UUID until the level can find them.
 */
public class AngerManagement {
    private static final int MAX_ANGER = 150;
    private static final int ANGER_DECREASE_PER_TICK = 1;
    private final Predicate<Entity> filter;
    /**
     * Linked maps keep suspects in insertion order, which is the order save writes them.
     */
    private final Map<Entity, Integer> angerByEntity = new LinkedHashMap<>();
    private final Map<UUID, Integer> angerByUuid = new LinkedHashMap<>();
    @Nullable
    private AshesWarden warden;

    public AngerManagement(Predicate<Entity> pFilter, List<Pair<UUID, Integer>> pAngerByUuid) {
        this.filter = pFilter;
        for (Pair<UUID, Integer> pair : pAngerByUuid) {
            // Duplicate UUIDs keep the higher anger, and each value is clamped first: 200 becomes
            // 150 and -5 becomes 0. A 0 entry stays until the next tick removes it.
            this.angerByUuid.merge(pair.getFirst(), Mth.m_14045_(pair.getSecond(), 0, MAX_ANGER), Math::max);
        }
    }

    /**
     * Saved as {"suspects": [{"uuid", "anger"}, ...]}.
     */
    public static Codec<AngerManagement> codec(Predicate<Entity> pFilter) {
        return CompoundTag.f_128325_.xmap(tag -> load(pFilter, tag), AngerManagement::save);
    }

    private static AngerManagement load(Predicate<Entity> pFilter, CompoundTag pTag) {
        List<Pair<UUID, Integer>> suspects = new ArrayList<>();
        ListTag list = pTag.m_128437_("suspects", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag suspect = list.m_128728_(i);
            // A suspect without an anger key reads as 0 and is dropped on the first tick after
            // loading.
            suspects.add(Pair.of(suspect.m_128342_("uuid"), suspect.m_128451_("anger")));
        }
        return new AngerManagement(pFilter, suspects);
    }

    private CompoundTag save() {
        ListTag list = new ListTag();
        this.angerByEntity.forEach((entity, anger) -> list.add(suspectTag(entity.m_20148_(), anger)));
        this.angerByUuid.forEach((uuid, anger) -> list.add(suspectTag(uuid, anger)));
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("suspects", list);
        return tag;
    }

    private static CompoundTag suspectTag(UUID pUuid, int pAnger) {
        CompoundTag suspect = new CompoundTag();
        suspect.m_128362_("uuid", pUuid);
        suspect.m_128405_("anger", pAnger);
        return suspect;
    }

    public void setWarden(AshesWarden pWarden) {
        this.warden = pWarden;
    }

    public void tick(ServerLevel pLevel, Predicate<Entity> pShouldKeep) {
        Iterator<Map.Entry<UUID, Integer>> iterator = this.angerByUuid.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Integer> entry = iterator.next();
            Entity entity = pLevel.m_8791_(entry.getKey());
            if (entity != null) {
                // Keeps the higher value if the entity already has anger. Removing through the
                // iterator itself avoids a concurrent modification error while the map is walked.
                this.angerByEntity.merge(entity, entry.getValue(), Math::max);
                iterator.remove();
            }
        }

        // Decay runs before the removal check, so an entity at anger 1 is dropped on this same
        // call, and one at 150 lasts 150 calls if it gets no new anger.
        this.angerByEntity.replaceAll((entity, anger) -> anger - ANGER_DECREASE_PER_TICK);
        // pShouldKeep is tested on found entities only; unfound UUID entries just decay.
        this.angerByEntity.entrySet().removeIf(entry -> entry.getValue() <= 0 || !pShouldKeep.test(entry.getKey()));
        this.angerByUuid.replaceAll((uuid, anger) -> anger - ANGER_DECREASE_PER_TICK);
        this.angerByUuid.values().removeIf(anger -> anger <= 0);
    }

    /**
     * Returns the entity's anger after the increase, capped at MAX_ANGER.
     */
    public int increaseAnger(Entity pEntity, int pOffset) {
        // A pending saved value moves onto the entity, but an existing entity entry wins over it.
        // Loaded 30 plus offset 20 gives 50, 140 plus 20 is capped to 150, and a negative result
        // is stored as 0.
        Integer loaded = this.angerByUuid.remove(pEntity.m_20148_());
        int current = this.angerByEntity.getOrDefault(pEntity, loaded == null ? 0 : loaded);
        int anger = Mth.m_14045_(current + pOffset, 0, MAX_ANGER);
        this.angerByEntity.put(pEntity, anger);
        return anger;
    }

    public void clearAnger(Entity pEntity) {
        this.angerByEntity.remove(pEntity);
        this.angerByUuid.remove(pEntity.m_20148_());
    }

    /**
     * The anger at the given entity, the warden's target. With no target it is the anger at the
     * active entity.
     */
    public int getActiveAnger(@Nullable Entity pEntity) {
        if (pEntity == null) {
            return this.getActiveEntity().map(this::getAnger).orElse(0);
        }
        return this.getAnger(pEntity);
    }

    /**
     * Suspects still held only by UUID count as 0 here.
     */
    private int getAnger(Entity pEntity) {
        return this.angerByEntity.getOrDefault(pEntity, 0);
    }

    /**
     * The angriest living suspect that passes the filter. Players win ties.
     */
    public Optional<LivingEntity> getActiveEntity() {
        return this.angriest(this.filter);
    }

    /**
     * The angriest living suspect the warden can target. Players win ties.
     */
    public Optional<LivingEntity> getBestTarget(AshesWarden pWarden) {
        return this.angriest(pWarden::canTargetEntity);
    }

    private Optional<LivingEntity> angriest(Predicate<Entity> pValid) {
        // Non-living suspects are skipped; ties on anger go to the entry that is a Player, since
        // true orders above false.
        return this.angerByEntity.entrySet().stream()
                .filter(entry -> entry.getKey() instanceof LivingEntity && pValid.test(entry.getKey()))
                .max(Comparator.<Map.Entry<Entity, Integer>>comparingInt(Map.Entry::getValue).thenComparing(entry -> entry.getKey() instanceof Player))
                .map(entry -> (LivingEntity) entry.getKey());
    }
}
