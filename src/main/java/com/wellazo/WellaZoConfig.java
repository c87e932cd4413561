package com.wellazo;

public class WellaZoConfig {
    /** Fog density 0..1. Defaults to 0.25 (25%). */
    public static float fogDensity = 0.25f;

    public static boolean spookyEffectsEnabled = true;
    public static boolean islandModeEnabled = false;

    /** Debug flag: while true, forces vivid magenta fog. See /fog trigger debugcolor. */
    public static boolean debugMagentaFog = false;

    public static float getEffectiveDensity() {
        if (FoggyDayManager.isFoggyDay()) {
            return Math.max(fogDensity, FoggyDayManager.getForcedDensity());
        }
        return fogDensity;
    }
}
