package com.Lanlemex.ashes.server.commons.entity.mob;

import com.Lanlemex.ashes.server.commons.entity.projectile.AshesGlowBall;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.TestLevel;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import org.junit.jupiter.api.Test;
import java.util.List;

class ScratchRoamerTest {
    @Test
    void scratch() {
        TestRegistries.fill();
        for (var type : List.<net.minecraft.world.entity.EntityType<? extends Mob>>of(ModEntities.ASHES_ROAMER.get(), ModEntities.ASHES_WOLF.get(), ModEntities.ASHES_ALLAY.get())) {
            TestLevel level = new TestLevel();
            ServerPlayer p = new ServerPlayer(level);
            p.m_6034_(8, 0, 0);
            level.m_7967_(p);
            Mob r = type.m_20615_(level);
            level.m_7967_(r);
            r.m_6469_(level.m_269111_().m_269075_(p), 1f);
            int at = -1; String err = "";
            for (int i = 0; i < 400 && at < 0; i++) {
                try { r.m_8119_(); } catch (Throwable t) { err = t + " " + t.getStackTrace()[0]; break; }
                if (!level.m_45976_(AshesGlowBall.class, r.m_20191_().m_82400_(50)).isEmpty() || p.m_21223_() < 20) at = i;
            }
            System.out.println("R " + type + " target=" + r.m_5448_() + " at=" + at + " ph=" + p.m_21223_() + " pos=" + r.m_20182_() + " " + err);
        }
    }
}
