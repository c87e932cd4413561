/*
 * Checks how the fog menu opens. The /fog menu chat command opens it on the second tick after, not
 * the first, and a second request waits until the open menu has closed. The key binding opens it
 * only once the player has bound it, and /fog with any other argument answers with a usage line in
 * chat.
 */
package com.wellazo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellazo.GameTest;
import com.wellazo.gui.GuiFogMenu;

import org.junit.jupiter.api.Test;

class FogMenuKeybindTest extends GameTest {

    @Test
    void fogMenuCommandOpensTheMenuTwoTicksLater() throws Exception {
        run("/fog menu", "tick 1");
        assertNull(mc.field_71462_r);
        run("tick 1");
        assertTrue(mc.field_71462_r instanceof GuiFogMenu);
        assertTrue(run("screen").contains("text WellaZo - Fog (1/5)"));
        assertEquals("[chat] Usage: /fog menu\n", run("/fog foo"));
    }

    @Test
    void openWaitsForAnOpenScreenToClose() throws Exception {
        // The second request is made while the first menu is open. Once Escape closes it, the menu
        // opens again two ticks later, so the output ends with the close followed by the reopened
        // screen.
        run("/fog menu", "tick 2", "/fog menu", "tick 5");
        assertTrue(run("key ESCAPE", "tick 2").endsWith("screen closed\nscreen GuiFogMenu\n"));
    }

    @Test
    void theKeyIsUnboundUntilThePlayerBindsIt() throws Exception {
        run("key F");
        assertNull(mc.field_71462_r);
        assertEquals("bound Open Fog Menu (WellaZo) to F\n", run("bind Open Fog Menu F"));
        run("key F");
        assertTrue(mc.field_71462_r instanceof GuiFogMenu);
    }
}
