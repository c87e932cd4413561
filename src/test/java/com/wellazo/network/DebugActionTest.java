/*
 * Checks the actions on the menu's debug page. Without operator rights, each action only gives the
 * refusal line in chat. With rights, the spawn buttons place Lost Steve standing or running, the
 * Force buttons switch the foggy day on and off, and the footsteps and magenta fog buttons act on
 * the client. Server actions report in chat after a tick.
 */
package com.wellazo.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellazo.GameTest;
import com.wellazo.fog.FogHandler;
import com.wellazo.fog.FoggyDayManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The debug page: Spawn standing (31, 44), Spawn running (217, 44), Force ON (31, 76), Force OFF (217, 76), footsteps (31, 108), magenta fog (217, 108). */
class DebugActionTest extends GameTest {
    private static final String REFUSED = "[chat] [WellaZo] Operator permission required.\n";

    @BeforeEach
    void openDebugPage() throws Exception {
        run("/fog menu", "tick 2", "click 90 215", "tick 1");
    }

    @Test
    void serverActionsNeedOperatorRightsAndAnswerInChat() throws Exception {
        // The whole output is the refusal, so no spawn line was printed.
        assertEquals(REFUSED, run("click 60 50", "tick 1"));
        run("op on");
        String standing = run("click 60 50", "tick 1");
        assertTrue(standing.startsWith("spawn wellazo:lost_steve at 0.5 64.0 6.5\n"), standing);
        assertTrue(standing.endsWith("[chat] [WellaZo] Spawned Lost Steve (standing).\n"));
        assertTrue(run("click 250 50", "tick 1").contains("[chat] [WellaZo] Spawned Lost Steve (running).\n"));
        assertEquals("[chat] [WellaZo] Foggy day forced ON.\n", run("click 60 80", "tick 1"));
        assertTrue(FoggyDayManager.isFoggyDay());
        assertEquals("[chat] [WellaZo] Foggy day forced OFF.\n", run("click 250 80", "tick 1"));
        assertFalse(FoggyDayManager.isFoggyDay());
    }

    @Test
    void localActionsCheckOperatorRightsOnTheClient() throws Exception {
        // Local actions refuse within the click itself, with no tick needed.
        assertEquals(REFUSED, run("click 250 115"));
        // Even after 20 ticks the refusal is the only output, so no footstep sound played.
        assertEquals(REFUSED, run("click 60 115", "tick 20"));
        run("op on", "click 250 115");
        assertTrue(FogHandler.debugMagentaFog);
        assertTrue(run("tick 1", "screen").contains("button 217 108 178 18 Magenta fog: ON\n"));
        run("click 250 115");
        // The pattern must match all of the output: within 60 ticks, two to five grass step sounds
        // at 0.5 64.0 4.5 and nothing else.
        assertTrue(run("click 60 115", "tick 60").matches("(sound minecraft:block.grass.step PLAYERS at 0.5 64.0 4.5 .* played\n){2,5}"));
    }
}
