/*
 * Schedules foggy days on the server and holds the current foggy flag and density that both sides
 * read. The server ticker calls tick every overworld tick; when the value read from the world,
 * taken modulo 24000, drops below the previous tick's value, onNewDay counts down daysUntilNext
 * and, at zero, marks the day foggy with a fresh density and interval. All state is static, so one
 * schedule is shared by the whole JVM. On a client, applyClientState overwrites the flag and
 * density with the server's values, and getForcedDensity scales that density by the position
 * within the day.
 */
package com.wellazo.fog;

import com.wellazo.config.WellaZoConfig;

import java.util.Random;

import net.minecraft.world.World;

/**
 * Tracks the "foggy day" state across game ticks.
 *
 * <p>The server keeps the schedule in memory; clients receive the current state
 * via {@link #applyClientState(boolean, float)}. A scheduler countdown
 * is decremented once per in-game day. When the counter reaches zero on a new day,
 * the current day is marked foggy and the next interval is rolled.
 *
 * <p>Fog density fades in linearly at the start of the day and fades out linearly
 * at its end, over {@link WellaZoConfig#foggyDayFadeTicks} ticks.
 */
public class FoggyDayManager {

    /**
     * One shared generator for both interval and density rolls; it is unseeded, so the schedule
     * differs from run to run.
     */
    private static final Random rand = new Random();

    // -----------------------------------------------------------------------
    // Server-side state (only meaningful on the integrated server / dedicated server)
    // -----------------------------------------------------------------------

    /** World day-time value from the previous tick, used to detect day boundaries. */
    private static float lastDayTime = -1.0f;

    /**
     * Days remaining until the next foggy day.
     * Counts down at the start of each new in-game day on the server.
     */
    private static int daysUntilNext = -1;

    // -----------------------------------------------------------------------
    // Shared state (synced from server to client via packet)
    // -----------------------------------------------------------------------

    /** Whether today (or the current moment) is a foggy day. */
    private static boolean todayIsFoggy = false;

    /**
     * Fog density for the current day, rolled randomly from
     * [{@link WellaZoConfig#foggyDayMinDensity}, {@link WellaZoConfig#foggyDayMaxDensity}]
     * on each foggy day.
     */
    private static float todayDensity = 0.65f;

    // -----------------------------------------------------------------------
    // Server tick hook
    // -----------------------------------------------------------------------

    /**
     * Call once per world tick from the server side for the overworld
     * (dimension 0).
     *
     * @param world the server world (must be dimension 0)
     * @return {@code true} if the foggy-day state changed and a sync packet
     *         should be sent to all clients
     */
    public static boolean tick(World world) {
        // Reduced modulo 24000 to a position within the day, so only the time of day matters, not
        // how many days have passed.
        float dayTime = world.func_72820_D() % 24000L;

        // The first tick after start or reset only records the time, so starting partway through a
        // day is not mistaken for a day boundary.
        if (lastDayTime < 0f) {
            lastDayTime = dayTime;
            return false;
        }

        boolean changed = false;

        // Detect new day (wrap-around past midnight)
        if (dayTime < lastDayTime) {
            boolean wasFoggy = todayIsFoggy;
            float wasDensity = todayDensity;
            onNewDay();
            // A change is reported only when the flag or the density differs, so consecutive clear
            // days send no packet, while consecutive foggy days usually do because a new density
            // is rolled.
            changed = (wasFoggy != todayIsFoggy) || (wasDensity != todayDensity);
        }

        lastDayTime = dayTime;
        return changed;
    }

    // -----------------------------------------------------------------------
    // State machine
    // -----------------------------------------------------------------------

    private static void onNewDay() {
        // -1 means no interval has been rolled yet, either at first use or after reset.
        if (daysUntilNext < 0) {
            // First launch – roll initial countdown
            daysUntilNext = rollInterval();
        }

        // Decrementing before the check makes an interval of N give every Nth new day foggy, e.g.
        // N=3: 3→2 and 2→1 are clear and 1→0 is foggy; N of 0 or 1 makes every day foggy.
        daysUntilNext--;

        if (daysUntilNext <= 0) {
            todayIsFoggy = true;
            todayDensity = rollDensity();
            // The next interval is rolled on the foggy day itself, so the countdown restarts from
            // the following day.
            daysUntilNext = rollInterval();
        } else {
            // Density is left unchanged on clear days; readers must check the flag first, as
            // getForcedDensity does.
            todayIsFoggy = false;
        }
    }

    private static int rollInterval() {
        int min = WellaZoConfig.foggyDayMinIntervalDays;
        int max = WellaZoConfig.foggyDayMaxIntervalDays;
        if (max < min) max = min; // safety guard
        // Inclusive range: min 2 and max 5 give nextInt(4), so 2 to 5; when max was below min, min
        // is always returned.
        return min + rand.nextInt(max - min + 1);
    }

    private static float rollDensity() {
        float min = WellaZoConfig.foggyDayMinDensity;
        float max = WellaZoConfig.foggyDayMaxDensity;
        if (max < min) max = min; // safety guard
        // Uniform in [min, max); equal bounds give exactly min.
        return min + rand.nextFloat() * (max - min);
    }

    // -----------------------------------------------------------------------
    // Debug helpers (op-only commands)
    // -----------------------------------------------------------------------

    /** Forces today's foggy state on or off and rolls a new interval until the next foggy day. */
    public static void forceFoggyDay(boolean on) {
        // Turning fog off keeps the old density; either way the countdown restarts from a fresh
        // interval, so the next scheduled foggy day is that many new days away.
        todayIsFoggy = on;
        if (on) todayDensity = rollDensity();
        daysUntilNext = rollInterval();
    }

    /** Restores the scheduler to its initial state. */
    public static void reset() {
        // These -1 values make the next tick re-record the time and the next new day roll a fresh
        // interval.
        lastDayTime = -1.0f;
        daysUntilNext = -1;
        todayIsFoggy = false;
        todayDensity = 0.65f;
    }

    // -----------------------------------------------------------------------
    // Client-side state setter (called from packet handler)
    // -----------------------------------------------------------------------

    public static void applyClientState(boolean isFoggyDay, float density) {
        // Overwrites the flag and density only; the countdown and last-time fields are left
        // untouched.
        todayIsFoggy = isFoggyDay;
        todayDensity = density;
    }

    // -----------------------------------------------------------------------
    // Accessors
    // -----------------------------------------------------------------------

    public static boolean isFoggyDay() {
        return todayIsFoggy;
    }

    public static float getRawDensity() {
        return todayDensity;
    }

    /**
     * Computes the forced fog density for the current moment.
     *
     * <p>Density fades in linearly during the first {@code foggyDayFadeTicks} ticks of the
     * day and fades out linearly during the last {@code foggyDayFadeTicks} ticks.
     *
     * @param world the current dimension 0 world
     * @return scaled fog density; 0.0 when it is not a foggy day
     */
    public static float getForcedDensity(World world) {
        if (!todayIsFoggy) return 0f;

        float dayTime = world.func_72820_D() % 24000L;
        // At least 1 tick, so a configured fade of 0 or less cannot divide by zero.
        int fade = Math.max(1, WellaZoConfig.foggyDayFadeTicks);

        float fadeFactor = 1f;
        // Fade-in: with fade 1000, a time of 250 gives a factor of 0.25; if fade exceeds 12000 the
        // windows overlap and this branch wins.
        if (dayTime < fade) {
            fadeFactor = dayTime / fade;
        } else if (dayTime > 24000f - fade) {
            // Fade-out: with fade 1000, a time of 23500 gives 500 / 1000 = 0.5.
            fadeFactor = (24000f - dayTime) / fade;
        }
        // The clamp keeps the factor within 0..1, e.g. a negative value from the modulo yields 0.
        fadeFactor = Math.max(0f, Math.min(1f, fadeFactor));

        return todayDensity * fadeFactor;
    }
}
