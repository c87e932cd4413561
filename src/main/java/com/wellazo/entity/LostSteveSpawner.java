/*
 * Decides, once per world time on the server, whether to create an EntityLostSteve near a random
 * eligible player, and builds it as a standing or running instance. onWorldTick gates on player
 * presence, a minimum gap since the last spawn and a per-tick probability derived from the
 * configured average. It then refuses while any living instance exists. The spawn helpers place
 * the entity relative to current fog visibility via findGroundY and set its lifetime and, for
 * runners, its dash target before adding it. All state lives in static fields shared by every
 * world and handler instance.
 */
package com.wellazo.entity;

import com.wellazo.config.WellaZoConfig;
import com.wellazo.fog.FogMath;
import com.wellazo.fog.FoggyDayManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Server-side scheduler for Lost Steve sightings. Cadence is a
 * Poisson-process approximation: once past the minimum gap, each world
 * tick has a small probability calibrated to the configured average wait,
 * so the *average* interval is predictable while the interval itself
 * varies widely.
 *
 * Only one Steve is alive per world at a time.
 */
public class LostSteveSpawner {

    /**
     * lastSpawnTick holds the world time of the last successful spawn; with lastEvalTick it is
     * shared by every world.
     */
    private static final Random rand = new Random();

    private static long lastSpawnTick = 0;
    private static long lastEvalTick = -1;

    /**
     * Restores the initial values; -1 matches no world time, so the next tick is evaluated.
     */
    public static void reset() {
        lastSpawnTick = 0;
        lastEvalTick = -1;
    }

    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event) {
        if (event.side != Side.SERVER) return;
        if (event.phase != TickEvent.Phase.END) return;

        World world = event.world;
        if (world.field_73010_i.isEmpty()) return;
        long now = world.func_82737_E();
        // The event fires per world, so a second world reporting the same time is skipped, giving
        // at most one evaluation per distinct time.
        if (now == lastEvalTick) return;
        lastEvalTick = now;
        // If world time moved backwards, the gap restarts from now instead of blocking until time
        // catches up.
        if (now < lastSpawnTick) lastSpawnTick = now;

        boolean foggyDay = FoggyDayManager.isFoggyDay();
        long gap = foggyDay ? WellaZoConfig.wraithFoggyMinGapTicks : WellaZoConfig.wraithNormalMinGapTicks;
        long avg = foggyDay ? WellaZoConfig.wraithFoggyAvgTicks : WellaZoConfig.wraithNormalAvgTicks;
        if (now - lastSpawnTick < gap) return;

        /* Per-tick chance so that the average wait past the gap matches avg. */
        double meanWait = Math.max(1.0D, avg - gap);
        // Each tick passes with probability 1/meanWait, so the wait past the gap is geometric with
        // that mean: for avg 2400 and gap 1200, the chance is 1/1200 per tick and the average
        // interval about 2400.
        if (rand.nextDouble() >= 1.0D / meanWait) return;

        EntityPlayer anchor = pickSurvivalPlayer(world);
        if (anchor == null) return;
        /* Nobody should see two Steves at once. */
        if (isAnyLostSteveAlive(anchor.field_70170_p)) return;

        // lastSpawnTick is set only after a player is found and no Steve is alive, so a blocked
        // attempt leaves the gap satisfied and the roll repeats next tick.
        lastSpawnTick = now;
        /* On foggy days, a configured share are runners; every other Steve is a standing encounter. */
        if (foggyDay && rand.nextFloat() < WellaZoConfig.wraithFoggyRunShare) {
            spawnRunningNear(anchor.field_70170_p, anchor);
        } else {
            spawnStandingNear(anchor.field_70170_p, anchor);
        }
    }

    private static EntityPlayer pickSurvivalPlayer(World world) {
        List<EntityPlayer> candidates = new ArrayList<>();
        for (EntityPlayer p : world.field_73010_i) {
            // Players with field_71075_bZ.field_75098_d set or func_175149_v true are skipped; the
            // method returns null when none remain.
            if (p.field_71075_bZ.field_75098_d || p.func_175149_v()) continue;
            candidates.add(p);
        }
        if (candidates.isEmpty()) return null;
        return candidates.get(rand.nextInt(candidates.size()));
    }

    private static boolean isAnyLostSteveAlive(World world) {
        for (Object o : world.field_72996_f) {
            // Entities flagged field_70128_L do not count as alive.
            if (o instanceof EntityLostSteve && !((EntityLostSteve) o).field_70128_L) {
                return true;
            }
        }
        return false;
    }

    /** Effective visibility now, from the larger of the configured and the forced fog density. */
    private static double visibilityNow(World world) {
        float density = Math.max(WellaZoConfig.fogDensity, FoggyDayManager.getForcedDensity(world));
        // The 0.05 floor means FogMath never receives a smaller density, even when both sources
        // give less.
        return FogMath.computeVisibilityDistance(Math.max(density, 0.05F));
    }

    /**
     * Standing variant: placed in a random direction from the player at
     * 55-75% of the current visibility distance (at least 6 blocks), with a
     * random lifetime from the configured range.
     */
    public static void spawnStandingNear(World world, EntityPlayer anchor) {
        double visibility = visibilityNow(world);
        // Example: visibility 40 gives 22 to 30 blocks; 6 is the floor when visibility is small.
        double dist = Math.max(6.0D, visibility * (0.55D + rand.nextDouble() * 0.2D));
        double angle = rand.nextDouble() * Math.PI * 2.0D;
        double x = anchor.field_70165_t + Math.cos(angle) * dist;
        double z = anchor.field_70161_v + Math.sin(angle) * dist;
        double y = findGroundY(world, x, anchor.field_70163_u, z);

        EntityLostSteve steve = new EntityLostSteve(world);
        steve.func_70107_b(x, y, z);
        // span is at least 1 so nextInt gets a positive bound; with min 100 and max 300 the
        // lifetime is 100 to 299, and a max at or below min yields exactly min.
        int span = Math.max(1, WellaZoConfig.wraithStandingMaxLifeTicks - WellaZoConfig.wraithStandingMinLifeTicks);
        steve.setLifetime(WellaZoConfig.wraithStandingMinLifeTicks + rand.nextInt(span));
        world.func_72838_d(steve);
    }

    /**
     * Running variant: dashes past the player along a random direction,
     * with half the dash length taken from the configured distance range
     * and capped at 80% of the current visibility distance.
     */
    public static void spawnRunningNear(World world, EntityPlayer anchor) {
        double visibility = visibilityNow(world);
        int minD = WellaZoConfig.wraithRunningMinDistance;
        // maxD is kept above minD so the draw range is never empty or negative.
        int maxD = Math.max(minD + 1, WellaZoConfig.wraithRunningMaxDistance);
        double half = minD + rand.nextDouble() * (maxD - minD);
        // The visibility cap applies first and the 6-block floor last, so with visibility 20 a
        // draw of 25 becomes 16, and 6 wins over any cap below it.
        half = Math.max(6.0D, Math.min(half, visibility * 0.8D));
        double angle = rand.nextDouble() * Math.PI * 2.0D;
        /* Sideways offset of up to three bump radii, to either side. */
        double offset = rand.nextDouble() * 3.0D * WellaZoConfig.wraithBumpRadius
                * (rand.nextBoolean() ? 1.0D : -1.0D);
        spawnDash(world, anchor, Math.cos(angle), Math.sin(angle), half, offset);
    }

    /**
     * Spawns one run along the given direction. The pass point is offset
     * sideways from the player; the run starts and ends half a dash length
     * away from it, with a growl at the start.
     */
    private static void spawnDash(World world, EntityPlayer anchor, double dirX, double dirZ,
                                  double half, double offset) {
        // Dividing by len makes non-unit input, such as a raw look vector, usable; (nX, nZ) is the
        // direction rotated 90 degrees, the axis for the sideways offset.
        double len = Math.sqrt(dirX * dirX + dirZ * dirZ);
        dirX /= len;
        dirZ /= len;
        double nX = -dirZ;
        double nZ = dirX;
        double centerX = anchor.field_70165_t + nX * offset;
        double centerZ = anchor.field_70161_v + nZ * offset;
        double fromX = centerX - dirX * half;
        double fromZ = centerZ - dirZ * half;
        double toX = centerX + dirX * half;
        double toZ = centerZ + dirZ * half;
        // Ground height is searched at the start point only; the run target has no height, so
        // terrain on the way is handled by the runner's step hop.
        double y = findGroundY(world, fromX, anchor.field_70163_u, fromZ);

        EntityLostSteve steve = new EntityLostSteve(world);
        steve.func_70107_b(fromX, y, fromZ);
        // The full length 2*half is divided by 0.3, below the 0.35 per-tick speed, and 30 ticks
        // are added for slack: half 14 gives 93 + 30 = 123 ticks for a run that needs about 80.
        steve.setLifetime((int) (2.0D * half / 0.3D) + 30);
        steve.setRunTarget(toX, toZ);
        world.func_72838_d(steve);

        growl(world, fromX, y, fromZ);
    }

    /** Low-pitched growl at the start of a dash. */
    private static void growl(World world, double x, double y, double z) {
        world.func_184148_a(null, x, y, z, SoundEvents.field_187899_gZ, SoundCategory.HOSTILE,
                1.0F, 0.35F + rand.nextFloat() * 0.1F);
    }

    /** Debug: standing Steve spawned 6 blocks along the player's look direction. */
    public static void debugSpawnStandingInFront(World world, EntityPlayer player) {
        Vec3d look = player.func_70040_Z();
        double x = player.field_70165_t + look.field_72450_a * 6.0D;
        double z = player.field_70161_v + look.field_72449_c * 6.0D;
        double y = findGroundY(world, x, player.field_70163_u, z);
        EntityLostSteve steve = new EntityLostSteve(world);
        steve.func_70107_b(x, y, z);
        steve.setLifetime(200);
        world.func_72838_d(steve);
    }

    /** Debug: run-mode Steve that starts 14 blocks ahead of the player and runs back past them. */
    public static void debugSpawnRunningInFront(World world, EntityPlayer player) {
        Vec3d look = player.func_70040_Z();
        double fx = look.field_72450_a;
        double fz = look.field_72449_c;
        double len = Math.sqrt(fx * fx + fz * fz);
        // Looking nearly straight up or down leaves almost no horizontal component, so +X is used
        // instead.
        if (len < 0.01D) {
            fx = 1.0D;
            fz = 0.0D;
        }
        /* Dash against the look direction, so he comes toward the player. */
        spawnDash(world, player, -fx, -fz, 14.0D, 1.0D);
    }

    /**
     * Y just above the nearest solid block within 24 blocks of the reference
     * that has two air blocks over it, or the reference itself.
     */
    private static double findGroundY(World world, double wx, double referenceY, double wz) {
        int bx = (int) Math.floor(wx);
        int bz = (int) Math.floor(wz);
        int center = (int) Math.floor(referenceY);
        for (int r = 0; r <= 24; r++) {
            // Upward is checked before downward at each radius, so ties go to the higher surface;
            // from reference 64.3 the order is 64, 65, 63, 66, 62, and a hit at y returns y + 1.
            int upY = center + r;
            if (isValidStanding(world, bx, upY, bz)) return upY + 1;
            if (r != 0) {
                int downY = center - r;
                if (isValidStanding(world, bx, downY, bz)) return downY + 1;
            }
        }
        return referenceY;
    }

    private static boolean isValidStanding(World world, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        // Requires a non-air block with two air blocks above it, room for the 1.8-high entity.
        return !world.func_175623_d(pos)
                && world.func_175623_d(pos.func_177984_a())
                && world.func_175623_d(pos.func_177981_b(2));
    }
}
