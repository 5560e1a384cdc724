/*
 * Checks two damage rules that the mod applies to players. A creative player refuses the mod's
 * blast damage but still takes 5 from a vanilla source. The PlayerProtect config scales the hits
 * between a player and an Ashes wolf, measured in both directions with protection off and then on
 * and compared as ratios.
 */
package com.Lanlemex.ashes.server.commons.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSourceInject;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;
import com.Lanlemex.ashes.server.config.AMConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;

class EventHandlerTest {
    @Test
    void ashesDamageNeverReachesACreativePlayer() {
        TestRegistries.fill();
        ServerLevel level = new ServerLevel(null);
        // Overriding the creative check makes this player count as creative without any game-mode
        // setup.
        ServerPlayer creative = new ServerPlayer(level) {
            @Override
            public boolean m_7500_() {
                return true;
            }
        };

        // The level's damage sources are cast to the mod's IDamageSourceInject to reach the added
        // blast source; the hurt call returns false and health stays at 20.
        assertFalse(creative.m_6469_(((IDamageSourceInject) level.m_269111_()).ashes$BlastDamage(), 5.0F));
        assertEquals(20.0F, creative.m_21223_());
        assertTrue(creative.m_6469_(level.m_269111_().m_269264_(), 5.0F));
        assertEquals(15.0F, creative.m_21223_());
    }

    @Test
    void protectModeCutsAnAshesMobsHitOnAPlayerAndRaisesAPlayersHitOnItOnce() {
        TestRegistries.fill();
        float[] playerLost = new float[2];
        float[] wolfLost = new float[2];
        for (int protect = 0; protect < 2; protect++) {
            // Run 0 is the baseline with PlayerProtect off and run 1 has it on. Each run uses a
            // new level, player and wolf, so invulnerability from the first run's hits cannot
            // carry over.
            AMConfig.PlayerProtect = protect == 1;
            ServerLevel level = new ServerLevel(null);
            ServerPlayer player = new ServerPlayer(level);
            level.m_7967_(player);
            LivingEntity wolf = ModEntities.ASHES_WOLF.get().m_20615_(level);
            level.m_7967_(wolf);
            float wolfHealth = wolf.m_21223_();
            player.m_6469_(level.m_269111_().m_269333_(wolf), 10.0F);
            wolf.m_6469_(level.m_269111_().m_269075_(player), 10.0F);
            playerLost[protect] = 20.0F - player.m_21223_();
            wolfLost[protect] = wolfHealth - wolf.m_21223_();
        }
        // The static config is left on after the loop rather than off as the first run left it.
        AMConfig.PlayerProtect = true;
        // Ratios cancel out whatever the base hit does. For example, a loss of 10 with protection
        // off and 7 with it on gives 0.7, a 30% cut, and the wolf's loss rises by 20%.
        assertEquals(0.7F, playerLost[1] / playerLost[0], 1.0E-3F);
        assertEquals(1.2F, wolfLost[1] / wolfLost[0], 1.0E-3F);
    }
}
