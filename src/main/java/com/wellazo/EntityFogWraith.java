/*
 * A short-lived creature that counts its own ticks and removes itself once the count reaches its
 * lifetime, which is 60 by default. Each tick it turns its head toward the client's player. Once
 * setRunTarget has been called, it moves straight across the ground toward that point, hopping up
 * single-block steps and playing stone footsteps, and removes itself on arrival. Without a target
 * it keeps its horizontal motion at zero.
 */
package com.wellazo;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityFogWraith extends EntityCreature {

    private int lifeTicks      = 0;
    /**
     * Compared with >=, so the default of 60 removes the entity on its 60th tick.
     */
    private int maxLifeTicks   = 60;
    private boolean running    = false;
    private double targetX;
    private double targetZ;

    public EntityFogWraith(World world) {
        super(world);
        func_70105_a(0.6f, 1.8f);
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        // Movement speed only
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
    }

    @Override
    public boolean func_70601_bi() { return false; }

    /**
     * A value of 1 or less removes the entity on its first tick, because lifeTicks is already 1
     * when it is compared.
     */
    public void setLifetime(int ticks)          { maxLifeTicks = ticks; }
    public void setRunTarget(double x, double z){ running = true; targetX = x; targetZ = z; }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        // The counter rises before the lifetime check, and the return skips all facing and
        // movement on the removal tick.
        lifeTicks++;

        if (lifeTicks >= maxLifeTicks) { func_70106_y(); return; }

        // Face the player
        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        // The player is read from the client instance, so facing is skipped while none exists.
        if (player != null) {
            double dx   = player.field_70165_t - field_70165_t;
            double dz   = player.field_70161_v - field_70161_v;
            double dy   = (player.field_70163_u + player.func_70047_e())
                        - (field_70163_u + func_70047_e());
            double dxz  = Math.sqrt(dx * dx + dz * dz);
            // Subtracting 90 turns the atan2 angle into yaw. For a player straight along +z (dx=0,
            // dz=1), atan2 gives 90° and the yaw becomes 0.
            field_70759_as = (float)(Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0f;
            // Negated so that a player whose eyes are higher gives an upward (negative) pitch. For
            // dy=1 and dxz=1 this gives -45°.
            field_70125_A  = (float)-(Math.atan2(dy, dxz) * 180.0 / Math.PI);
        }

        if (running) {
            double dx   = targetX - field_70165_t;
            double dz   = targetZ - field_70161_v;
            double dist = Math.sqrt(dx * dx + dz * dz);
            // Within 0.3 blocks of the target counts as arrived.
            if (dist > 0.3) {
                double speed = 0.35;
                // The unit direction is scaled to 0.35 per tick. For dx=3 and dz=4, dist=5, so the
                // motion is 0.21 and 0.28.
                field_70159_w = (dx / dist) * speed;
                field_70179_y = (dz / dist) * speed;
                field_70177_z = (float)(Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0f;

                // Auto-jump up 1-block steps
                if (field_70122_E) {
                    // Probes the column 0.6 blocks ahead along the heading.
                    double stepX = field_70165_t + (dx / dist) * 0.6;
                    double stepZ = field_70161_v + (dz / dist) * 0.6;
                    int bx = (int) Math.floor(stepX);
                    int by = (int) Math.floor(field_70163_u);
                    int bz = (int) Math.floor(stepZ);
                    // The jump fires only when the block ahead at foot height fails func_147437_c
                    // and the two blocks above it pass.
                    if (!field_70170_p.func_147437_c(bx, by, bz)
                            && field_70170_p.func_147437_c(bx, by + 1, bz)
                            && field_70170_p.func_147437_c(bx, by + 2, bz)) {
                        field_70181_x = 0.42;
                    }
                }

                // Footstep sounds
                if (lifeTicks % 5 == 0) {
                    // With the default lifetime of 60 this plays at most 12 steps.
                    field_70170_p.func_72980_b(field_70165_t, field_70163_u, field_70161_v,
                            "step.stone", 0.4f, 1.0f, false);
                }
            } else {
                // Reached destination — vanish
                func_70106_y();
            }
        } else {
            // Not running: stand still
            field_70159_w = 0;
            field_70179_y = 0;
        }
    }

    // Silent: no ambient, hurt or death sounds.
    @Override protected String func_70639_aQ()  { return null; }
    @Override protected String func_70621_aR()  { return null; }
    @Override protected String func_70673_aS()  { return null; }
}
