package com.wellazo;

import java.util.Random;

/**
 * Tracks "foggy day" events. A countdown runs down once per new day;
 * when it hits zero, today is foggy.
 */
public class FoggyDayManager {

    private static final Random rand = new Random();

    private static long lastCheckedDay = -1;
    private static int daysUntilNext = -1;
    private static boolean todayIsFoggy = false;
    private static float todayDensity = 0.65f;

    public static void checkDay(long worldTime) {
        long day = worldTime / 24000L;
        if (day == lastCheckedDay) return;
        lastCheckedDay = day;

        if (daysUntilNext < 0) {
            // First run — start the countdown
            daysUntilNext = 3 + rand.nextInt(3);
        }

        daysUntilNext--;
        if (daysUntilNext <= 0) {
            todayIsFoggy = true;
            // Density between 0.60 and 0.70
            todayDensity = 0.60f + rand.nextFloat() * 0.10f;
            // Schedule next event 3-5 days after that
            daysUntilNext = 3 + rand.nextInt(3);
        } else {
            todayIsFoggy = false;
        }
    }

    public static void forceFoggyDay(boolean on) {
        todayIsFoggy = on;
        if (on) {
            todayDensity = 0.65f;
            daysUntilNext = 1;
        }
    }

    public static boolean isFoggyDay() {
        return todayIsFoggy;
    }

    public static float getForcedDensity() {
        return todayDensity;
    }
}
