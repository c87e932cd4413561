/*
 * On every server world tick with spooky effects enabled, it checks a cooldown and a random roll,
 * then picks a random eligible player. It tries up to eight random columns around that player for
 * an air block resting on a solid top face at least 3 blocks away. The cooldown restarts only when
 * a torch is actually placed.
 */
package com.wellazo.entity;

import com.wellazo.config.WellaZoConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Occasionally places a redstone torch near a random survival player.
 * Torches go on a solid block within about 10 blocks horizontally and 2
 * vertically of the player, but never closer than 3 blocks.
 *
 * Server-side only.
 */
public class RedTorchSpawner {

    private static final Random rand = new Random();

    /** World time of the most recently placed torch. */
    private static long lastTorchTick = 0;
    /**
     * Static like lastTorchTick, so there is one evaluation per distinct world time across all
     * worlds; reset restores both initial values.
     */
    private static long lastEvalTick = -1;

    public static void reset() {
        lastTorchTick = 0;
        lastEvalTick = -1;
    }

    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event) {
        if (event.side != Side.SERVER) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (!WellaZoConfig.spookyEffectsEnabled) return;

        World world = event.world;
        if (world.field_73010_i.isEmpty()) return;
        long now = world.func_82737_E();
        if (now == lastEvalTick) return;
        lastEvalTick = now;
        // A backwards time jump restarts the cooldown from now; afterwards the gap must exceed
        // torchMinCooldownTicks strictly, so at exactly that value the tick is skipped.
        if (now < lastTorchTick) lastTorchTick = now;

        /* Cooldown since the last placed torch. */
        if (now - lastTorchTick <= WellaZoConfig.torchMinCooldownTicks) return;
        /* Random chance per tick. */
        if (rand.nextFloat() >= WellaZoConfig.torchChance) return;

        /* A random survival player anchors the attempt; if no spot is found, try again later. */
        EntityPlayer anchor = pickSurvivalPlayer(world);
        if (anchor == null) return;

        // lastTorchTick moves only on success, so a failed search retries on the next passing
        // roll.
        if (placeNear(anchor)) {
            lastTorchTick = now;
        }
    }

    private static EntityPlayer pickSurvivalPlayer(World world) {
        List<EntityPlayer> candidates = new ArrayList<>();
        for (EntityPlayer p : world.field_73010_i) {
            if (p.field_71075_bZ.field_75098_d || p.func_175149_v()) continue;
            candidates.add(p);
        }
        if (candidates.isEmpty()) return null;
        return candidates.get(rand.nextInt(candidates.size()));
    }

    private static boolean placeNear(EntityPlayer anchor) {
        World world = anchor.field_70170_p;
        for (int attempt = 0; attempt < 8; attempt++) {
            // Offsets span -10 to just under +10 blocks on each axis and are resampled on every
            // attempt.
            int bx = (int) Math.floor(anchor.field_70165_t + (rand.nextDouble() - 0.5D) * 20.0D);
            int bz = (int) Math.floor(anchor.field_70161_v + (rand.nextDouble() - 0.5D) * 20.0D);
            int centerY = (int) Math.floor(anchor.field_70163_u);
            // Heights run bottom-up from two below to two above the player's block, so the lowest
            // fitting spot wins.
            for (int dy = -2; dy <= 2; dy++) {
                BlockPos pos = new BlockPos(bx, centerY + dy, bz);
                if (!world.func_175667_e(pos)) continue;
                if (!world.func_175623_d(pos)) continue;
                if (!world.isSideSolid(pos.func_177977_b(), EnumFacing.UP)) continue;
                // func_174818_b is compared with 9, the square of the 3-block minimum.
                if (anchor.func_174818_b(pos) < 9.0D) continue;
                world.func_175656_a(pos, Blocks.field_150429_aA.func_176223_P());
                return true;
            }
        }
        return false;
    }
}
