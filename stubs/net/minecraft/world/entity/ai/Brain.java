// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;

/** Holds memories (with expiry), runs its sensors and the behaviours of the active activities. */
public class Brain<E extends LivingEntity> {
    private final Set<MemoryModuleType<?>> registered;
    private final List<Sensor<? super E>> sensors = new ArrayList<>();
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();
    private final Map<MemoryModuleType<?>, Long> timesToLive = new HashMap<>();
    private final Map<Integer, Map<Activity, Set<BehaviorControl<? super E>>>> behaviorsByPriority = new TreeMap<>();
    private final Map<Activity, Set<Pair<MemoryModuleType<?>, MemoryStatus>>> activityRequirements = new HashMap<>();
    private final Map<Activity, Set<MemoryModuleType<?>>> memoriesToEraseWhenStopped = new HashMap<>();
    private Set<Activity> coreActivities = new HashSet<>();
    private final Set<Activity> activeActivities = new HashSet<>();
    private Activity defaultActivity = Activity.f_37979_;

    public Brain(Collection<? extends MemoryModuleType<?>> memoryTypes) {
        this.registered = new HashSet<>(memoryTypes);
    }

    public static <E extends LivingEntity> Provider<E> m_21923_(Collection<? extends MemoryModuleType<?>> memoryTypes, Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes) {
        return new Provider<>(memoryTypes, sensorTypes);
    }

    public boolean m_21874_(MemoryModuleType<?> type) {
        return this.memories.get(type) != null;
    }

    /**
     * Any type is stored here, registered or not, and an empty collection is kept as a value.
     * Minecraft's brain ignores unregistered types and erases empty collections.
     */
    public <U> void m_21879_(MemoryModuleType<U> type, U value) {
        this.timesToLive.remove(type);
        if (value == null) {
            this.memories.remove(type);
        } else {
            this.memories.put(type, value);
        }
    }

    public <U> void m_21882_(MemoryModuleType<U> type, U value, long timeToLive) {
        this.m_21879_(type, value);
        if (value != null) {
            this.timesToLive.put(type, timeToLive);
        }
    }

    public <U> void m_21936_(MemoryModuleType<U> type) {
        this.memories.remove(type);
        this.timesToLive.remove(type);
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> m_21952_(MemoryModuleType<U> type) {
        // An unregistered type gives an empty Optional here. Minecraft throws an
        // IllegalStateException.
        return Optional.ofNullable((U) this.memories.get(type));
    }

    public void m_276084_() {
        this.memories.clear();
        this.timesToLive.clear();
    }

    /** checkMemory: an absent memory counts only when its type is registered. */
    public boolean m_21876_(MemoryModuleType<?> type, MemoryStatus status) {
        return switch (status) {
            case VALUE_PRESENT -> this.m_21874_(type);
            case VALUE_ABSENT -> this.registered.contains(type) && !this.m_21874_(type);
            case REGISTERED -> this.registered.contains(type);
        };
    }

    /** tick: count expiring memories down, sense, then start the behaviours that may start and tick the running ones. */
    public void m_21865_(ServerLevel level, E entity) {
        // Sensors run before the expiry countdown below, the reverse of Minecraft's order.
        for (Sensor<? super E> sensor : this.sensors) {
            sensor.m_26806_(level, entity);
        }
        for (MemoryModuleType<?> type : new ArrayList<>(this.timesToLive.keySet())) {
            long timeToLive = this.timesToLive.get(type);
            // The check comes before the decrement here. A memory set with 2 goes 2→1, then 1→0,
            // and is erased on the third tick. Minecraft decrements first and erases at zero, so
            // it drops the same memory one tick sooner.
            if (timeToLive <= 0) {
                this.m_21936_(type);
            } else {
                this.timesToLive.put(type, timeToLive - 1);
            }
        }
        long gameTime = level.m_46467_();
        for (Map<Activity, Set<BehaviorControl<? super E>>> byActivity : this.behaviorsByPriority.values()) {
            for (Map.Entry<Activity, Set<BehaviorControl<? super E>>> entry : byActivity.entrySet()) {
                if (this.activeActivities.contains(entry.getKey())) {
                    for (BehaviorControl<? super E> behavior : entry.getValue()) {
                        if (behavior.m_22536_() == Behavior.Status.STOPPED) {
                            behavior.m_22554_(level, entity, gameTime);
                        }
                    }
                }
            }
        }
        for (Map<Activity, Set<BehaviorControl<? super E>>> byActivity : this.behaviorsByPriority.values()) {
            for (Set<BehaviorControl<? super E>> behaviors : byActivity.values()) {
                for (BehaviorControl<? super E> behavior : behaviors) {
                    if (behavior.m_22536_() == Behavior.Status.RUNNING) {
                        behavior.m_22558_(level, entity, gameTime);
                    }
                }
            }
        }
    }

    /** setActiveActivityToFirstValid. */
    public void m_21926_(List<Activity> activities) {
        for (Activity activity : activities) {
            if (this.activityRequirementsAreMet(activity)) {
                this.setActiveActivity(activity);
                break;
            }
        }
    }

    public void m_21930_(Set<Activity> activities) {
        this.coreActivities = activities;
    }

    public void m_21944_(Activity activity) {
        this.defaultActivity = activity;
    }

    public void m_21962_() {
        this.setActiveActivity(this.defaultActivity);
    }

    public void m_21891_(Activity activity, int priorityStart, ImmutableList<? extends BehaviorControl<? super E>> tasks) {
        this.addActivity(activity, priorityPairs(priorityStart, tasks), ImmutableSet.of(), ImmutableSet.of());
    }

    public void m_21895_(Activity activity, int priorityStart, ImmutableList<? extends BehaviorControl<? super E>> tasks, MemoryModuleType<?> memoryType) {
        this.addActivity(activity, priorityPairs(priorityStart, tasks), ImmutableSet.of(Pair.of(memoryType, MemoryStatus.VALUE_PRESENT)), ImmutableSet.of(memoryType));
    }

    public void m_21903_(Activity activity, ImmutableList<? extends Pair<Integer, ? extends BehaviorControl<? super E>>> tasks, Set<Pair<MemoryModuleType<?>, MemoryStatus>> memoryStatuses) {
        this.addActivity(activity, tasks, memoryStatuses, ImmutableSet.of());
    }

    private static <E extends LivingEntity> List<Pair<Integer, ? extends BehaviorControl<? super E>>> priorityPairs(int priorityStart, List<? extends BehaviorControl<? super E>> tasks) {
        List<Pair<Integer, ? extends BehaviorControl<? super E>>> pairs = new ArrayList<>();
        int priority = priorityStart;
        for (BehaviorControl<? super E> task : tasks) {
            pairs.add(Pair.of(priority++, task));
        }
        return pairs;
    }

    private void addActivity(Activity activity, List<? extends Pair<Integer, ? extends BehaviorControl<? super E>>> tasks, Set<Pair<MemoryModuleType<?>, MemoryStatus>> requirements, Set<MemoryModuleType<?>> memoriesToErase) {
        this.activityRequirements.put(activity, requirements);
        if (!memoriesToErase.isEmpty()) {
            this.memoriesToEraseWhenStopped.put(activity, memoriesToErase);
        }
        for (Pair<Integer, ? extends BehaviorControl<? super E>> pair : tasks) {
            this.behaviorsByPriority.computeIfAbsent(pair.getFirst(), priority -> new LinkedHashMap<>())
                    .computeIfAbsent(activity, key -> new LinkedHashSet<>()).add(pair.getSecond());
        }
    }

    private boolean activityRequirementsAreMet(Activity activity) {
        Set<Pair<MemoryModuleType<?>, MemoryStatus>> requirements = this.activityRequirements.get(activity);
        if (requirements == null) {
            return false;
        }
        for (Pair<MemoryModuleType<?>, MemoryStatus> requirement : requirements) {
            if (!this.m_21876_(requirement.getFirst(), requirement.getSecond())) {
                return false;
            }
        }
        return true;
    }

    private void setActiveActivity(Activity activity) {
        if (!this.activeActivities.contains(activity)) {
            for (Activity active : this.activeActivities) {
                if (active != activity) {
                    this.memoriesToEraseWhenStopped.getOrDefault(active, Set.of()).forEach(this::m_21936_);
                }
            }
            this.activeActivities.clear();
            this.activeActivities.addAll(this.coreActivities);
            this.activeActivities.add(activity);
        }
    }

    public static final class Provider<E extends LivingEntity> {
        private final Collection<? extends MemoryModuleType<?>> memoryTypes;
        private final Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes;

        Provider(Collection<? extends MemoryModuleType<?>> memoryTypes, Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes) {
            this.memoryTypes = memoryTypes;
            this.sensorTypes = sensorTypes;
        }

        /** A brain with the memories and one sensor of each type; the sensors' memories are registered too. */
        public Brain<E> m_22073_(Dynamic<?> ops) {
            // The saved data in the argument is ignored, so every brain starts with no memories.
            // Minecraft's provider decodes them.
            Brain<E> brain = new Brain<>(this.memoryTypes);
            for (SensorType<? extends Sensor<? super E>> type : this.sensorTypes) {
                Sensor<? super E> sensor = type.m_26827_();
                brain.registered.addAll(sensor.m_7163_());
                brain.sensors.add(sensor);
            }
            return brain;
        }
    }
}
