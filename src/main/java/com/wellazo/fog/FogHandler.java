/*
 * Client-side event listener that replaces the game's fog with exp2 fog. Its strength is the
 * larger of WellaZoConfig.fogDensity and FoggyDayManager's forced density. It tints the fog
 * between surface and cave colours, darkens the screen on forced foggy days, spaces out music
 * tracks and now and then plays spooky effects. The client tick moves undergroundFactor toward the
 * current sky-light and depth reading, and the colour handler reads it; the final colour is
 * published in the static fogColor fields for FogParticles. Footstep sequences are queued in
 * static fields by triggerSpookyEffect or debugTriggerFootsteps and played one step per due tick.
 */
package com.wellazo.fog;

import com.wellazo.config.WellaZoConfig;

import java.util.Random;

import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.World;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.opengl.GL11;

public class FogHandler {

    /**
     * Static, like all state here, so every instance shares the cooldown rolls, effect choice,
     * positions, footstep spacing and pitch jitter.
     */
    private static final Random rand = new Random();

    // Spooky effects
    private static long  lastSpookyTick    = 0;

    // Music throttling
    private static long lastMusicAllowedTick = -999_999;

    // Footsteps: deferred sounds that play over several ticks
    private static int   footstepsRemaining = 0;
    /**
     * World tick at or after which the next queued step plays; setting it to the current tick
     * makes the first step due at the next check.
     */
    private static long  nextFootstepTick   = 0;
    /**
     * Where queued steps sound; fixed for the whole sequence, while the block that picks the step
     * sound follows field_71439_g.
     */
    private static double footstepX, footstepY, footstepZ;

    // Caves: 0 = fully surface, 1 = deep underground
    private static float undergroundFactor = 0;

    // Debug: replace all fog with magenta
    public static boolean debugMagentaFog = false;

    // Actual fog color as rendered - read by FogParticles for particle coloring
    public static float fogColorR = WellaZoConfig.Default.surfaceFogColorR;
    public static float fogColorG = WellaZoConfig.Default.surfaceFogColorG;
    public static float fogColorB = WellaZoConfig.Default.surfaceFogColorB;

    // =========================================================================
    // FOG DENSITY EVENT
    // =========================================================================

    @SubscribeEvent
    public void onFogDensity(EntityViewRenderEvent.FogDensity event) {
        // Fog is switched on before any early return, so it stays enabled even when this handler
        // leaves the event's own density in place.
        GL11.glEnable(GL11.GL_FOG);

        if (debugMagentaFog) {
            GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP2);
            GL11.glFogf(GL11.GL_FOG_DENSITY, 0.15f);
            // Forge applies the event's density only when the event is cancelled, so setDensity
            // and setCanceled go together here and below.
            event.setDensity(0.15f);
            event.setCanceled(true);
            return;
        }

        float density = getEffectiveDensity(event);
        // Near-zero density leaves the event untouched, keeping the game's own fog.
        if (density <= 0.0001f) return;

        // At density 0.5 FogMath gives 96 / 32^0.5 ≈ 17 blocks (before any island-mode stretch),
        // so glDensity ≈ 1.732 / 17 ≈ 0.10; at density 1 it is 1.732 / 3 ≈ 0.58, which the cap
        // cuts to 0.25, as happens for any visibility under about 6.9 blocks.
        float visibility = computeVisibilityDistance(density);

        // exp2: a density of ~sqrt(-ln(0.05)) = 1.732 / distance leaves about 5% visibility at that distance
        float glDensity = 1.732f / Math.max(visibility, 0.5f);
        // Cap the density so the fog never becomes near-total
        glDensity = Math.min(glDensity, 0.25f);

        GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP2);
        GL11.glFogf(GL11.GL_FOG_DENSITY, glDensity);
        event.setDensity(glDensity);
        event.setCanceled(true);
    }

    // =========================================================================
    // FOG COLOR EVENT
    // =========================================================================

    @SubscribeEvent
    public void onFogColor(EntityViewRenderEvent.FogColors event) {
        // The debug colour is published too, so FogParticles draws magenta specks.
        if (debugMagentaFog) {
            event.setRed(1f);
            event.setGreen(0f);
            event.setBlue(1f);
            fogColorR = 1f; fogColorG = 0f; fogColorB = 1f;
            return;
        }
        float density = getEffectiveDensity(event);
        // Same near-zero cutoff as the density handler, so the colour is only overridden when the
        // density is.
        if (density <= 0.0001f) return;

        Minecraft mc = Minecraft.func_71410_x();

        float r = event.getRed(), g = event.getGreen(), b = event.getBlue();
        if (mc.field_71441_e != null) {
            // The Vec3d from func_72948_g at this partial tick replaces the event's colour as the
            // starting point; with no world the event's incoming colour is kept.
            Vec3d baseColor = mc.field_71441_e.func_72948_g((float) event.getRenderPartialTicks());
            r = (float) baseColor.field_72450_a;
            g = (float) baseColor.field_72448_b;
            b = (float) baseColor.field_72449_c;

            // Apply sunset/sunrise vanilla blend
            float celestialAngle = mc.field_71441_e.func_72826_c((float) event.getRenderPartialTicks());
            float[] sunset = mc.field_71441_e.field_73011_w.func_76560_a(celestialAngle, (float) event.getRenderPartialTicks());
            // sunset[3] is the blend weight, scaled down underground: sunset[3] = 0.8 with
            // undergroundFactor 0.5 moves each channel 40% toward sunset[0..2], and fully
            // underground the tint has no effect.
            if (sunset != null) {
                float sunIntensity = sunset[3] * (1.0f - undergroundFactor);
                r += (sunset[0] - r) * sunIntensity;
                g += (sunset[1] - g) * sunIntensity;
                b += (sunset[2] - b) * sunIntensity;
            }
        }

        // The target slides from the configured surface colour to the cave colour as
        // undergroundFactor goes from 0 to 1.
        float u = undergroundFactor;
        float targetR = lerp(WellaZoConfig.surfaceFogColorR, WellaZoConfig.caveFogColorR, u);
        float targetG = lerp(WellaZoConfig.surfaceFogColorG, WellaZoConfig.caveFogColorG, u);
        float targetB = lerp(WellaZoConfig.surfaceFogColorB, WellaZoConfig.caveFogColorB, u);

        // Density doubles as the blend weight: at 0.5, a base red of 0.6 and a target of 0.85 give
        // 0.725; at 1 the target colour is used outright.
        float outR = r + (targetR - r) * density;
        float outG = g + (targetG - g) * density;
        float outB = b + (targetB - b) * density;

        event.setRed(outR);
        event.setGreen(outG);
        event.setBlue(outB);
        // Stored on every non-debug override so FogParticles can match the rendered fog; after an
        // early return these keep their last value.
        fogColorR = outR;
        fogColorG = outG;
        fogColorB = outB;
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    /**
     * The event argument is never read, which is why onClientTick can pass null; with no world
     * only the config density counts.
     */
    private static float getEffectiveDensity(EntityViewRenderEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        float forced = (mc.field_71441_e != null) ? FoggyDayManager.getForcedDensity(mc.field_71441_e) : 0f;
        return Math.max(WellaZoConfig.fogDensity, forced);
    }

    // =========================================================================
    // FOGGY DAY OVERLAY: darkens the screen on forced foggy days
    // =========================================================================

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Pre event) {
        // Only the ALL element is handled, so the quad is drawn once per overlay pass, not once
        // per element type.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null) return;

        float forced = FoggyDayManager.getForcedDensity(mc.field_71441_e);
        if (forced <= 0.0001f) return;

        // Only while the sky light is barely dimmed (daytime)
        if (mc.field_71441_e.func_175657_ab() > 4) return;

        // Alpha scales with forced density relative to foggyDayMaxDensity: 0.4 of a max of 0.8
        // gives 0.15, and reaching the max gives 0.30. The 0.01 floor avoids dividing by zero when
        // the max is configured as 0.
        float alpha = 0.3f * (forced / Math.max(WellaZoConfig.foggyDayMaxDensity, 0.01f));
        alpha = Math.min(alpha, 0.30f);

        ScaledResolution sr = new ScaledResolution(mc);
        int width = sr.func_78326_a(), height = sr.func_78328_b();

        // Blending by source alpha makes the black quad darken by alpha; the calls after drawing
        // set back the state switched here.
        GlStateManager.func_179147_l();
        GlStateManager.func_179090_x();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder vb = tess.func_178180_c();
        // The four vertices cover the whole scaled screen at depth -90, black at the computed
        // alpha.
        vb.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        vb.func_181662_b(0, height, -90.0D).func_181666_a(0.0f, 0.0f, 0.0f, alpha).func_181675_d();
        vb.func_181662_b(width, height, -90.0D).func_181666_a(0.0f, 0.0f, 0.0f, alpha).func_181675_d();
        vb.func_181662_b(width, 0, -90.0D).func_181666_a(0.0f, 0.0f, 0.0f, alpha).func_181675_d();
        vb.func_181662_b(0, 0, -90.0D).func_181666_a(0.0f, 0.0f, 0.0f, alpha).func_181675_d();
        tess.func_78381_a();

        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
    }

    // =========================================================================
    // MUSIC: enforce a minimum interval between music tracks
    // =========================================================================

    @SubscribeEvent
    public void onPlaySound(PlaySoundEvent event) {
        ISound sound = event.getSound();
        if (sound == null) return;

        // Only music-category sounds are throttled; everything else passes unchanged.
        if (sound.func_184365_d() != SoundCategory.MUSIC) return;

        // A non-positive interval turns throttling off.
        if (WellaZoConfig.musicMinIntervalTicks <= 0) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null) return;

        long now = mc.field_71441_e.func_82737_E();

        // If world time has gone backwards, the stored tick is reset so the next track isn't
        // blocked by a stale value.
        if (now < lastMusicAllowedTick) {
            lastMusicAllowedTick = -999_999;
        }

        // With a 6000-tick interval, a track allowed at 1000 blocks every request before 7000. A
        // blocked request does not move the mark, so the first request at or after 7000 plays and
        // becomes the new mark. The -999_999 start lets the first track through.
        if ((now - lastMusicAllowedTick) < WellaZoConfig.musicMinIntervalTicks) {
            event.setResultSound(null);
        } else {
            lastMusicAllowedTick = now;
        }
    }

    // =========================================================================
    // SPOOKY EFFECTS: cave ambience, zombie moans, smoke puffs, footsteps
    // =========================================================================

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase runs, once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null || mc.field_71439_g == null) return;

        // Runs before the config checks so the cave blend keeps tracking even with spooky effects
        // off.
        updateUndergroundFactor(mc);

        long now = mc.field_71441_e.func_82737_E();
        // Keeps now - lastSpookyTick non-negative if world time jumps backwards.
        if (now < lastSpookyTick) lastSpookyTick = now;
        // Steps come at most 17 ticks apart, so a step due later than that is left from a world
        // with a later time, and plays now.
        if (nextFootstepTick > now + 17) nextFootstepTick = now;

        // Deferred footsteps run even if spookyEffects toggled off mid-sequence
        if (footstepsRemaining > 0 && now >= nextFootstepTick) {
            playGroundStep(mc, footstepX, footstepY, footstepZ);
            footstepsRemaining--;
            // nextInt(10) gives 0 to 9, so steps come 8 to 17 ticks apart, at most one per tick.
            nextFootstepTick = now + 8 + rand.nextInt(10);
        }

        if (!WellaZoConfig.spookyEffectsEnabled) return;
        // No new effects start while field_71439_g.field_71075_bZ.field_75098_d is set; a sequence
        // already queued still finishes above.
        if (mc.field_71439_g.field_71075_bZ.field_75098_d) return;

        // null is accepted because getEffectiveDensity ignores its argument.
        float density = getEffectiveDensity(null);

        // No new effect is rolled while a footstep sequence is still pending.
        if (footstepsRemaining <= 0) {
            // The cooldown runs from spookyMaxCooldownTicks at density 0 to spookyMinCooldownTicks
            // at density 1; max 1200, min 200 and density 0.5 give 700 ticks, truncated by the
            // long cast.
            long cooldown = (long) lerp(
                    WellaZoConfig.spookyMaxCooldownTicks,
                    WellaZoConfig.spookyMinCooldownTicks,
                    density);
            if (now - lastSpookyTick >= cooldown) {
                // After the cooldown the roll repeats every tick until it succeeds, so the chance
                // sets how soon an effect tends to follow.
                float chance = WellaZoConfig.spookyBaseChance + (density * WellaZoConfig.spookyDensityChanceScale);
                if (rand.nextFloat() < chance) {
                    lastSpookyTick = now;
                    triggerSpookyEffect(mc, density, now);
                }
            }
        }
    }

    private void triggerSpookyEffect(Minecraft mc, float density, long now) {
        World world = mc.field_71441_e;
        // Dimension id -1 removes the first effect from the pool.
        boolean isNether = world.field_73011_w.func_186058_p().func_186068_a() == -1;

        // The effect origin lies within ±7 blocks horizontally and from 0.5 below to 2.5 above
        // field_71439_g's y.
        double x = mc.field_71439_g.field_70165_t + (rand.nextDouble() - 0.5) * 14;
        double y = mc.field_71439_g.field_70163_u + rand.nextDouble() * 3 - 0.5;
        double z = mc.field_71439_g.field_70161_v + (rand.nextDouble() - 0.5) * 14;

        int poolSize = isNether ? 3 : 4;
        int effect = rand.nextInt(poolSize);

        int i = 0;
        // Short-circuit matters: when isNether, i++ is skipped, so i is still 0 at the next test.
        // Effects 0, 1 and 2 then map to the hostile sound, smoke and footsteps. Otherwise 0 to 3
        // map to the ambient sound, hostile sound, smoke and footsteps.
        if (!isNether && effect == i++) {
            playLocal(world, x, y, z, SoundEvents.field_187674_a,
                    SoundCategory.AMBIENT, 0.5f, 0.6f + rand.nextFloat() * 0.3f);

        } else if (effect == i++) {
            playLocal(world, x, y, z, SoundEvents.field_187899_gZ,
                    SoundCategory.HOSTILE, 0.35f, 0.4f + rand.nextFloat() * 0.2f);

        } else if (effect == i++) {
            // Density 0.5 gives 2 puffs and density 1 gives 4.
            int count = 1 + (int) (density * 3);
            for (int p = 0; p < count; p++) {
                double px = x + (rand.nextDouble() - 0.5) * 3;
                double py = y + rand.nextDouble() * 1.5;
                double pz = z + (rand.nextDouble() - 0.5) * 3;
                world.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, px, py, pz, 0, 0.015, 0);
            }

        } else { // footsteps
             footstepX = x;
             // Steps use field_71439_g's own y, not the raised random y.
             footstepY = mc.field_71439_g.field_70163_u;
             footstepZ = z;
             // Queues 2 to 5 steps; this tick's footstep check has already run, so the first step
             // plays on the next tick.
             footstepsRemaining = 2 + rand.nextInt(4);
             nextFootstepTick = now;
        }
    }

    private static void playLocal(World world, double x, double y, double z,
                                  SoundEvent sound, SoundCategory cat,
                                  float volume, float pitch) {
        world.func_184134_a(x, y, z, sound, cat, volume, pitch, false);
    }

    private static void playGroundStep(Minecraft mc, double x, double y, double z) {
        World world = mc.field_71441_e;
        // The block 0.2 below field_71439_g's y, not the one under the sound position, picks the
        // step sound.
        BlockPos pos = new BlockPos(mc.field_71439_g.field_70165_t, mc.field_71439_g.field_70163_u - 0.2, mc.field_71439_g.field_70161_v);
        IBlockState state = world.func_180495_p(pos);
        SoundType type = state.func_177230_c().getSoundType(state, world, pos, mc.field_71439_g);
        // Volume is the block sound's volume times wraithStepVolume; pitch is jittered by up to
        // ±5%.
        playLocal(world, x, y, z, type.func_185844_d(), SoundCategory.PLAYERS, 
                  type.func_185843_a() * WellaZoConfig.wraithStepVolume, 
                  type.func_185847_b() * (0.95f + rand.nextFloat() * 0.1f));
    }

    /**
     * Queues a sequence 4 blocks along the horizontal part of the look vector, due at once,
     * whatever spookyEffectsEnabled says.
     */
    public static void debugTriggerFootsteps(Minecraft mc) {
        Vec3d look = mc.field_71439_g.func_70040_Z();
        footstepX = mc.field_71439_g.field_70165_t + look.field_72450_a * 4;
        footstepY = mc.field_71439_g.field_70163_u;
        footstepZ = mc.field_71439_g.field_70161_v + look.field_72449_c * 4;
        footstepsRemaining = 2 + rand.nextInt(4);
        nextFootstepTick = mc.field_71441_e.func_82737_E();
    }

    // =========================================================================
    // UNDERGROUND FACTOR
    // =========================================================================

    private void updateUndergroundFactor(Minecraft mc) {
        World world = mc.field_71441_e;
        // Sky light is sampled 1.6 above field_71439_g's y.
        BlockPos eyePos = new BlockPos(mc.field_71439_g.field_70165_t, mc.field_71439_g.field_70163_u + 1.6, mc.field_71439_g.field_70161_v);

        int rawSky = world.func_175642_b(EnumSkyBlock.SKY, eyePos);
        float skyExposure = rawSky / 15.0f;
        // Sky light of 9.75 or more gives 0; light 6 gives (0.65 - 0.4) / 0.65 ≈ 0.38; light 0
        // gives 1.
        float skyFactor = clamp((0.65f - skyExposure) / 0.65f, 0, 1);

        // Depth is measured below the y of func_175645_m's position; 8 or more blocks below counts
        // as fully deep, and being above it gives 0.
        int surfaceY = world.func_175645_m(eyePos).func_177956_o();
        float depthBelowSurface = surfaceY - (float) mc.field_71439_g.field_70163_u;
        float depthFactor = clamp(depthBelowSurface / 8.0f, 0, 1);

        // Both factors must be high: dark spots near the surface and sky-lit deep shafts both give
        // a low result.
        float rawFactor = skyFactor * depthFactor;
        // Moving at most 0.03 per tick means a full swing from 0 to 1 takes at least 34 ticks, so
        // the fog colour fades instead of jumping.
        float maxStep = 0.03f;
        float diff = rawFactor - undergroundFactor;
        if (diff >  maxStep) diff =  maxStep;
        if (diff < -maxStep) diff = -maxStep;
        undergroundFactor += diff;
    }

    /**
     * Delegates to FogMath, which FogParticles also calls, so both use the same distance.
     */
    public static float computeVisibilityDistance(float density) {
        return FogMath.computeVisibilityDistance(density);
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }
}
