// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function11;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function6;
import com.mojang.datafixers.util.Function9;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Each apply ignores its instance and function, so no record is built from fields, unlike
 * DataFixerUpper, which combines the fields with the function.
 */
public interface Products {
    final class P4<O, T1, T2, T3, T4> implements Products {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function4<T1, T2, T3, T4, O> function) {
            return new RecordCodecBuilder<>("", o -> o);
        }
    }

    final class P6<O, T1, T2, T3, T4, T5, T6> implements Products {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function6<T1, T2, T3, T4, T5, T6, O> function) {
            return new RecordCodecBuilder<>("", o -> o);
        }
    }

    final class P9<O, T1, T2, T3, T4, T5, T6, T7, T8, T9> implements Products {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, O> function) {
            return new RecordCodecBuilder<>("", o -> o);
        }
    }

    final class P11<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> implements Products {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function11<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, O> function) {
            return new RecordCodecBuilder<>("", o -> o);
        }
    }
}
