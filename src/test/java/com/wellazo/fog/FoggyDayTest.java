/*
 * Checks when foggy days come and how strong their fog is. The helper crosses midnight by setting
 * the time to 23990 and ticking 20 times, which passes 24000. With a fixed three-day interval the
 * fog begins on the third midnight. It fades in after the day starts, holds its raw density at
 * noon, fades toward the end of the day and stops at the next midnight. Forcing a day restarts the
 * count, and the server's state replaces whatever the client holds.
 */
package com.wellazo.fog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellazo.GameTest;
import com.wellazo.config.WellaZoConfig;

import org.junit.jupiter.api.Test;

class FoggyDayTest extends GameTest {

    /** Runs the world through the next midnight. */
    private void nextDay() throws Exception {
        run("time 23990", "tick 20");
    }

    @Test
    void foggyDaysComeEveryFewDaysAndFadeInAndOut() throws Exception {
        WellaZoConfig.foggyDayMinIntervalDays = 3;
        WellaZoConfig.foggyDayMaxIntervalDays = 3;
        WellaZoConfig.foggyDayMinDensity = 0.64f;
        WellaZoConfig.foggyDayMaxDensity = 0.64f;
        // Min and max are both 3 and both densities are 0.64, so the day and the density are fixed
        // rather than random.
        nextDay();
        nextDay();
        assertFalse(FoggyDayManager.isFoggyDay());
        nextDay();
        assertTrue(FoggyDayManager.isFoggyDay());
        assertEquals(0.64f, FoggyDayManager.getRawDensity());
        run("time 249", "tick 1");
        // 0.16 is a quarter of the raw 0.64, so at this hour the fog is still fading in.
        assertEquals(0.16f, FoggyDayManager.getForcedDensity(mc.field_71441_e), 1e-6f);
        run("time 12000");
        assertEquals(0.64f, FoggyDayManager.getForcedDensity(mc.field_71441_e));
        run("time 23499", "tick 1");
        // 0.32 is half of 0.64, so near 23500 the fog is fading out before midnight.
        assertEquals(0.32f, FoggyDayManager.getForcedDensity(mc.field_71441_e), 1e-6f);
        nextDay();
        assertFalse(FoggyDayManager.isFoggyDay());
    }

    @Test
    void aForcedDayRestartsTheCountdownAndOffKeepsTheDensity() throws Exception {
        WellaZoConfig.foggyDayMinIntervalDays = 2;
        WellaZoConfig.foggyDayMaxIntervalDays = 2;
        nextDay();
        FoggyDayManager.forceFoggyDay(true);
        float density = FoggyDayManager.getRawDensity();
        // Only the interval was set here, so the density is drawn at random and must fall in [0.6,
        // 0.7).
        assertTrue(density >= 0.6f && density < 0.7f);
        nextDay();
        assertFalse(FoggyDayManager.isFoggyDay());
        FoggyDayManager.forceFoggyDay(false);
        assertEquals(density, FoggyDayManager.getRawDensity());
        nextDay();
        assertFalse(FoggyDayManager.isFoggyDay());
        // With a two-day interval, fog returns on the second midnight after the forced day ended.
        nextDay();
        assertTrue(FoggyDayManager.isFoggyDay());
    }

    /** In single player both sides share the manager: what the client holds is overwritten by what the server sends. */
    @Test
    void theStateIsSentToEachPlayerOnLoginAndToEveryClientOnChange() throws Exception {
        FoggyDayManager.applyClientState(true, 0.5f);
        run("tick 1");
        assertFalse(FoggyDayManager.isFoggyDay());
        WellaZoConfig.foggyDayMinIntervalDays = 1;
        WellaZoConfig.foggyDayMaxIntervalDays = 1;
        // An interval of 1 makes the very next midnight, reached by ticking from 23999, a foggy
        // one.
        run("time 23999", "tick 1");
        float density = FoggyDayManager.getRawDensity();
        FoggyDayManager.applyClientState(false, 0f);
        run("tick 1");
        assertTrue(FoggyDayManager.isFoggyDay());
        assertEquals(density, FoggyDayManager.getRawDensity());
    }
}
