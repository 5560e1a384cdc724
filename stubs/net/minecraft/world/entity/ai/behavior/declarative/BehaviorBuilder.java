// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior.declarative;

import java.util.Optional;
import java.util.function.Function;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class BehaviorBuilder<E extends LivingEntity, M> {
    public static <E extends LivingEntity> OneShot<E> m_258034_(Function<Instance<E>, ? extends BehaviorBuilder<E, Trigger<E>>> builder) {
        return new OneShot<>();
    }

    public static final class Instance<E extends LivingEntity> {
        public <U> BehaviorBuilder<E, MemoryAccessor<U>> m_257492_(MemoryModuleType<U> memoryType) {
            return new BehaviorBuilder<>();
        }

        public <U> BehaviorBuilder<E, MemoryAccessor<U>> m_257495_(MemoryModuleType<U> memoryType) {
            return new BehaviorBuilder<>();
        }

        public <U> BehaviorBuilder<E, MemoryAccessor<U>> m_258080_(MemoryModuleType<U> memoryType) {
            return new BehaviorBuilder<>();
        }

        public <U> Optional<U> m_257828_(MemoryAccessor<U> accessor) {
            return Optional.empty();
        }

        public <A> P1<E, A> group(BehaviorBuilder<E, A> a) {
            return new P1<>();
        }

        public <A, B, C> P3<E, A, B, C> group(BehaviorBuilder<E, A> a, BehaviorBuilder<E, B> b, BehaviorBuilder<E, C> c) {
            return new P3<>();
        }

        public <A, B, C, D> P4<E, A, B, C, D> group(BehaviorBuilder<E, A> a, BehaviorBuilder<E, B> b, BehaviorBuilder<E, C> c, BehaviorBuilder<E, D> d) {
            return new P4<>();
        }

        public <A, B, C, D, F> P5<E, A, B, C, D, F> group(BehaviorBuilder<E, A> a, BehaviorBuilder<E, B> b, BehaviorBuilder<E, C> c, BehaviorBuilder<E, D> d, BehaviorBuilder<E, F> f) {
            return new P5<>();
        }
    }

    public static final class P1<E extends LivingEntity, A> {
        public <R> BehaviorBuilder<E, R> apply(Instance<E> instance, Function<A, R> function) {
            return new BehaviorBuilder<>();
        }
    }

    public static final class P3<E extends LivingEntity, A, B, C> {
        public <R> BehaviorBuilder<E, R> apply(Instance<E> instance, Function3<A, B, C, R> function) {
            return new BehaviorBuilder<>();
        }
    }

    public static final class P4<E extends LivingEntity, A, B, C, D> {
        public <R> BehaviorBuilder<E, R> apply(Instance<E> instance, Function4<A, B, C, D, R> function) {
            return new BehaviorBuilder<>();
        }
    }

    public static final class P5<E extends LivingEntity, A, B, C, D, F> {
        public <R> BehaviorBuilder<E, R> apply(Instance<E> instance, Function5<A, B, C, D, F, R> function) {
            return new BehaviorBuilder<>();
        }
    }

    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }

    public interface Function4<A, B, C, D, R> {
        R apply(A a, B b, C c, D d);
    }

    public interface Function5<A, B, C, D, F, R> {
        R apply(A a, B b, C c, D d, F f);
    }
}
