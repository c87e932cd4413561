/*
 * Keeps a list of drifting fog specks in a horizontal ring around the viewing entity and draws
 * them as camera-facing quads in FogHandler's published fog colour. Each tick moves the specks and
 * marks as dying those that are old, outside the ring or over the target count; it then adds at
 * most six new ones. Density and ring size use the same config, forced density and FogMath
 * distance as the fog itself.
 */
package com.wellazo.fog;

import com.wellazo.config.WellaZoConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.opengl.GL11;

public class FogParticles {

    private static final Random rand = new Random();
    private static final float DARKEN      = 0.85f; // multiply fog color
    private static final float BASE_ALPHA  = 0.65f;
    /**
     * Specks fade in over their first 20 ticks and out over the 20 before maxAge.
     */
    private static final int   FADE_TICKS  = 20;
    private static final int   DYING_TICKS = 15;

    /**
     * dying is 0 while a speck is alive; otherwise it counts down to removal.
     */
    private static final class Speck {
        double x, y, z;
        double vx, vy, vz;
        int age, maxAge, dying;
    }

    /**
     * New specks are appended, so the highest indices hold the newest.
     */
    private final List<Speck> specks = new ArrayList<>();

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.func_71410_x();
        // Clearing here keeps specks from carrying over when no world or field_71439_g is present.
        if (mc.field_71441_e == null || mc.field_71439_g == null) { specks.clear(); return; }

        float density = Math.max(WellaZoConfig.fogDensity, FoggyDayManager.getForcedDensity(mc.field_71441_e));
        if (!WellaZoConfig.fogParticlesEnabled
                || WellaZoConfig.fogParticlesAmount <= 0
                || density <= 0.0001f) {
            specks.clear();
            return;
        }

        Entity view = mc.func_175606_aa();
        if (view == null) view = mc.field_71439_g;

        // Flooring density at 0.05 caps the ring size near 81 blocks; at density 0.5 it is about
        // 17 blocks.
        double vis    = FogMath.computeVisibilityDistance(Math.max(density, 0.05f));
        // An amount of 200 at density 0.5 targets 100 specks; density above 1 counts as 1.
        int target = Math.round(WellaZoConfig.fogParticlesAmount * Math.min(1.0f, density));

        Iterator<Speck> it = specks.iterator();
        while (it.hasNext()) {
            Speck s = it.next();
            s.age++;
            s.x += s.vx; s.y += s.vy; s.z += s.vz;

            s.vx = clampSpeed(s.vx + (rand.nextDouble() - 0.5) * 0.0015, 0.020);
            s.vy = clampSpeed(s.vy + (rand.nextDouble() - 0.5) * 0.0008, 0.008);
            s.vz = clampSpeed(s.vz + (rand.nextDouble() - 0.5) * 0.0015, 0.020);

            double dx = s.x - view.field_70165_t, dz = s.z - view.field_70161_v;
            double dist    = Math.sqrt(dx * dx + dz * dz);
            boolean outsideRing = dist > vis * 1.5 || dist < vis * 0.35;

            if (s.dying == 0 && (s.age >= s.maxAge || outsideRing)) s.dying = DYING_TICKS;
            // The countdown starts in the same tick it is marked, so a speck goes 14 ticks after
            // being marked.
            if (s.dying > 0 && --s.dying == 0) it.remove();
        }

        // Specks past the target, the newest, fade out rather than vanish, so lowering density
        // thins the field smoothly.
        for (int i = target; i < specks.size(); i++) {
            Speck s = specks.get(i);
            if (s.dying == 0) s.dying = DYING_TICKS;
        }

        // With six spawns per tick, filling 100 specks takes at least 17 ticks.
        for (int spawned = 0; specks.size() < target && spawned < 6; spawned++) {
            specks.add(newSpeck(view, vis));
        }
    }

    private static Speck newSpeck(Entity view, double vis) {
        Speck s = new Speck();
        double angle  = rand.nextDouble() * Math.PI * 2.0;
        // Specks spawn 0.55 to 1.15 times vis out, inside the live band of 0.35 to 1.5, and within
        // ±8 blocks in height.
        double radius = vis * (0.55 + rand.nextDouble() * 0.60);
        s.x = view.field_70165_t + Math.cos(angle) * radius;
        s.z = view.field_70161_v + Math.sin(angle) * radius;
        s.y = view.field_70163_u + (rand.nextDouble() - 0.5) * 16.0;
        s.vx = (rand.nextDouble() - 0.5) * 0.024;
        s.vy = (rand.nextDouble() - 0.5) * 0.010;
        s.vz = (rand.nextDouble() - 0.5) * 0.024;
        s.maxAge = 120 + rand.nextInt(160);
        return s;
    }

    private static double clampSpeed(double v, double max) {
        return Math.max(-max, Math.min(max, v));
    }

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        if (specks.isEmpty()) return;

        Minecraft mc = Minecraft.func_71410_x();
        Entity view = mc.func_175606_aa();
        if (view == null) return;

        float pt = event.getPartialTicks();
        // The camera position is interpolated by partial tick so quads stay steady while the view
        // moves.
        double camX = view.field_70142_S + (view.field_70165_t - view.field_70142_S) * pt;
        double camY = view.field_70137_T + (view.field_70163_u - view.field_70137_T) * pt;
        double camZ = view.field_70136_U + (view.field_70161_v - view.field_70136_U) * pt;

        double yaw   = Math.toRadians(view.field_70126_B + (view.field_70177_z - view.field_70126_B) * pt);
        double pitch = Math.toRadians(view.field_70127_C + (view.field_70125_A - view.field_70127_C) * pt);

        // Right and up axes from the interpolated yaw and pitch make each quad face the camera.
        double rX = -Math.cos(yaw);
        double rY = 0;
        double rZ = -Math.sin(yaw);

        double uX = -Math.sin(yaw) * Math.sin(pitch);
        double uY = Math.cos(pitch);
        double uZ =  Math.cos(yaw) * Math.sin(pitch);

        float cr = FogHandler.fogColorR * DARKEN;
        float cg = FogHandler.fogColorG * DARKEN;
        float cb = FogHandler.fogColorB * DARKEN;

        // The capabilities are recorded so that only those that were on get switched back on.
        boolean fogWas      = GL11.glIsEnabled(GL11.GL_FOG);
        boolean lightingWas = GL11.glIsEnabled(GL11.GL_LIGHTING);
        boolean cullWas     = GL11.glIsEnabled(GL11.GL_CULL_FACE);
        boolean alphaWas    = GL11.glIsEnabled(GL11.GL_ALPHA_TEST);
        boolean blendWas    = GL11.glIsEnabled(GL11.GL_BLEND);

        GL11.glDisable(GL11.GL_FOG);
        GlStateManager.func_179090_x();
        GlStateManager.func_179140_f();
        GlStateManager.func_179129_p();
        GlStateManager.func_179118_c();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179132_a(false);

        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder bb = tess.func_178180_c();

        bb.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);

        for (Speck s : specks) {
            float fadeIn  = Math.min(1f, s.age / (float) FADE_TICKS);
            float fadeOut = Math.min(1f, (s.maxAge - s.age) / (float) FADE_TICKS);
            float dyingFactor = s.dying > 0 ? s.dying / (float) DYING_TICKS : 1f;
            // Age 10 of 200, not dying, gives 0.65 × 0.5 = 0.325.
            float alpha = BASE_ALPHA * Math.max(0f, Math.min(fadeIn, fadeOut)) * dyingFactor;
            if (alpha <= 0.01f) continue;

            // Positions already include this tick's move, so stepping back by (1 - pt) of velocity
            // gives the in-between position.
            double px = s.x - s.vx * (1.0 - pt) - camX;
            double py = s.y - s.vy * (1.0 - pt) - camY;
            double pz = s.z - s.vz * (1.0 - pt) - camZ;

            // At 20 blocks the half-size is (0.03 + 0.07) × 0.5 = 0.05, a quad 0.1 blocks wide.
            double dist = Math.sqrt(px * px + py * py + pz * pz);
            // Half-size grows slightly with distance
            double h = (0.03 + dist * 0.0035) * 0.5;

            bb.func_181662_b(px - rX * h - uX * h, py - rY * h - uY * h, pz - rZ * h - uZ * h)
              .func_181666_a(cr, cg, cb, alpha).func_181675_d();
            bb.func_181662_b(px + rX * h - uX * h, py + rY * h - uY * h, pz + rZ * h - uZ * h)
              .func_181666_a(cr, cg, cb, alpha).func_181675_d();
            bb.func_181662_b(px + rX * h + uX * h, py + rY * h + uY * h, pz + rZ * h + uZ * h)
              .func_181666_a(cr, cg, cb, alpha).func_181675_d();
            bb.func_181662_b(px - rX * h + uX * h, py - rY * h + uY * h, pz - rZ * h + uZ * h)
              .func_181666_a(cr, cg, cb, alpha).func_181675_d();
        }

        tess.func_78381_a();

        GlStateManager.func_179132_a(true);
        GlStateManager.func_179098_w();
        if (!blendWas) GlStateManager.func_179084_k();
        if (alphaWas) GlStateManager.func_179141_d();
        if (cullWas) GlStateManager.func_179089_o();
        if (lightingWas) GlStateManager.func_179145_e();
        if (fogWas) GL11.glEnable(GL11.GL_FOG);
    }
}
