package com.wellazo;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.init.Blocks;
import net.minecraft.util.Vec3;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.World;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent17;

import org.lwjgl.opengl.GL11;

public class FogHandler {

    private static final Random rand = new Random();

    // --- Spooky effect scheduling ---
    private static long lastSpookyTick    = 0;
    private static long lastWraithTick    = 0;
    private static long lastTorchTick     = 0;
    private static int  footstepsRemaining = 0;
    private static long nextFootstepTick  = 0;
    private static double footstepX, footstepY, footstepZ;

    // --- Underground adaptation ---
    /** 0 = full sky visible (surface), 1 = fully enclosed (cave depth). */
    private static float undergroundFactor = 0f;

    // --- Music rate limit ---
    // In-game music tracks (sound locations containing "music.") are suppressed if one
    // was allowed less than MUSIC_MIN_INTERVAL_TICKS ago.
    private static long lastMusicAllowedTick = -999999L;
    private static final long MUSIC_MIN_INTERVAL_TICKS = 20L * 60L * 20L; // 20 minutes

    @SubscribeEvent
    public void onPlaySound(PlaySoundEvent17 event) {
        if (event.sound == null) return;
        String loc = event.sound.func_147650_b().toString();
        if (!loc.contains("music.")) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null) return; // only rate-limit in-game, not the menu
        long now = mc.field_71441_e.func_82737_E();
        if (now < lastMusicAllowedTick) lastMusicAllowedTick = -999999L; // a younger world was loaded
        if (now - lastMusicAllowedTick < MUSIC_MIN_INTERVAL_TICKS) {
            event.result = null; // comes too soon after the last track — suppress it
        } else {
            lastMusicAllowedTick = now;
        }
    }

    // --- Spider/enderman fog fix ---
    @SubscribeEvent
    public void onRenderLivingPre(RenderLivingEvent.Pre event) {
        if (event.entity instanceof EntitySpider || event.entity instanceof EntityEnderman) {
            GL11.glDisable(GL11.GL_FOG);
        }
    }

    @SubscribeEvent
    public void onRenderLivingPost(RenderLivingEvent.Post event) {
        if (event.entity instanceof EntitySpider || event.entity instanceof EntityEnderman) {
            GL11.glEnable(GL11.GL_FOG);
        }
    }

    // --- Fog density ---
    @SubscribeEvent
    public void onFogDensity(EntityViewRenderEvent.FogDensity event) {
        // Always make sure fog is enabled.
        GL11.glEnable(GL11.GL_FOG);

        if (WellaZoConfig.debugMagentaFog) {
            // Fixed density while the magenta debug fog is on.
            GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP2);
            GL11.glFogf(GL11.GL_FOG_DENSITY, 0.15f);
            event.density = 0.15f;
            event.setCanceled(true);
            return;
        }

        float density = WellaZoConfig.getEffectiveDensity();
        if (density <= 0.0001f) return;

        float visibility = computeVisibilityDistance(density);
        float glDensity  = 1.732f / Math.max(visibility, 0.5f);
        glDensity = Math.min(glDensity, 0.25f);

        GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP2);
        GL11.glFogf(GL11.GL_FOG_DENSITY, glDensity);

        event.density = glDensity;
        event.setCanceled(true);
    }

    // --- Fog color ---
    @SubscribeEvent
    public void onFogColor(EntityViewRenderEvent.FogColors event) {
        if (WellaZoConfig.debugMagentaFog) {
            event.red = 1.0f;
            event.green = 0.0f;
            event.blue = 1.0f;
            return;
        }

        float density = WellaZoConfig.getEffectiveDensity();
        if (density <= 0.0001f) return;

        Minecraft mc = Minecraft.func_71410_x();

        // Start from the world's vanilla fog color instead of a hardcoded one.
        float r = event.red, g = event.green, b = event.blue;
        if (mc.field_71441_e != null) {
            Vec3 worldFog = mc.field_71441_e.func_72948_g((float) event.renderPartialTicks);
            r = (float) worldFog.field_72450_a;
            g = (float) worldFog.field_72448_b;
            b = (float) worldFog.field_72449_c;

            // Blend in the sunset/sunrise color
            float celAngle = mc.field_71441_e.func_72826_c((float) event.renderPartialTicks);
            float[] sunColor = mc.field_71441_e.field_73011_w
                .func_76560_a(celAngle, (float) event.renderPartialTicks);
            if (sunColor != null) {
                float blend = sunColor[3];
                r += (sunColor[0] - r) * blend;
                g += (sunColor[1] - g) * blend;
                b += (sunColor[2] - b) * blend;
            }
        }

        // Underground: fade fog from soft blue-grey toward near-black, using the
        // smoothed undergroundFactor (updated once per tick).
        float u = undergroundFactor;
        float tR = lerp(0.85f, 0.02f, u);
        float tG = lerp(0.85f, 0.02f, u);
        float tB = lerp(0.88f, 0.03f, u);

        event.red   = r + (tR - r) * density;
        event.green = g + (tG - g) * density;
        event.blue  = b + (tB - b) * density;
    }

    private static float lerp(float a, float b, float t) { return a + (b - a) * t; }

    /**
     * Computes undergroundFactor (0 = open sky, 1 = fully enclosed) from the
     * sky light level at the player's head.
     */
    private void updateUndergroundFactor(Minecraft mc) {
        World world = mc.field_71441_e;
        int bx = (int) Math.floor(mc.field_71439_g.field_70165_t);
        int by = (int) Math.floor(mc.field_71439_g.field_70163_u + 1.6);
        int bz = (int) Math.floor(mc.field_71439_g.field_70161_v);

        int skyLight = world.func_72972_b(EnumSkyBlock.Sky, bx, by, bz);
        // 15 = fully exposed to sky, 0 = fully enclosed.
        float skyFactor = skyLight / 15f;
        // Only counts as underground once sky exposure drops below 0.65.
        float rawTarget = (0.65f - skyFactor) / 0.65f;
        if (rawTarget < 0f) rawTarget = 0f;
        if (rawTarget > 1f) rawTarget = 1f;

        // Move gradually toward the target so the fog color doesn't snap.
        float step = 0.03f;
        float diff = rawTarget - undergroundFactor;
        if (diff > step) diff = step;
        if (diff < -step) diff = -step;
        undergroundFactor += diff;
    }

    // --- Fog overlay HUD ---
    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Pre event) {
        if (event.type != RenderGameOverlayEvent.ElementType.ALL) return;
        if (!FoggyDayManager.isFoggyDay()) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null) return;
        if (mc.field_71441_e.field_73008_k > 4) return;

        float alpha = 0.3f;

        ScaledResolution sr = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
        int w = sr.func_78326_a();
        int h = sr.func_78328_b();

        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        Tessellator tess = Tessellator.field_78398_a;
        tess.func_78382_b();
        tess.func_78369_a(0f, 0f, 0f, alpha);
        tess.func_78377_a(0,  h, -90);
        tess.func_78377_a(w,  h, -90);
        tess.func_78377_a(w,  0, -90);
        tess.func_78377_a(0,  0, -90);
        tess.func_78381_a();

        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
    }

    // --- Spooky effects tick ---
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null || mc.field_71439_g == null) return;

        long currentTick = mc.field_71441_e.func_82737_E();
        // If world time went backwards (a younger world was loaded), the cooldowns run from now,
        // and a step due more than 17 ticks ahead (the most between steps) plays now.
        if (currentTick < lastSpookyTick) lastSpookyTick = currentTick;
        if (currentTick < lastWraithTick) lastWraithTick = currentTick;
        if (currentTick < lastTorchTick)  lastTorchTick  = currentTick;
        if (nextFootstepTick > currentTick + 17) nextFootstepTick = currentTick;

        // Detect in-game day crossing
        FoggyDayManager.checkDay(currentTick);

        // Keep the underground factor smoothed/updated every tick so the fog color
        // can fade in/out gradually as the player moves between surface and cave.
        updateUndergroundFactor(mc);

        if (!WellaZoConfig.spookyEffectsEnabled) return;
        if (mc.field_71439_g.field_71075_bZ.field_75098_d) return; // skip creative

        float   density    = WellaZoConfig.getEffectiveDensity();
        boolean isFoggyDay = FoggyDayManager.isFoggyDay();

        // --- Footstep sequence (ongoing, one step at a time) ---
        if (footstepsRemaining > 0) {
            if (currentTick >= nextFootstepTick) {
                mc.field_71441_e.func_72980_b(footstepX, footstepY, footstepZ,
                        "step.stone", 0.4f, 0.9f + rand.nextFloat() * 0.2f, false);
                footstepsRemaining--;
                nextFootstepTick = currentTick + 8 + rand.nextInt(10);
            }
        } else {
            // General spooky effect trigger
            long cooldown = Math.max(300, 900 - (long)(density * 600));
            if (currentTick - lastSpookyTick >= cooldown) {
                float chance = 0.0003f + density * 0.005f;
                if (rand.nextFloat() < chance) {
                    lastSpookyTick = currentTick;
                    triggerSpookyEffect(mc, density, currentTick);
                }
            }
        }

        // --- Wraith trigger ---
        long wraithCooldown = isFoggyDay ? 1200 : 8400;
        if (!FogWraith.isActive(mc) && currentTick - lastWraithTick > wraithCooldown) {
            float wraithChance = isFoggyDay ? 0.02f : 0.0006f + density * 0.002f;
            if (rand.nextFloat() < wraithChance) {
                lastWraithTick = currentTick;
                if (isFoggyDay && rand.nextBoolean()) {
                    FogWraith.triggerRunning(mc);
                } else {
                    FogWraith.triggerStanding(mc, density);
                }
            }
        }

        // --- Red torch prank ---
        long torchCooldown = 6000; // 5 min
        if (currentTick - lastTorchTick > torchCooldown) {
            float torchChance = 0.0003f;
            if (rand.nextFloat() < torchChance) {
                lastTorchTick = currentTick;
                triggerRedTorch(mc);
            }
        }
    }

    // --- Spooky effect dispatcher ---
    private void triggerSpookyEffect(Minecraft mc, float density, long currentTick) {
        World world = mc.field_71441_e;
        boolean isNether = world.field_73011_w.field_76575_d;

        double px = mc.field_71439_g.field_70165_t + (rand.nextDouble() - 0.5) * 14;
        double py = mc.field_71439_g.field_70163_u + rand.nextDouble() * 3 - 0.5;
        double pz = mc.field_71439_g.field_70161_v + (rand.nextDouble() - 0.5) * 14;

        // The Nether skips the cave ambience option.
        int variety = isNether ? 3 : 4;
        int pick = rand.nextInt(variety);

        if (!isNether && pick == 0) {
            // Cave ambience
            world.func_72980_b(px, py, pz, "ambient.cave.cave", 0.5f, 0.6f + rand.nextFloat() * 0.3f, false);
        } else if (pick == 0 || (!isNether && pick == 1)) {
            // Distant zombie moan — very quiet
            world.func_72980_b(px, py, pz, "mob.zombie.say", 0.35f, 0.4f + rand.nextFloat() * 0.2f, false);
        } else if (pick == 1 || (!isNether && pick == 2)) {
            // Extra fog puff particles
            int count = 1 + (int)(density * 3f);
            for (int i = 0; i < count; i++) {
                double cx = px + (rand.nextDouble() - 0.5) * 3;
                double cy = py + rand.nextDouble() * 1.5;
                double cz = pz + (rand.nextDouble() - 0.5) * 3;
                world.func_72869_a("smoke", cx, cy, cz, 0, 0.015, 0);
            }
        } else {
            // Footstep sequence
            footstepX = px;
            footstepY = mc.field_71439_g.field_70163_u;
            footstepZ = pz;
            footstepsRemaining = 2 + rand.nextInt(4);
            nextFootstepTick = currentTick;
        }
    }

    // --- Red torch prank ---
    // Places a redstone torch on a free spot with solid ground near the player,
    // trying up to 8 random columns.
    private void triggerRedTorch(Minecraft mc) {
        World world = mc.field_71441_e;

        for (int attempt = 0; attempt < 8; attempt++) {
            double dx = (rand.nextDouble() - 0.5) * 10;
            double dz = (rand.nextDouble() - 0.5) * 10;
            int bx = (int) Math.floor(mc.field_71439_g.field_70165_t + dx);
            int bz = (int) Math.floor(mc.field_71439_g.field_70161_v + dz);
            int baseY = (int) Math.floor(mc.field_71439_g.field_70163_u);

            for (int dy = -2; dy <= 2; dy++) {
                int by = baseY + dy;
                if (world.func_147437_c(bx, by, bz) && !world.func_147437_c(bx, by - 1, bz)) {
                    world.func_147465_d(bx, by, bz, Blocks.field_150429_aA, 5, 3);
                    return;
                }
            }
        }
    }

    // --- Debug: trigger footstep sequence ---
    public static void debugTriggerFootsteps(Minecraft mc) {
        Vec3 look = mc.field_71439_g.func_70040_Z();
        footstepX = mc.field_71439_g.field_70165_t + look.field_72450_a * 4;
        footstepY = mc.field_71439_g.field_70163_u;
        footstepZ = mc.field_71439_g.field_70161_v + look.field_72449_c * 4;
        footstepsRemaining = 2 + rand.nextInt(4);
        nextFootstepTick = mc.field_71441_e.func_82737_E();
    }

    // --- Visibility distance from density ---
    public static float computeVisibilityDistance(float density) {
        float minDist = 3f;
        float maxDist = 96f;
        double ratio = (double) maxDist / minDist;
        double t = Math.pow(ratio, density);
        float visibility = (float)(maxDist / t);

        // Island mode: extend visibility at low fog densities (up to 0.5). The boost
        // shrinks as density rises and is gone at 0.5.
        if (WellaZoConfig.islandModeEnabled && density > 0.0001f && density <= 0.5f) {
            float boost = 1f + (0.5f - density) * 2f; // up to +100% at density ~0
            visibility *= boost;
        }

        return visibility;
    }
}
