/*
 * Checks reloading and reading of the config on a real file in the test folder. The mod reloads
 * only on a change event carrying its own id. Stored values are clamped or defaulted, and missing
 * keys are added. A load rewrites the file only when it has to.
 */
package com.wellazo.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellazo.GameTest;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;

import org.junit.jupiter.api.Test;

class WellaZoConfigTest extends GameTest {

    private void write(String text) throws Exception {
        Files.write(configFile().toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void reloadsWhenForgeReportsThisModsConfigChanged() throws Exception {
        // The file starts as the start wrote it, with fogDensity=0.25. An event for another mod id
        // leaves the field at 0.25 even though the file now says 0.75.
        write(config().replace("fogDensity=0.25", "fogDensity=0.75"));
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("othermod"));
        assertEquals(0.25f, WellaZoConfig.fogDensity);
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("wellazo"));
        assertEquals(0.75f, WellaZoConfig.fogDensity);
    }

    @Test
    void missingKeysAreAddedAndStoredValuesClampedOrDefaulted() throws Exception {
        // Only three keys, one not a number, one above its range and one negative. "abc" gives the
        // default 0.25, 900 is clamped to 500 and -5 to 0. The file keeps 900 until save writes
        // the clamped value, and every missing key is added with its default.
        write("fog {\n    fogDensity=abc\n    fogParticlesAmount=900\n}\nmusic {\n    musicMinIntervalTicks=-5\n}\n");
        WellaZoConfig.init(configFile());
        assertEquals(0.25f, WellaZoConfig.fogDensity);
        assertEquals(500, WellaZoConfig.fogParticlesAmount);
        assertEquals(0, WellaZoConfig.musicMinIntervalTicks);
        assertTrue(config().contains("fogParticlesAmount=900\n"));
        assertTrue(config().contains("torchChance=1.0E-4\n"));
        WellaZoConfig.save();
        assertTrue(config().contains("fogParticlesAmount=500\n"));
    }

    @Test
    void loadSavesOnlyOnChange() throws Exception {
        // The trailing comment survives the load, so loading a file that already has every key
        // does not rewrite it.
        write(config().replace("fogDensity=0.25", "fogDensity=0.5") + "# kept\n");
        WellaZoConfig.load();
        assertEquals(0.5f, WellaZoConfig.fogDensity);
        assertTrue(config().endsWith("# kept\n"));
    }
}
