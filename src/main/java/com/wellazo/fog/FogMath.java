/*
 * Maps fog density to a visibility distance that falls exponentially from 96 blocks at density 0
 * to 3 at density 1. Island mode stretches light fog by up to double.
 */
package com.wellazo.fog;

import com.wellazo.config.WellaZoConfig;

public final class FogMath {
    private FogMath() {}

    public static float computeVisibilityDistance(float density) {
        float minDist = 3.0f;
        float maxDist = 96.0f;
        double ratio = maxDist / minDist;
        double t = Math.pow(ratio, density);
        float base = (float)(maxDist / t);

        if (WellaZoConfig.islandModeEnabled && density > 0.0001f && density <= 0.5f) {
            float boost = 1.0f + (0.5f - density) * 2.0f;
            return base * boost;
        }

        return base;
    }
}
