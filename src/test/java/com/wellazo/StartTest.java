/*
 * Checks what loading the mod leaves behind, and that a second start in the same JVM resets the
 * mod's schedules. The first test counts the indented key=value lines of the written config, then
 * checks the key binding, the entity registration and its renderer. The second runs a world long
 * enough for a Steve and a torch and queues footsteps on a forced foggy day. It then starts again,
 * expecting the foggy day cleared and the first spawn and torch due at the same ticks as in a
 * fresh world.
 */
package com.wellazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellazo.client.FogMenuKeybind;
import com.wellazo.config.WellaZoConfig;
import com.wellazo.entity.EntityLostSteve;
import com.wellazo.entity.RenderLostSteve;
import com.wellazo.fog.FogHandler;
import com.wellazo.fog.FoggyDayManager;

import example.Game;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraftforge.fml.common.registry.EntityRegistry;

import org.junit.jupiter.api.Test;

class StartTest extends GameTest {

    @Test
    void loadingWritesEveryConfigKeyAndRegistersTheModsParts() throws Exception {
        // Matches each line that starts with whitespace followed by a word and "=", which is a key
        // inside a category block; 34 is the number of keys the config is expected to hold.
        Matcher keys = Pattern.compile("(?m)^\\s+\\w+=").matcher(config());
        int count = 0;
        while (keys.find()) count++;
        assertEquals(34, count);
        assertTrue(mc.keyBindings.contains(FogMenuKeybind.OPEN_MENU));
        assertTrue(EntityRegistry.isRegistered(EntityLostSteve.class));
        assertTrue(mc.renderManager.renderers.get(EntityLostSteve.class) instanceof RenderLostSteve);
    }

    /**
     * A minimum gap and average of 20 ticks, a torch chance of 1 and a 200 tick cooldown fix when
     * the first Steve and the first torch fall due.
     */
    private static void quickSchedules() {
        WellaZoConfig.wraithNormalMinGapTicks = WellaZoConfig.wraithNormalAvgTicks = 20;
        WellaZoConfig.torchChance = 1f;
        WellaZoConfig.torchMinCooldownTicks = 200;
    }

    @Test
    void eachWorldStartResetsTheSchedules() throws Exception {
        quickSchedules();
        run("tick 300"); // a Steve and a torch, so the new world's time 1 lies before both
        FoggyDayManager.forceFoggyDay(true);
        FogHandler.debugTriggerFootsteps(mc);
        run("tick 1"); // the next step falls due after time 301
        // The new game replaces the game field, so run drives it; mc still refers to the first
        // start's client.
        game = Game.start(dir.toFile());
        quickSchedules(); // the start reloads the config
        assertFalse(FoggyDayManager.isFoggyDay());
        // Footsteps play during the first 19 ticks while no Steve spawns. The Steve comes on tick
        // 20 and the torch on tick 201, so neither schedule kept the old world's times.
        String first = run("tick 19");
        assertFalse(first.contains("spawn"));
        assertTrue(first.contains("block.grass.step"));
        assertTrue(run("tick 1").contains("spawn wellazo:lost_steve"));
        assertFalse(run("tick 180").contains("redstone_torch"));
        assertTrue(run("tick 1").contains("block redstone_torch"));
    }
}
