/*
 * Tests the fog colour picker opened from the menu's colour button. Dragging a slider and pressing
 * Done writes that channel of the surface fog colour and returns to the menu. Cancel and Escape
 * also return but leave the colour as it was. The hex helpers accept # and six hex digits in
 * either case and give a negative result for anything else.
 */
package com.wellazo.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellazo.GameTest;
import com.wellazo.config.WellaZoConfig;

import org.junit.jupiter.api.Test;

/** The picker's panel is 220x150 at (103, 45): sliders from x 123 to 315 at y 71, 93 and 115; Cancel at x 199 and Done at x 259, y 171. */
class GuiColorPickerTest extends GameTest {

    @Test
    void pickerOpensOnTheColourDoneAppliesItAndCancelOrEscapeDoNot() throws Exception {
        run("/fog menu", "tick 2", "click 180 115", "tick 1");
        assertTrue(run("screen").contains("text #D9D9E0\n"));
        // The drag from x 200 to 100 goes past the red slider's left end at 123 and gives red 0;
        // the click at 280 180 hits Done.
        run("drag 200 75 100 75", "click 280 180", "tick 1");
        assertTrue(mc.field_71462_r instanceof GuiFogMenu);
        assertEquals(0f, WellaZoConfig.surfaceFogColorR);
        assertTrue(run("screen").contains("field 53 108 114 18 #00D9E0\n"));
        // Both drags pass the right end at 315 and would raise green and blue to full, but Cancel
        // at 220 and Escape discard them.
        run("click 180 115", "drag 200 97 400 97", "click 220 180");
        run("click 180 115", "drag 200 119 400 119", "key ESCAPE");
        assertTrue(mc.field_71462_r instanceof GuiFogMenu);
        assertEquals(0xD9 / 255f, WellaZoConfig.surfaceFogColorG);
        assertEquals(0xE0 / 255f, WellaZoConfig.surfaceFogColorB);
        // This is the menu's Done, which writes the config that config() reads.
        run("click 360 215");
        assertTrue(config().contains("surfaceFogColorR=0.0\n"));
    }

    @Test
    void hexTextIsHashAndSixDigitsInEitherCase() {
        assertEquals("#0A0B0C", GuiColorPicker.toHex(0x0A0B0C));
        assertEquals(0x12AB56, GuiColorPicker.parseHex("#12ab56"));
        assertEquals(0x12AB56, GuiColorPicker.parseHex("12AB56"));
        for (String partial : new String[] {"", "#", "#12", "#12AB5", "#12AB567", "#12AG56", "##12AB5"}) {
            assertTrue(GuiColorPicker.parseHex(partial) < 0, partial);
        }
    }
}
