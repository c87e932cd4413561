/*
 * Checks the Lost Steve spawner and entity on the example's flat world. With every gap and average
 * at 20 ticks, the first Steve comes on tick 20 and stands 22 to 31 blocks away. It vanishes with
 * a sting once the player is within 4 blocks, and creative mode stops spawns. On foggy days
 * runners dash past with a growl and footsteps; a runner bumps the player once and jumps a
 * one-block step. The renderer draws the Steve as a biped with the mod's texture.
 */
package com.wellazo.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellazo.GameTest;
import com.wellazo.config.WellaZoConfig;
import com.wellazo.fog.FoggyDayManager;

import java.util.Collections;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LostSteveTest extends GameTest {

    /** Past the shortest gap, every tick spawns: the average wait equals the gap. */
    @BeforeEach
    void everyTickPastTheGap() {
        WellaZoConfig.wraithNormalMinGapTicks = 20;
        WellaZoConfig.wraithNormalAvgTicks = 20;
        WellaZoConfig.wraithFoggyMinGapTicks = 20;
        WellaZoConfig.wraithFoggyAvgTicks = 20;
    }

    private int count(String text, String part) {
        // split with limit -1 keeps trailing empty strings, so the piece count minus one counts
        // every occurrence, including one at the end. part is a regular expression, so the dots in
        // sound names match any character.
        return text.split(part, -1).length - 1;
    }

    @Test
    void standingSteveAppearsAfterTheGapOneAtATimeAndVanishesWhenApproached() throws Exception {
        // Equal life bounds keep the standing Steve for exactly 200 ticks, longer than the 100
        // ticks checked next.
        WellaZoConfig.wraithStandingMinLifeTicks = 200;
        WellaZoConfig.wraithStandingMaxLifeTicks = 200;
        assertEquals("", run("tick 19"));
        assertTrue(run("tick 1").startsWith("spawn wellazo:lost_steve at "));
        EntityLostSteve steve = server(EntityLostSteve.class);
        double distance = Math.hypot(steve.field_70165_t - 0.5, steve.field_70161_v - 0.5);
        assertTrue(distance >= 22 && distance <= 31, "distance " + distance);
        // 64.0 is the top face of the grass layer.
        assertEquals(64.0, steve.field_70163_u);
        assertFalse(run("tick 100").contains("spawn"));
        // Nothing happens at 4.1 blocks, and the Steve vanishes at 3.9 blocks, so the vanishing
        // radius lies between the two.
        assertEquals("", run("tp " + (steve.field_70165_t + 4.1) + " 64 " + steve.field_70161_v, "tick 1"));
        String vanish = run("tp " + (steve.field_70165_t + 3.9) + " 64 " + steve.field_70161_v, "tick 1");
        assertTrue(vanish.startsWith("sound minecraft:vanish.sting HOSTILE"), vanish);
        assertTrue(vanish.contains("despawn wellazo:lost_steve"));
        // Once in creative, no new Steve spawns even though the gap has long passed.
        run("gamemode creative");
        assertFalse(run("tick 100").contains("spawn"));
    }

    @Test
    void onFoggyDaysRunnersDashPastWithGrowlAndFootsteps() throws Exception {
        // A run share of 1 makes every foggy-day Steve a runner.
        WellaZoConfig.wraithFoggyRunShare = 1f;
        run("tick 1");
        FoggyDayManager.forceFoggyDay(true);
        String dash = run("tick 200");
        assertTrue(dash.contains("\nsound minecraft:entity.zombie.ambient HOSTILE"), dash);
        assertTrue(count(dash, "block.grass.step PLAYERS") >= 10, dash);
        assertTrue(dash.contains("despawn wellazo:lost_steve"));
    }

    @Test
    void runnerBumpsEachPlayerOnceAndHopsUpSteps() throws Exception {
        // A stone block on the surface at z 8 makes a one-block step.
        run("block 1 64 8 stone");
        EntityPlayerMP player = mc.server.player;
        LostSteveSpawner.debugSpawnRunningInFront(mc.server.world, player);
        EntityLostSteve steve = server(EntityLostSteve.class);
        StringBuilder dash = new StringBuilder();
        double highest = 0;
        // Ticks one at a time to record the highest y. Standing on the step would reach only 65,
        // so anything above 65.1 means a jump.
        for (int i = 0; i < 60; i++) {
            dash.append(run("tick 1"));
            highest = Math.max(highest, steve.field_70163_u);
        }
        // A jump over the one-block step at z 8, not just a walk onto it.
        assertTrue(highest > 65.1, "highest " + highest);
        assertEquals(1, count(dash.toString(), "minecraft:bump PLAYERS"));
        assertTrue(player.field_70133_I);
        assertEquals(0.1, player.field_70181_x, 1e-9);
    }

    @Test
    void steveIsDrawnAsABipedWithItsOwnTexture() throws Exception {
        LostSteveSpawner.debugSpawnStandingInFront(mc.server.world, mc.server.player);
        // The texture must resolve, and the render manager's list names the entity, its renderer,
        // its model and its texture path.
        assertFalse(run("tick 1").contains("missing texture"));
        assertEquals(Collections.singletonList("EntityLostSteve by RenderLostSteve as ModelBiped with wellazo:textures/entity/lost_steve.png"),
                mc.renderManager.drawn);
    }
}
