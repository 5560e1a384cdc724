// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    public static HitResult m_278158_(Entity p_278228_, Predicate<Entity> p_278315_) {
        Vec3 end = p_278228_.m_20182_().m_82549_(p_278228_.m_20184_());
        return new HitResult(end) {
            public HitResult.Type m_6662_() {
                return HitResult.Type.MISS;
            }
        };
    }

    public static void m_37284_(Entity p_37285_, float p_37286_) {
    }
}
