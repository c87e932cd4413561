/*
 * Checks the fog handler and the mod's sounds through the example's fog, frame and music commands.
 * Density uses EXP2 with the larger of the config and the foggy-day strength, and debug magenta
 * overrides it. The colour blends toward a surface or cave colour and tints at sunset, and a foggy
 * day darkens the screen by day. Music keeps a configured gap, and spooky effects play in survival
 * unless switched off.
 */
package com.wellazo.fog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellazo.GameTest;
import com.wellazo.config.WellaZoConfig;

import java.util.List;

import net.minecraft.client.renderer.Tessellator;

import org.junit.jupiter.api.Test;

class FogHandlerTest extends GameTest {

    @Test
    void densityIsExp2FromTheLargerOfConfigAndFoggyDayAndMagentaInDebug() throws Exception {
        // The default fogDensity of 0.25 gives a GL density of 0.0429.
        assertTrue(run("tick 1", "fog").startsWith("fog on mode EXP2 density 0.0429 "));
        FoggyDayManager.applyClientState(true, 0.65f);
        // A foggy day of 0.65 is above the config's 0.25 and raises the density to 0.1716.
        assertTrue(run("tick 1", "fog").startsWith("fog on mode EXP2 density 0.1716"));
        WellaZoConfig.fogDensity = 1f;
        // The config at 1 now exceeds the foggy day and gives 0.25.
        assertTrue(run("tick 1", "fog").startsWith("fog on mode EXP2 density 0.2500"));
        FogHandler.debugMagentaFog = true;
        // Debug magenta sets the colour to 1, 0, 1 and the density to 0.15.
        assertEquals("fog on mode EXP2 density 0.1500 colour 1.000 0.000 1.000\n", run("tick 1", "fog"));
        FogHandler.debugMagentaFog = false;
        FoggyDayManager.applyClientState(false, 0.65f);
        WellaZoConfig.fogDensity = 0f;
        // With no foggy day and a density of 0, the mode reads LINEAR instead of EXP2.
        assertTrue(run("tick 1", "fog").startsWith("fog on mode LINEAR"));
    }

    @Test
    void colourBlendsTowardSurfaceOrCaveColourWithSunsetTint() throws Exception {
        WellaZoConfig.fogDensity = 1f;
        assertEquals("colour 0.850 0.850 0.880\n", colour(run("tick 1", "fog")));
        // Below the surface at y 50, 40 ticks bring the colour to the cave colour; on the surface
        // it was the pale surface colour.
        run("tp 0.5 50 0.5", "tick 40");
        assertEquals("colour 0.020 0.020 0.030\n", colour(run("fog")));
        WellaZoConfig.fogDensity = 0.5f;
        run("tp 0.5 64 0.5", "tick 40", "time 6000", "tick 1");
        float[] noon = mc.fogColor.clone();
        // At time 12000 red rises and blue falls compared with the noon colour.
        run("time 12000", "tick 1");
        assertTrue(mc.fogColor[0] > noon[0] && mc.fogColor[2] < noon[2]);
    }

    private static String colour(String fog) {
        return fog.substring(fog.indexOf("colour"));
    }

    @Test
    void foggyDayDarkensTheScreenByDayOnly() throws Exception {
        WellaZoConfig.fogParticlesEnabled = false;
        run("tick 1"); // the state sent at login arrives
        FoggyDayManager.applyClientState(true, 0.7f);
        run("time 6000", "tick 1");
        // A single draw of four vertices, one quad, with alpha 0.3 at index 6 for a foggy day of
        // 0.7 and red 0 at index 3.
        List<List<double[]>> draws = Tessellator.func_178181_a().draws;
        assertEquals(1, draws.size());
        assertEquals(4, draws.get(0).size());
        assertEquals(0.3, draws.get(0).get(0)[6], 1e-6);
        assertEquals(0.0, draws.get(0).get(0)[3]);
        // At time 18000 no quad is drawn.
        run("time 18000", "tick 1");
        assertTrue(Tessellator.func_178181_a().draws.isEmpty());
    }

    @Test
    void musicTracksAreSpacedByTheConfiguredGapAndZeroTurnsItOff() throws Exception {
        // With a 20 tick gap, a track 19 ticks after the last is suppressed and one at 20 ticks
        // plays; a gap of 0 lets every request play.
        WellaZoConfig.musicMinIntervalTicks = 20;
        assertTrue(run("music").endsWith(" played\n"));
        assertTrue(run("tick 19", "music").endsWith(" suppressed\n"));
        assertTrue(run("tick 1", "music").endsWith(" played\n"));
        WellaZoConfig.musicMinIntervalTicks = 0;
        assertTrue(run("music").endsWith(" played\n"));
    }

    @Test
    void spookyEffectsPlayInFogButNotInCreativeOrWhenSwitchedOff() throws Exception {
        // Chance 1 and a fixed 20 tick cooldown make an effect due every 20 ticks, so 2000 ticks
        // should include each kind listed.
        WellaZoConfig.spookyBaseChance = 1f;
        WellaZoConfig.spookyMinCooldownTicks = 20;
        WellaZoConfig.spookyMaxCooldownTicks = 20;
        String effects = run("tick 2000");
        for (String effect : new String[] {"ambient.cave AMBIENT", "entity.zombie.ambient HOSTILE", "particle SMOKE_NORMAL", "block.grass.step PLAYERS"}) {
            assertTrue(effects.contains(effect), effect);
        }
        run("gamemode creative", "tick 200"); // footsteps already queued still finish
        // After the queued steps have finished, creative mode plays nothing more.
        assertEquals("", run("tick 200"));
        run("gamemode survival");
        // Switched off, the effects stay silent in survival too.
        WellaZoConfig.spookyEffectsEnabled = false;
        assertEquals("", run("tick 200"));
    }
}
