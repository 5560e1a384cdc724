package com.Lanlemex.ashes.server.commons.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Lanlemex.ashes.server.api.damageSource.IDamageSourceInject;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class EventHandlerTest {
    @Test
    void ashesDamageNeverReachesACreativePlayer() {
        TestRegistries.fill();
        ServerLevel level = new ServerLevel(null);
        ServerPlayer creative = new ServerPlayer(level) {
            @Override
            public boolean m_7500_() {
                return true;
            }
        };

        assertFalse(creative.m_6469_(((IDamageSourceInject) level.m_269111_()).ashes$BlastDamage(), 5.0F));
        assertEquals(20.0F, creative.m_21223_());
        assertTrue(creative.m_6469_(level.m_269111_().m_269264_(), 5.0F));
        assertEquals(15.0F, creative.m_21223_());
    }
}
