// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.ai.behavior.declarative;

import java.util.Optional;
import java.util.function.Function;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

/** Resolves to its value for an entity at a tick, or to null when a memory condition fails. */
public class BehaviorBuilder<E extends LivingEntity, M> {
    private final Resolver<E, M> resolver;

    private BehaviorBuilder(Resolver<E, M> resolver) {
        this.resolver = resolver;
    }

    public static <E extends LivingEntity> OneShot<E> m_258034_(Function<Instance<E>, ? extends BehaviorBuilder<E, Trigger<E>>> builder) {
        BehaviorBuilder<E, Trigger<E>> built = builder.apply(new Instance<>());
        return new OneShot<>() {
            @Override
            public boolean m_257808_(ServerLevel level, E entity, long gameTime) {
                Trigger<E> trigger = built.resolver.resolve(level, entity, gameTime);
                return trigger != null && trigger.m_257808_(level, entity, gameTime);
            }
        };
    }

    private static <E extends LivingEntity, U> BehaviorBuilder<E, MemoryAccessor<U>> memory(MemoryModuleType<U> memoryType, MemoryStatus status) {
        return new BehaviorBuilder<>((level, entity, gameTime) -> entity.m_6274_().m_21876_(memoryType, status) ? new MemoryAccessor<>(entity.m_6274_(), memoryType) : null);
    }

    private interface Resolver<E extends LivingEntity, M> {
        M resolve(ServerLevel level, E entity, long gameTime);
    }

    public static final class Instance<E extends LivingEntity> {
        public <U> BehaviorBuilder<E, MemoryAccessor<U>> m_257492_(MemoryModuleType<U> memoryType) {
            return memory(memoryType, MemoryStatus.REGISTERED);
        }

        public <U> BehaviorBuilder<E, MemoryAccessor<U>> m_257495_(MemoryModuleType<U> memoryType) {
            return memory(memoryType, MemoryStatus.VALUE_PRESENT);
        }

        public <U> BehaviorBuilder<E, MemoryAccessor<U>> m_258080_(MemoryModuleType<U> memoryType) {
            return memory(memoryType, MemoryStatus.VALUE_ABSENT);
        }

        public <U> Optional<U> m_257828_(MemoryAccessor<U> accessor) {
            return accessor.value();
        }

        /**
         * Only groups of one, three, four and five exist in this stub, while Minecraft's builder
         * takes groups of any size up to sixteen.
         */
        public <A> P1<E, A> group(BehaviorBuilder<E, A> a) {
            return new P1<>(a);
        }

        public <A, B, C> P3<E, A, B, C> group(BehaviorBuilder<E, A> a, BehaviorBuilder<E, B> b, BehaviorBuilder<E, C> c) {
            return new P3<>(a, b, c);
        }

        public <A, B, C, D> P4<E, A, B, C, D> group(BehaviorBuilder<E, A> a, BehaviorBuilder<E, B> b, BehaviorBuilder<E, C> c, BehaviorBuilder<E, D> d) {
            return new P4<>(a, b, c, d);
        }

        public <A, B, C, D, F> P5<E, A, B, C, D, F> group(BehaviorBuilder<E, A> a, BehaviorBuilder<E, B> b, BehaviorBuilder<E, C> c, BehaviorBuilder<E, D> d, BehaviorBuilder<E, F> f) {
            return new P5<>(a, b, c, d, f);
        }
    }

    public record P1<E extends LivingEntity, A>(BehaviorBuilder<E, A> a) {
        public <R> BehaviorBuilder<E, R> apply(Instance<E> instance, Function<A, R> function) {
            return new BehaviorBuilder<>((level, entity, time) -> {
                A va = this.a.resolver.resolve(level, entity, time);
                return va == null ? null : function.apply(va);
            });
        }
    }

    public record P3<E extends LivingEntity, A, B, C>(BehaviorBuilder<E, A> a, BehaviorBuilder<E, B> b, BehaviorBuilder<E, C> c) {
        public <R> BehaviorBuilder<E, R> apply(Instance<E> instance, Function3<A, B, C, R> function) {
            return new BehaviorBuilder<>((level, entity, time) -> {
                A va = this.a.resolver.resolve(level, entity, time);
                B vb = this.b.resolver.resolve(level, entity, time);
                C vc = this.c.resolver.resolve(level, entity, time);
                return va == null || vb == null || vc == null ? null : function.apply(va, vb, vc);
            });
        }
    }

    public record P4<E extends LivingEntity, A, B, C, D>(BehaviorBuilder<E, A> a, BehaviorBuilder<E, B> b, BehaviorBuilder<E, C> c, BehaviorBuilder<E, D> d) {
        public <R> BehaviorBuilder<E, R> apply(Instance<E> instance, Function4<A, B, C, D, R> function) {
            return new BehaviorBuilder<>((level, entity, time) -> {
                A va = this.a.resolver.resolve(level, entity, time);
                B vb = this.b.resolver.resolve(level, entity, time);
                C vc = this.c.resolver.resolve(level, entity, time);
                D vd = this.d.resolver.resolve(level, entity, time);
                return va == null || vb == null || vc == null || vd == null ? null : function.apply(va, vb, vc, vd);
            });
        }
    }

    public record P5<E extends LivingEntity, A, B, C, D, F>(BehaviorBuilder<E, A> a, BehaviorBuilder<E, B> b, BehaviorBuilder<E, C> c, BehaviorBuilder<E, D> d, BehaviorBuilder<E, F> f) {
        public <R> BehaviorBuilder<E, R> apply(Instance<E> instance, Function5<A, B, C, D, F, R> function) {
            return new BehaviorBuilder<>((level, entity, time) -> {
                A va = this.a.resolver.resolve(level, entity, time);
                B vb = this.b.resolver.resolve(level, entity, time);
                C vc = this.c.resolver.resolve(level, entity, time);
                D vd = this.d.resolver.resolve(level, entity, time);
                F vf = this.f.resolver.resolve(level, entity, time);
                return va == null || vb == null || vc == null || vd == null || vf == null ? null : function.apply(va, vb, vc, vd, vf);
            });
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
