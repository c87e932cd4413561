/*
 * Runs one fog figure on the server. On each update it picks a player to face and counts its
 * lifetime. It then either holds still until that player is within 4 blocks or dashes toward a
 * target point. The spawner sets the lifetime and run target before adding it to the world;
 * running defaults to false, so without setRunTarget it stands. Runners pace footsteps by
 * distance, hop one-block steps and push each nearby player once, while the default sound hooks
 * return null.
 */
package com.wellazo.entity;

import com.wellazo.config.WellaZoConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A Lost Steve watches a nearby player from within the fog. Standing
 * variants stay in place and vanish with a sting sound when the watched
 * player gets within a few blocks. Running variants dash in a straight
 * line to a target point, playing footsteps of the ground they cross and
 * bumping players they pass.
 */
public class EntityLostSteve extends EntityCreature {

    /**
     * One Random is shared by every instance and serves focus timers, weighted draws and step
     * pitch.
     */
    private static final Random rand = new Random();

    /**
     * lifeTicks counts server updates and is compared with maxLifeTicks after each increment; the
     * default of 60 applies only when setLifetime is never called.
     */
    private int lifeTicks = 0;
    private int maxLifeTicks = 60;

    /** Running mode: the dash goes to a world-space point. */
    private boolean running = false;
    /**
     * These are read only while running is true; the dash ends once the horizontal distance to
     * this point is 0.3 or less.
     */
    private double targetX;
    private double targetZ;

    /** The player we currently watch; chosen by weighted distance draw. */
    private EntityPlayer focusPlayer;
    /**
     * Starts at 0, so the very first update already draws a focus player.
     */
    private int focusReconsiderTimer = 0;

    /** Players already bumped; one bump each. */
    private final Set<EntityPlayer> alreadyBumped = new HashSet<>();

    /** Distance between steps, in blocks. */
    private static final double STRIDE = 1.67;

    public EntityLostSteve(World world) {
        super(world);
        func_70105_a(0.6F, 1.8F);
        /* Lets him walk up full blocks. */
        this.field_70138_W = 1.0F;
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
    }

    public boolean func_70601_bi() {
        return false;
    }

    /** Called by the spawner before the entity is added to the world. */
    public void setLifetime(int maxLifeTicks) {
        this.maxLifeTicks = maxLifeTicks;
    }

    public void setRunTarget(double targetX, double targetZ) {
        // Nothing sets running back to false, so once this is called the entity stays in dash mode
        // for the rest of its life.
        this.running = true;
        this.targetX = targetX;
        this.targetZ = targetZ;
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        // The parent update runs on both sides, but the focus, lifetime and movement logic below
        // runs only when field_72995_K is false.
        if (field_70170_p.field_72995_K) return;

        // updateFocus runs before updateHeadLook so the head turns toward a player chosen this
        // tick; lifeTicks increments before the limit check, so a maxLifeTicks of 60 removes the
        // entity on its 60th update.
        updateFocus();
        updateHeadLook();
        lifeTicks++;

        if (running) {
            updateRunning();
        } else {
            // Standing variants clear the two horizontal components that updateRunning would
            // otherwise set, so they hold position.
            field_70159_w = 0.0D;
            field_70179_y = 0.0D;
            checkStandingVanish();
        }

        // The field_70128_L test skips a second func_70106_y when vanishing or arrival has already
        // removed the entity this tick.
        if (!field_70128_L && lifeTicks >= maxLifeTicks) {
            func_70106_y();
        }
    }

    /* ---- watching: weighted nearest-player focus ---- */

    /**
     * Keeps the current focus for a random 3-8 seconds, then redraws from
     * nearby players (weight 1/(distance+1)).
     */
    private void updateFocus() {
        focusReconsiderTimer--;
        // A redraw is forced when there is no focus, when func_70089_S reports false, or when the
        // focus is beyond 48 blocks, which is farther than the 32-block search box grows along
        // each axis.
        boolean needsNewFocus = focusPlayer == null || !focusPlayer.func_70089_S()
                || func_70032_d(focusPlayer) > 48.0D;
        if (needsNewFocus || focusReconsiderTimer <= 0) {
            EntityPlayer chosen = pickWeightedNearbyPlayer();
            // If nobody is found, the old focus is kept even when it triggered the redraw;
            // needsNewFocus then stays true, so the search repeats on the next update regardless
            // of the timer, whose range is 60 to 159.
            if (chosen != null) {
                focusPlayer = chosen;
            }
            focusReconsiderTimer = 60 + rand.nextInt(100);
        }
    }

    private EntityPlayer pickWeightedNearbyPlayer() {
        AxisAlignedBB area = func_174813_aQ().func_186662_g(32.0D);
        List<EntityPlayer> nearby = field_70170_p.func_72872_a(EntityPlayer.class, area);
        if (nearby.isEmpty()) return null;
        if (nearby.size() == 1) return nearby.get(0);

        double totalWeight = 0.0D;
        double[] weights = new double[nearby.size()];
        for (int i = 0; i < nearby.size(); i++) {
            double dist = func_70032_d(nearby.get(i));
            // Closer players weigh more: at distances 1 and 9 the weights are 0.5 and 0.1, so the
            // nearer player is drawn with probability 0.5 / 0.6, about 83 percent.
            weights[i] = 1.0D / (dist + 1.0D);
            totalWeight += weights[i];
        }
        double roll = rand.nextDouble() * totalWeight;
        double cumulativeWeight = 0.0D;
        for (int i = 0; i < nearby.size(); i++) {
            cumulativeWeight += weights[i];
            if (roll <= cumulativeWeight) return nearby.get(i);
        }
        // Reached only if floating-point rounding leaves roll above the final cumulative weight.
        return nearby.get(nearby.size() - 1);
    }

    private void updateHeadLook() {
        if (focusPlayer == null) return;
        double dx = focusPlayer.field_70165_t - this.field_70165_t;
        double dz = focusPlayer.field_70161_v - this.field_70161_v;
        // atan2 gives the angle from +X toward +Z in degrees; subtracting 90 matches the formula
        // updateRunning applies to field_70177_z, and isBlockedAhead adds the 90 back.
        this.field_70759_as = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
    }

    /* ---- standing behavior: vanish when the player gets close ---- */

    private void checkStandingVanish() {
        if (focusPlayer == null) return;
        double vanishDistance = 4.0D;
        if (func_70032_d(focusPlayer) <= vanishDistance) {
            vanishWithSting();
        }
    }

    /** Plays a sting sound and removes the entity. */
    private void vanishWithSting() {
        field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v,
                SoundEvents.field_187534_aX, SoundCategory.HOSTILE, 1.0F, 0.6F);
        func_70106_y();
    }

    /* ---- running behavior: straight dash toward the target point ---- */

    private void updateRunning() {
        double dx = targetX - this.field_70165_t;
        double dz = targetZ - this.field_70161_v;
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist <= 0.3D) {
            func_70106_y();
            return;
        }
        double speed = 0.35D;
        // Direction is recomputed each update from the current position, so a sideways push is
        // corrected on the next tick; each component is the unit vector scaled to 0.35.
        this.field_70159_w = (dx / dist) * speed;
        this.field_70179_y = (dz / dist) * speed;
        this.field_70177_z = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;

        /* Jump up one-block steps in the way. */
        if (field_70122_E && isBlockedAhead()) {
            this.field_70181_x = 0.42D;
        }

        updateStepSounds();
        checkBumps();
    }

    /** Distance walked since the last footstep. */
    private double stepAccumulator = 0.0D;

    private void updateStepSounds() {
        if (!field_70122_E) return;
        // This is the horizontal distance since the previous position. At the 0.35 dash speed, 5
        // updates cover 1.75 blocks and one step fires. The 0.08 left over carries into the next
        // stride instead of being dropped, and nothing accumulates while field_70122_E is false.
        double dx = this.field_70165_t - this.field_70169_q;
        double dz = this.field_70161_v - this.field_70166_s;
        stepAccumulator += Math.sqrt(dx * dx + dz * dz);
        if (stepAccumulator >= STRIDE) {
            stepAccumulator -= STRIDE;
            playRealStep();
        }
    }

    private void playRealStep() {
        // Samples 0.2 below the feet to hit the block being stood on, and stays silent when that
        // block's material is Material.field_151579_a.
        BlockPos pos = new BlockPos(this.field_70165_t, this.field_70163_u - 0.2D, this.field_70161_v);
        IBlockState state = field_70170_p.func_180495_p(pos);
        if (state.func_185904_a() == Material.field_151579_a) return;
        SoundType type = state.func_177230_c().getSoundType(state, field_70170_p, pos, this);
        field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v,
                type.func_185844_d(), SoundCategory.PLAYERS, type.func_185843_a() * WellaZoConfig.wraithStepVolume,
                type.func_185847_b() * (0.95F + rand.nextFloat() * 0.1F));
    }

    protected void func_180429_a(BlockPos pos, Block blockIn) {
        /* Steps are played by distance in updateStepSounds. */
    }

    /** True when the block at leg height is solid but head and torso are clear: a step, not a wall. */
    private boolean isBlockedAhead() {
        // Adding 90 undoes the offset from updateRunning, so cos and sin give the unit heading;
        // the probe is 0.4 blocks ahead at foot level, with the two blocks above it required to be
        // air.
        double lookX = this.field_70165_t + Math.cos(Math.toRadians(this.field_70177_z + 90.0F)) * 0.4D;
        double lookZ = this.field_70161_v + Math.sin(Math.toRadians(this.field_70177_z + 90.0F)) * 0.4D;
        BlockPos feet = new BlockPos(lookX, this.field_70163_u, lookZ);
        BlockPos head = feet.func_177984_a();
        BlockPos above = head.func_177984_a();
        return !field_70170_p.func_175623_d(feet) && field_70170_p.func_175623_d(head)
                && field_70170_p.func_175623_d(above);
    }

    /** Knocks back each player within the bump radius once, with a sound. */
    private void checkBumps() {
        AxisAlignedBB area = func_174813_aQ().func_186662_g(WellaZoConfig.wraithBumpRadius);
        List<EntityPlayer> nearby = field_70170_p.func_72872_a(EntityPlayer.class, area);
        for (EntityPlayer player : nearby) {
            // alreadyBumped lives as long as the entity, so each player is pushed at most once per
            // Steve even while staying in range.
            if (alreadyBumped.contains(player)) continue;
            // The expanded box also includes corners beyond the radius; this exact distance test
            // excludes them.
            if (func_70032_d(player) > WellaZoConfig.wraithBumpRadius) continue;
            bumpPlayer(player);
            alreadyBumped.add(player);
        }
    }

    private void bumpPlayer(EntityPlayer player) {
        double dx = player.field_70165_t - this.field_70165_t;
        double dz = player.field_70161_v - this.field_70161_v;
        // Clamping to 0.1 keeps the division finite when the player stands at the entity's exact
        // horizontal position; the push is 0.5 outward plus 0.1 upward.
        double dist = Math.max(Math.sqrt(dx * dx + dz * dz), 0.1D);
        double knockback = 0.5D;
        player.field_70159_w += (dx / dist) * knockback;
        player.field_70179_y += (dz / dist) * knockback;
        player.field_70181_x += 0.1D;
        player.field_70133_I = true;
        field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                SoundEvents.field_187718_dS, SoundCategory.PLAYERS, 1.0F, 1.0F);
    }

    /* ---- sounds ---- */

    protected SoundEvent func_184639_G() {
        return null;
    }

    protected SoundEvent func_184601_bQ(DamageSource source) {
        return null;
    }

    protected SoundEvent func_184615_bR() {
        return null;
    }
}
