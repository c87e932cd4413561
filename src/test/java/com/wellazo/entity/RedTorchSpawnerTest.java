/*
 * Checks the red torch spawner. With a chance of 1 and a 200 tick cooldown, a torch appears every
 * 201 ticks on the surface, never within three blocks of the player. None appear when the player
 * is high above the ground or in creative mode.
 */
package com.wellazo.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellazo.GameTest;
import com.wellazo.config.WellaZoConfig;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RedTorchSpawnerTest extends GameTest {

    @BeforeEach
    void everyAttemptPasses() {
        WellaZoConfig.torchChance = 1f;
        WellaZoConfig.torchMinCooldownTicks = 200;
    }

    @Test
    void torchesAppearOnSolidGroundNearThePlayerButNeverCloserThanThreeBlocks() throws Exception {
        // No torch in the first 200 ticks: the first attempt waits out the cooldown.
        assertFalse(run("tick 200").contains("redstone_torch"));
        // The 403 ticks run the world from tick 201 to tick 603, so all three torches fall inside.
        assertEquals(3, torches("tick 403").size()); // at ticks 201, 402 and 603
        WellaZoConfig.torchMinCooldownTicks = 0; // a torch each tick: hundreds of tries, 8 in 100 too close
        for (String torch : torches("tick 300")) {
            // Each line reads "block redstone_torch at x y z", and the 24 characters of that
            // prefix are cut before splitting.
            String[] xyz = torch.substring(24).split(" ");
            BlockPos pos = new BlockPos(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
            assertEquals(64, pos.y);
            // 9.0 is three blocks squared, the minimum the test name states.
            assertTrue(mc.server.player.func_174818_b(pos) >= 9.0, torch);
            assertEquals(Blocks.field_150429_aA.func_176223_P(), mc.field_71441_e.func_180495_p(pos));
        }
    }

    private List<String> torches(String ticks) throws Exception {
        return Arrays.stream(run(ticks).split("\n")).filter(l -> l.startsWith("block redstone_torch at ")).collect(Collectors.toList());
    }

    @Test
    void noTorchWithoutSolidGroundOrForACreativePlayer() throws Exception {
        // At y 100, 36 blocks above the grass, no torch should appear.
        run("tp 0.5 100 0.5");
        assertFalse(run("tick 400").contains("redstone_torch"));
        // Back on the ground, creative mode alone keeps torches away.
        run("tp 0.5 64 0.5", "gamemode creative");
        assertFalse(run("tick 400").contains("redstone_torch"));
    }
}
