package com.wellazo;

import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/**
 * Utility for spawning fog wraiths. The spawn height is picked by scanning
 * outward in Y from the player's position (findGroundY).
 */
public class FogWraith {

    private static final Random rand = new Random();

    public static boolean isActive(Minecraft mc) {
        List entities = mc.field_71441_e.field_72996_f;
        for (Object o : entities) {
            if (o instanceof EntityFogWraith && !((EntityFogWraith) o).field_70128_L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Natural spawn. The target distance is a fraction of the fog's
     * effective visibility at the given density.
     */
    public static void triggerStanding(Minecraft mc, float density) {
        if (isActive(mc)) return;

        World world = mc.field_71441_e;
        double angle = rand.nextDouble() * Math.PI * 2.0;
        float visibility = FogHandler.computeVisibilityDistance(Math.max(density, 0.05f));
        double dist = visibility * (0.55 + rand.nextDouble() * 0.20);

        double x = mc.field_71439_g.field_70165_t + Math.cos(angle) * dist;
        double z = mc.field_71439_g.field_70161_v + Math.sin(angle) * dist;
        double y = findGroundY(world, x, mc.field_71439_g.field_70163_u, z);

        EntityFogWraith wraith = new EntityFogWraith(world);
        wraith.func_70107_b(x, y, z);
        wraith.setLifetime(20 + rand.nextInt(40));
        world.func_72838_d(wraith);
    }

    /**
     * Natural spawn of a running wraith 17-22 blocks ahead of the player.
     */
    public static void triggerRunning(Minecraft mc) {
        if (isActive(mc)) return;
        spawnRunning(mc, 17.0 + rand.nextDouble() * 5.0);
    }

    /** Debug: spawn a still wraith 6 blocks in front of the player. */
    public static void debugSpawnStanding(Minecraft mc) {
        World world = mc.field_71441_e;
        Vec3 look = mc.field_71439_g.func_70040_Z();
        double x = mc.field_71439_g.field_70165_t + look.field_72450_a * 6.0;
        double z = mc.field_71439_g.field_70161_v + look.field_72449_c * 6.0;
        double y = findGroundY(world, x, mc.field_71439_g.field_70163_u, z);

        EntityFogWraith wraith = new EntityFogWraith(world);
        wraith.func_70107_b(x, y, z);
        wraith.setLifetime(200);
        world.func_72838_d(wraith);
    }

    /** Debug: spawn a running wraith that crosses the player's view. */
    public static void debugSpawnRunning(Minecraft mc) {
        if (isActive(mc)) return;
        spawnRunning(mc, 8.0);
    }

    private static void spawnRunning(Minecraft mc, double dist) {
        World world = mc.field_71441_e;
        Vec3 look = mc.field_71439_g.func_70040_Z();
        double fx = look.field_72450_a;
        double fz = look.field_72449_c;
        // Perpendicular to the look direction for the lateral traverse.
        double perpX = -fz;
        double perpZ = fx;
        double centerX = mc.field_71439_g.field_70165_t + fx * dist;
        double centerZ = mc.field_71439_g.field_70161_v + fz * dist;
        double fromX = centerX - perpX * 6.0;
        double fromZ = centerZ - perpZ * 6.0;
        double toX = centerX + perpX * 6.0;
        double toZ = centerZ + perpZ * 6.0;
        double y = findGroundY(world, fromX, mc.field_71439_g.field_70163_u, fromZ);

        EntityFogWraith wraith = new EntityFogWraith(world);
        wraith.func_70107_b(fromX, y, fromZ);
        wraith.setLifetime(60);
        wraith.setRunTarget(toX, toZ);
        world.func_72838_d(wraith);
        world.func_72980_b(fromX, y, fromZ, "mob.zombie.say", 1.0f, 0.35f + rand.nextFloat() * 0.1f, false);
    }

    /**
     * Find a standing-feet Y at the given (x,z) by scanning outward from
     * the reference Y. Prefers the nearest valid spot; falls back to the
     * reference Y if none is found within range.
     */
    private static double findGroundY(World world, double wx, double referenceY, double wz) {
        int bx = (int) Math.floor(wx);
        int bz = (int) Math.floor(wz);
        int center = (int) Math.floor(referenceY);
        final int maxRadius = 24;
        for (int r = 0; r <= maxRadius; r++) {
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
        return !world.func_147437_c(x, y, z)
            && world.func_147437_c(x, y + 1, z)
            && world.func_147437_c(x, y + 2, z);
    }
}
