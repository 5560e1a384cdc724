/*
 * Throws ground blocks up as MiscFallingBlockEntity effects, either in a disc around a centre or
 * along a line, and gathers living entities in a cube or in an arc. The shatter methods pick
 * columns and search down each one for a block that passes a BlockState filter while the block
 * above fails m_280555_. From the block's distance to the centre or start they derive a lifetime,
 * a bounce and a tilt, then hand off to trySpawnFallingBlock. All randomness comes from the
 * level's f_46441_ source, so repeated calls give different results.
 */
package com.Lanlemex.ashes.server.util;

import com.Lanlemex.ashes.server.commons.entity.effect.MiscFallingBlockEntity;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class GroundShatterHelper {
    /**
     * Used when a caller passes a null filter, and always by spawnSingleShatter; it accepts a
     * state only when m_60795_ and m_155947_ are false and m_280555_ is true.
     */
    public static final Predicate<BlockState> DEFAULT_FILTER = state ->
            !state.m_60795_() && state.m_280555_() && !state.m_155947_();

    /**
     * 在环形范围内生成地面碎裂效果
     * @param level 服务器世界
     * @param center 中心点
     * @param radius 半径
     * @param baseBouncing 基础弹跳高度
     * @param lifeTime 生命周期
     * @param density 密度（0.0-1.0，越高越多）
     * @param filter 方块过滤器
     */
    public static void spawnRingShatter(ServerLevel level, Vec3 center, double radius,
                                        float baseBouncing, int lifeTime, float density,
                                        @Nullable Predicate<BlockState> filter) {
        if (level == null) return;

        // The 0.5 floor keeps the divisions by radius here and in createRandomRotation finite for
        // a zero or negative radius.
        radius = Math.max(0.5, radius);
        density = Mth.m_14036_(density, 0.01f, 1.0f);
        if (filter == null) filter = DEFAULT_FILTER;

        // Columns cover the square around the centre, floored and ceiled so partly covered columns
        // count; centre x 3.2 with radius 2 gives x from 1 to 6, and the distance test below trims
        // the square to a disc.
        int xFrom = (int) Math.floor(center.f_82479_ - radius);
        int xTo = (int) Math.ceil(center.f_82479_ + radius);
        int zFrom = (int) Math.floor(center.f_82481_ - radius);
        int zTo = (int) Math.ceil(center.f_82481_ + radius);

        for (int x = xFrom; x <= xTo; x++) {
            for (int z = zFrom; z <= zTo; z++) {
                // Density is tested per column before any block lookup: a column goes on only when
                // the m_188501_ draw is at most density, so lower density thins the disc and saves
                // searches.
                if (level.f_46441_.m_188501_() > density) continue;
                // The search starts at the centre's y cast to int and walks down at most six
                // blocks, so ground lying more than five blocks below the centre, or any ground
                // above it, is not found.
                BlockPos pos = findValidBlockPos(level, x, z, (int) center.f_82480_, filter);
                if (pos == null) continue;

                Vec3 blockCenter = new Vec3(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
                Vec3 centerToBlock = blockCenter.m_82546_(center);
                double distance = centerToBlock.m_165924_();
                // Distance is measured from the found block's centre, so a column inside the
                // square can still drop out here.
                if (distance > radius) continue;

                // The extra-lifetime bound grows with size but is never below 20; radius 10 gives
                // 30, and radius 4 gives 20.
                int maxExtra = Math.max(20, (int) (radius * 3));
                int actualLife = lifeTime + level.f_46441_.m_188503_(Math.max(1, maxExtra));
                double distanceToMax = radius - distance;
                // With radius 5 the factor is min(1/25, 0.1) = 0.04, so a block at distance 2.5
                // gets 0.04*(0.75+0.625) = 0.055 and bouncing = base + 0.1375, a rim block gets
                // base + 5*0.03 = base + 0.15, and the centre block gets base; below a radius of
                // about 3.16 the 0.1 cap takes over.
                double bounceExponent = Math.min(1.0 / (radius * radius), 0.1) * (0.75 + distanceToMax / radius * 1.25);
                float bouncing = (float) (baseBouncing + distance * bounceExponent);

                BlockState state = level.m_8055_(pos);
                // The state is read again because it is handed to the spawned entity.
                if (!filter.test(state)) continue;

                Quaternionf rotator = createRandomRotation(level, centerToBlock, distance, radius);
                // The speedMult of 1 sends every ring block down the rupture branch of
                // trySpawnFallingBlock.
                trySpawnFallingBlock(level, pos, state, rotator, actualLife, bouncing, 1.0f);
            }
        }
    }

    /**
     * 在线性范围内生成地面碎裂效果
     * @param level 服务器世界
     * @param start 起点
     * @param end 终点
     * @param baseBouncing 基础弹跳高度
     * @param lifeTime 生命周期
     * @param density 密度
     * @param filter 方块过滤器
     */
    public static void spawnLineShatter(ServerLevel level, Vec3 start, Vec3 end,
                                        float baseBouncing, int lifeTime, float density,
                                        @Nullable Predicate<BlockState> filter) {
        // Passes a speedMult of 1, which takes the rupture branch rather than the velocity branch.
        spawnLineShatter(level, start, end, baseBouncing, lifeTime, density, 1, filter);
    }


    /**
     * 在线性范围内生成地面碎裂效果
     * @param level 服务器世界
     * @param start 起点
     * @param end 终点
     * @param baseBouncing 基础弹跳高度
     * @param lifeTime 生命周期
     * @param density 密度
     * @param filter 方块过滤器
     */
    public static void spawnLineShatter(ServerLevel level, Vec3 start, Vec3 end,
                                        float baseBouncing, int lifeTime, float density,
                                        float speedMult, @Nullable Predicate<BlockState> filter) {
        if (level == null) return;

        density = Mth.m_14036_(density, 0.01f, 1.0f);
        if (filter == null) filter = DEFAULT_FILTER;

        Vec3 dir = end.m_82546_(start);
        double length = dir.m_82553_();
        // Lines shorter than 0.1 spawn nothing.
        if (length < 0.1) return;
        Vec3 unit = dir.m_82541_();

        // The sample count scales with length and density: length 8 at density 0.5 gives 10 points
        // with t running 0, 1/9 … 1, so both ends are sampled, while a single point sits at the
        // midpoint.
        int points = Math.max(1, (int) (length * density * 2.5));
        for (int i = 0; i < points; i++) {
            double t = points == 1 ? 0.5 : (double) i / (points - 1);
            Vec3 point = start.m_82549_(unit.m_82490_(t * length));
            int px = (int) Math.floor(point.f_82479_);
            int pz = (int) Math.floor(point.f_82481_);
            // Unlike the ring, each sample searches down from its own y, so a sloped start-to-end
            // line follows its own height.
            int py = (int) Math.floor(point.f_82480_);

            BlockPos pos = findValidBlockPos(level, px, pz, py, filter);
            if (pos == null) continue;

            BlockState state = level.m_8055_(pos);
            if (!filter.test(state)) continue;

            // The offset is taken from the start with y zeroed, so tilt and bounce grow with
            // horizontal distance from the start, and the line length, floored at 0.5, plays the
            // role of the ring radius.
            Vec3 centerToBlock = new Vec3(
                    pos.m_123341_() + 0.5 - start.f_82479_,
                    0,
                    pos.m_123343_() + 0.5 - start.f_82481_
            );
            double dist = centerToBlock.m_165924_();

            Quaternionf rotator = createRandomRotation(level, centerToBlock, dist, Math.max(0.5, length));
            // A block at the far end gets base + 0.3, and one at the start gets base.
            float bouncing = baseBouncing + (float) (dist / Math.max(0.5, length) * 0.3);
            // The extra-lifetime bound is twice the length and at least 1; length 8 gives a bound
            // of 16.
            int actualLife = lifeTime + level.f_46441_.m_188503_(Math.max(1, (int) (length * 2)));

            trySpawnFallingBlock(level, pos, state, rotator, actualLife, bouncing, speedMult);
        }
    }

    /**
     * 在线性范围内生成地面碎裂效果（通过角度和长度）
     * @param level 服务器世界
     * @param start 起点
     * @param yaw 偏航角（弧度）
     * @param length 长度
     * @param baseBouncing 基础弹跳高度
     * @param lifeTime 生命周期
     * @param density 密度
     * @param filter 方块过滤器
     */
    public static void spawnLineShatter(ServerLevel level, Vec3 start, float yaw, float length,
                                        float baseBouncing, int lifeTime, float density,
                                        @Nullable Predicate<BlockState> filter) {
        // Yaw is in radians, with cos for x and sin for z, so yaw 0 points along +x; the end keeps
        // the start's y, and the call goes through with a speedMult of 1.
        Vec3 direction = new Vec3(Math.cos(yaw) * length, 0, Math.sin(yaw) * length);
        Vec3 end = start.m_82549_(direction);
        spawnLineShatter(level, start, end, baseBouncing, lifeTime, density, filter);
    }

    /**
     * 生成单个碎裂方块
     * @param level 服务器世界
     * @param pos 方块位置
     * @param rotation 旋转角度
     * @param lifeTime 生命周期
     * @param bounce 弹跳高度
     */
    public static void spawnSingleShatter(ServerLevel level, BlockPos pos, Quaternionf rotation,
                                          int lifeTime, float bounce) {
        // There is no downward search and no check of the block above: only DEFAULT_FILTER at the
        // given position, and the effect spawns on top of it through the rupture branch.
        BlockState state = level.m_8055_(pos);
        if (!DEFAULT_FILTER.test(state)) return;

        trySpawnFallingBlock(level, pos, state, rotation, lifeTime, bounce, 1);
    }

    /**
     * 获取指定半径内的生物
     * @param level 世界
     * @param center 中心点
     * @param radius 半径
     * @param exclude 排除的实体
     * @return 符合条件的生物列表
     */
    public static List<LivingEntity> getLivingEntitiesInRadius(Level level, Vec3 center, double radius, @Nullable LivingEntity exclude) {
        // The box is a cube of half-size radius, so entities in its corners, up to radius*sqrt(3)
        // away, are included, and no spherical check follows.
        AABB aabb = new AABB(
                center.f_82479_ - radius, center.f_82480_ - radius, center.f_82481_ - radius,
                center.f_82479_ + radius, center.f_82480_ + radius, center.f_82481_ + radius
        );
        // Drops exclude by identity and any entity failing m_6084_ or passing m_5833_; a null
        // exclude drops no one.
        return level.m_6443_(LivingEntity.class, aabb,
                e -> e != exclude && e.m_6084_() && !e.m_5833_()
        );
    }

    /**
     * 获取指定扇形区域内的生物
     * @param level 世界
     * @param origin 扇形顶点
     * @param reference 参考实体（决定角度）
     * @param distance 最大距离
     * @param arcDeg 弧形角度（度）
     * @param offset 角度偏移
     * @param exclude 排除的实体
     * @return 符合条件的生物列表
     */
    public static List<LivingEntity> getLivingEntitiesInArc(Level level, Vec3 origin, LivingEntity reference,
                                                            float distance, float arcDeg, float offset,
                                                            @Nullable LivingEntity exclude) {
        // The search cube is one block larger than distance; the exact range test runs per
        // candidate below.
        double halfSize = distance + 1;
        AABB aabb = new AABB(
                origin.f_82479_ - halfSize, origin.f_82480_ - halfSize, origin.f_82481_ - halfSize,
                origin.f_82479_ + halfSize, origin.f_82480_ + halfSize, origin.f_82481_ + halfSize
        );
        List<LivingEntity> candidates = level.m_6443_(LivingEntity.class, aabb,
                e -> e != exclude && e.m_6084_() && !e.m_5833_()
        );

        return candidates.stream()
                .filter(e -> {
                    double dist = e.m_20182_().m_82557_(origin);
                    // dist is a squared distance, so it is compared with distance squared; 0.25 is
                    // 0.5 squared, so anything within half a block of origin is dropped.
                    if (dist > distance * distance || dist < 0.25) return false;
                    // The arc is judged from reference, not from origin, turned by offset
                    // degrees; like equalRelativeAngle, it spans arcDeg/1.5 on each side.
                    float angle = Mth.m_14177_(EntityUtils.arc.getTargetRelativeAngle(reference, e.m_20182_()) - offset);
                    return angle <= arcDeg / 1.5F && angle >= -(arcDeg / 1.5F);
                })
                .collect(Collectors.toList());
    }

    private static BlockPos findValidBlockPos(Level level, int x, int z, int y, Predicate<BlockState> filter) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, y, z);
        // Six positions are tried, from y down to y-5, stepping the cursor by (0, -1, 0); the
        // first whose state passes filter and whose block above fails m_280555_ is returned,
        // otherwise null.
        for (int offset = 0; offset < 6; offset++) {
            BlockState state = level.m_8055_(pos);
            if (filter.test(state) && !level.m_8055_(pos.m_7494_()).m_280555_()) {
                return pos.m_7949_();
            }
            pos.m_122184_(0, -1, 0);
        }
        return null;
    }

    @Nullable
    private static BlockState getValidBlockState(ServerLevel level, BlockPos pos, Predicate<BlockState> filter) {
        BlockState state = level.m_8055_(pos);
        if (filter.test(state) && !level.m_8055_(pos.m_7494_()).m_280555_()) {
            return state;
        }
        return null;
    }

    private static Quaternionf createRandomRotation(Level level, Vec3 centerToBlock, double distance, double radius) {
        Vec3 rotAxis = new Vec3(0, -1, 0).m_82537_(centerToBlock).m_82541_();
        Vector3f axis = new Vector3f((float) rotAxis.f_82479_, (float) rotAxis.f_82480_, (float) rotAxis.f_82481_);

        // With an m_188501_ draw of 0.5, a rim block tilts 15 degrees and the centre block 0; each
        // further 0.1 of the draw adds 1 degree.
        float angle = (float) (distance / radius * 15 + level.f_46441_.m_188501_() * 10 - 5);
        Quaternionf rotator = new Quaternionf().setAngleAxis(angle * (float) (Math.PI / 180), axis.x, axis.y, axis.z);

        Quaternionf extraX = new Quaternionf().setAngleAxis((level.f_46441_.m_188501_() * 12 - 6) * (float) (Math.PI / 180), 1, 0, 0);
        Quaternionf extraY = new Quaternionf().setAngleAxis((level.f_46441_.m_188501_() * 40 - 20) * (float) (Math.PI / 180), 0, 1, 0);
        Quaternionf extraZ = new Quaternionf().setAngleAxis((level.f_46441_.m_188501_() * 12 - 6) * (float) (Math.PI / 180), 0, 0, 1);

        // The jitter spans are 12, 40 and 12 degrees around X, Y and Z, centred on zero for a draw
        // of 0.5; the result is base*X*Y*Z, and reordering these products changes the final
        // rotation.
        rotator.mul(extraX);
        rotator.mul(extraY);
        rotator.mul(extraZ);

        return rotator;
    }

    private static double getValidBlockState(Level level, int x, int z, int y) {
        net.minecraft.core.BlockPos.MutableBlockPos pos = new net.minecraft.core.BlockPos.MutableBlockPos(x, y, z);
        BlockState originalState = level.m_8055_(pos);

        if (!originalState.m_60795_()) {
            if (!level.m_8055_(pos.m_7494_()).m_60795_()) {
                return pos.m_123342_() + 1;
            }
            return y;
        } else {
            for (int offset = 1; offset <= 3; offset++) {
                BlockState stateBelow = level.m_8055_(pos.m_6625_(offset));
                if (!stateBelow.m_60795_()) {
                    return pos.m_123342_() - offset;
                }
            }
        }
        return y;
    }

    private static void trySpawnFallingBlock(ServerLevel level, BlockPos pos, BlockState state,
                                             Quaternionf rotation, int lifeTime, float bounce, float speedMult) {
        // Only a speedMult above 1.01 launches the block with a velocity; the 1 passed by
        // spawnRingShatter, spawnSingleShatter and the shorter line overloads takes the rupture
        // branch.
        if (speedMult > 1.01f) {
            MiscFallingBlockEntity entity = new MiscFallingBlockEntity(
                    level,
                    pos.m_123341_() + 0.5,
                    pos.m_123342_() + 1,
                    pos.m_123343_() + 0.5,
                    state,
                    lifeTime
            );

            entity.setQuaternions(rotation);
            // Horizontal speed is (draw - 0.5) * 0.6 * speedMult per axis and vertical speed is
            // (0.2 + bounce*0.15) * speedMult, so bounce 1 with speedMult 2 gives vy 0.7.
            double vx = (level.f_46441_.m_188500_() - 0.5) * 0.6 * speedMult;
            double vz = (level.f_46441_.m_188500_() - 0.5) * 0.6 * speedMult;
            double vy = (0.2 + (double) bounce * 0.15) * speedMult;

            entity.m_20334_(vx, vy, vz);
            level.m_7967_(entity);
        } else {
            // Here bounce goes to the constructor negated, and the entity is placed on top of the
            // block, centred in x and z.
            MiscFallingBlockEntity entity = new MiscFallingBlockEntity(level, state, rotation, lifeTime, -bounce);
            entity.setAnimType(MiscFallingBlockEntity.BlockAnimType.SIMULATE_RUPTURE);
            entity.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);
            level.m_7967_(entity);
        }
    }
}
