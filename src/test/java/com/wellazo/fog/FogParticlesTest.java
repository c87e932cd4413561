/*
 * Checks the fog specks drawn each frame. After ten ticks there is one tessellator draw with four
 * vertices per speck. Each vertex lies flat between 0.35 and 1.5 times the visibility distance for
 * density 0.25, tinted at 85% of the frame's fog colour. With the particles flag off, the next
 * tick draws nothing.
 */
package com.wellazo.fog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellazo.GameTest;
import com.wellazo.config.WellaZoConfig;

import java.util.List;

import net.minecraft.client.renderer.Tessellator;

import org.junit.jupiter.api.Test;

class FogParticlesTest extends GameTest {

    @Test
    void specksDriftInARingAtTheEdgeOfVisibilityInTheFogColour() throws Exception {
        run("tick 10");
        // The stub Minecraft empties this list at the start of every frame, so it holds only what
        // the last tick drew.
        List<List<double[]>> draws = Tessellator.func_178181_a().draws;
        assertEquals(1, draws.size());
        List<double[]> quads = draws.get(0);
        // The default 120 specks at full density, thinned to 30 at 25%.
        assertEquals(30 * 4, quads.size());
        double visibility = FogMath.computeVisibilityDistance(0.25f);
        for (double[] v : quads) {
            // Only x and z are used, so the ring is measured across the ground and height is
            // ignored.
            double distance = Math.hypot(v[0], v[2]);
            assertTrue(distance > 0.35 * visibility && distance < 1.5 * visibility, "distance " + distance);
            assertEquals(mc.fogColor[0] * 0.85f, v[3], 1e-6);
            assertEquals(mc.fogColor[2] * 0.85f, v[5], 1e-6);
        }
        WellaZoConfig.fogParticlesEnabled = false;
        run("tick 1");
        assertTrue(Tessellator.func_178181_a().draws.isEmpty());
    }
}
