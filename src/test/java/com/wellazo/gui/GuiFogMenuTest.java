/*
 * Works through the five-page fog menu with scripted clicks, drags and typing, and checks each
 * control against the config fields. It covers the density slider, the toggles, the particle count
 * and the colour field on the fog page. It also covers unit conversions on the other pages, number
 * fields given bad text and when they commit, and Reset all, Done and Escape saving.
 */
package com.wellazo.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellazo.GameTest;
import com.wellazo.config.WellaZoConfig;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The menu's panel is 380x224 at (23, 8) on the 427x240 screen; its footer row is at y 208. The
 * menu reopens on the page last shown, so each test starts by going to the page it needs.
 */
class GuiFogMenuTest extends GameTest {

    @BeforeEach
    void openMenu() throws Exception {
        run("/fog menu", "tick 2");
    }

    /** Moves the page by the footer arrows (← at x 31, → at x 55) and returns the new page's title. */
    private String page(String arrow) throws Exception {
        // 40 and 60 fall on the back and forward arrows; the extra tick lets the new page draw
        // before the screen text is read.
        run("click " + (arrow.equals("<") ? 40 : 60) + " 215", "tick 1");
        String screen = run("tick 1", "screen");
        // 15 is the length of "text WellaZo - ", so this takes the rest of that screen line, e.g.
        // "Fog (1/5)".
        return screen.substring(screen.indexOf("text WellaZo - ") + 15, screen.indexOf('\n', screen.indexOf("text WellaZo - ")));
    }

    private void toPage(String title) throws Exception {
        // There are at most five forward moves, a full lap of five pages, so every title is
        // reached even from its own page; a title that matches nothing ends back on the starting
        // page.
        for (int i = 0; i < 5 && !page(">").equals(title); i++) {
        }
    }

    @Test
    void fogPageSetsDensityTogglesParticlesAndColours() throws Exception {
        toPage("Fog (1/5)");
        run("drag 60 50 120 50");
        assertEquals(0.5f, WellaZoConfig.fogDensity);
        // The first click turns island mode on and the second turns particles off.
        run("click 250 50", "click 60 80");
        assertTrue(WellaZoConfig.islandModeEnabled);
        assertFalse(WellaZoConfig.fogParticlesEnabled);
        setField(250, 80, "999");
        // 999 is stored as 500, so counts typed above that are held at 500.
        assertEquals(500, WellaZoConfig.fogParticlesAmount);
        // The hex field previews a complete colour at once, before Enter.
        run("click 60 115", "key BACK", "key BACK", "key BACK", "key BACK", "key BACK", "key BACK", "key BACK", "type #12");
        assertEquals(0.85f, WellaZoConfig.surfaceFogColorR);
        // Typing "3456" completes #123456, so red becomes 0x12/255 and blue 0x56/255.
        run("type 3456");
        assertEquals(0x12 / 255f, WellaZoConfig.surfaceFogColorR);
        assertEquals(0x56 / 255f, WellaZoConfig.surfaceFogColorB);
        run("click 180 115", "tick 1");
        assertTrue(mc.field_71462_r instanceof GuiColorPicker);
    }

    @Test
    void otherPagesStoreSecondsAsTicksAndPercentAsFractionsAndArrowsWrap() throws Exception {
        toPage("Fog (1/5)");
        assertEquals("Torch & Music (5/5)", page("<"));
        setField(60, 80, "30");
        // 30 seconds at 20 ticks a second is 600 ticks.
        assertEquals(600, WellaZoConfig.musicMinIntervalTicks);
        setField(250, 50, "1");
        assertEquals(0.0005f, WellaZoConfig.torchChance, 1e-9f);
        assertEquals("Fog (1/5)", page(">"));
        assertEquals("Lost Steve (2/5)", page(">"));
        setField(60, 105, "40");
        // 40 percent is stored as the fraction 0.4.
        assertEquals(0.4f, WellaZoConfig.wraithFoggyRunShare, 1e-6f);
        setField(250, 50, "99999");
        // The typed 99999 is stored as 144000 ticks, so this field is capped.
        assertEquals(144000, WellaZoConfig.wraithNormalAvgTicks);
        assertEquals("Foggy Day (3/5)", page(">"));
        setField(60, 80, "65");
        assertEquals(0.65f, WellaZoConfig.foggyDayMinDensity, 1e-6f);
        assertEquals("Spooky Effects (4/5)", page(">"));
        setField(250, 50, "12,5");
        // A decimal comma is accepted: 12,5 is read as 12.5 seconds, which is 250 ticks.
        assertEquals(250, WellaZoConfig.spookyMinCooldownTicks);
    }

    @Test
    void numberFieldKeepsTheValueForTextThatIsNoNumberAndCommitsOnLeaving() throws Exception {
        toPage("Lost Steve (2/5)");
        setField(60, 50, "1.2.3");
        assertEquals(3600, WellaZoConfig.wraithNormalMinGapTicks);
        setField(60, 50, "abc");
        assertEquals(3600, WellaZoConfig.wraithNormalMinGapTicks);
        // The field still shows 180, which is 3600 ticks divided by 20, in seconds.
        assertTrue(run("tick 1", "screen").contains("field 31 44 178 18 180\n"));
        // Typed text reaches the config when another field is clicked, with no Enter.
        run("click 60 50", "key BACK", "key BACK", "key BACK", "type 60", "click 250 50");
        assertEquals(1200, WellaZoConfig.wraithNormalMinGapTicks);
    }

    @Test
    void resetAllRestoresDefaultsAndDoneOrEscapeSavesTheConfig() throws Exception {
        toPage("Fog (1/5)");
        // 290 215 is Reset all, which puts the density back to its default of 0.25 while the menu
        // stays open.
        run("drag 60 50 120 50", "click 290 215", "tick 1");
        assertEquals(0.25f, WellaZoConfig.fogDensity);
        run("tick 1", "drag 60 50 120 50", "click 360 215");
        assertNull(mc.field_71462_r);
        assertTrue(config().contains("fogDensity=0.5\n"));
        // Dragging to x 20 takes the slider to 0, and Escape saves this value just as Done does.
        run("/fog menu", "tick 2", "drag 60 50 20 50", "key ESCAPE");
        assertTrue(config().contains("fogDensity=0.0\n"));
    }
}
