package com.wellazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellazo.client.FogMenuKeybind;
import com.wellazo.entity.EntityLostSteve;
import com.wellazo.entity.RenderLostSteve;
import com.wellazo.fog.FoggyDayManager;

import example.Game;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraftforge.fml.common.registry.EntityRegistry;

import org.junit.jupiter.api.Test;

class StartTest extends GameTest {

    @Test
    void loadingWritesEveryConfigKeyAndRegistersTheModsParts() throws Exception {
        Matcher keys = Pattern.compile("(?m)^\\s+\\w+=").matcher(config());
        int count = 0;
        while (keys.find()) count++;
        assertEquals(34, count);
        assertTrue(mc.keyBindings.contains(FogMenuKeybind.OPEN_MENU));
        assertTrue(EntityRegistry.isRegistered(EntityLostSteve.class));
        assertTrue(mc.renderManager.renderers.get(EntityLostSteve.class) instanceof RenderLostSteve);
        assertEquals("[chat] Usage: /fog menu\n", run("/fog"));
    }

    @Test
    void eachWorldStartResetsTheSchedules() throws Exception {
        FoggyDayManager.forceFoggyDay(true);
        Game.start(dir.toFile());
        assertFalse(FoggyDayManager.isFoggyDay());
    }
}
