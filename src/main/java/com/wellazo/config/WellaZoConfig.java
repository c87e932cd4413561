/*
 * Holds the mod's tunable values as public static fields, loaded from and written to a Forge
 * Configuration file under the fog, spooky, foggyDay, lostSteve, redTorch and music categories.
 * init must run first to create the Configuration. load then reads every key, adding any missing
 * one with its Default value, and saves only when the Configuration reports a change.
 * resetToDefaults copies Default into the fields and calls save, which pushes every field back
 * into the file. Each option appears in five places (Default, its field, load, resetToDefaults and
 * save), so adding or renaming one means editing all five with the same category and key.
 */
package com.wellazo.config;

import java.io.File;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Forge config for the mod. Values are read into static fields and can be
 * written back with {@link #save()}.
 */

@Mod.EventBusSubscriber(modid = WellaZoConfig.MODID)
public class WellaZoConfig {

    /**
     * Used both by the class annotation and by onConfigChanged to ignore config events belonging
     * to other mods.
     */
    public static final String MODID = "wellazo";

    /**
     * Null until init runs. load dereferences it without a check, so calling load, or receiving
     * this mod's config-changed event, before init throws a NullPointerException; save returns
     * early instead.
     */
    private static Configuration config;

    // Factory defaults, used when a cfg key is missing and by resetToDefaults().
    public static final class Default {
        /**
         * Private so Default stays a holder of constants and is never instantiated.
         */
        private Default() {}

        // fog
        public static final float fogDensity = 0.25f;
        public static final boolean islandModeEnabled = false;
        public static final boolean fogParticlesEnabled = true;
        public static final int fogParticlesAmount = 120;
        public static final float surfaceFogColorR = 0.85f;
        public static final float surfaceFogColorG = 0.85f;
        public static final float surfaceFogColorB = 0.88f;
        public static final float caveFogColorR = 0.02f;
        public static final float caveFogColorG = 0.02f;
        public static final float caveFogColorB = 0.03f;

        // spooky
        public static final boolean spookyEffectsEnabled = true;
        /**
         * According to load's descriptions, 300 is the gap at maximum density and 900 the gap at
         * zero density.
         */
        public static final int spookyMinCooldownTicks = 300;
        public static final int spookyMaxCooldownTicks = 900;
        public static final float spookyBaseChance = 0.0003f;
        public static final float spookyDensityChanceScale = 0.005f;

        // foggyDay
        public static final int foggyDayMinIntervalDays = 3;
        public static final int foggyDayMaxIntervalDays = 5;
        public static final float foggyDayMinDensity = 0.6f;
        public static final float foggyDayMaxDensity = 0.7f;
        public static final int foggyDayFadeTicks = 1000;

        // lostSteve
        public static final int wraithStandingMinLifeTicks = 20;
        public static final int wraithStandingMaxLifeTicks = 60;
        public static final int wraithRunningMinDistance = 17;
        public static final int wraithRunningMaxDistance = 22;
        public static final int wraithBumpRadius = 2;
        // shortest and average gap between Lost Steve appearances on a normal day, in ticks
        public static final int wraithNormalMinGapTicks = 3600;
        public static final int wraithNormalAvgTicks = 7200;
        // shortest and average gap between Lost Steve appearances on a foggy day, in ticks
        public static final int wraithFoggyMinGapTicks = 400;
        public static final int wraithFoggyAvgTicks = 900;
        // fraction of foggy-day Lost Steve appearances that are a running dash (rest are standing stills)
        public static final float wraithFoggyRunShare = 0.7f;
        public static final float wraithStepVolume = 0.6f;

        // redTorch
        public static final int torchMinCooldownTicks = 12000;
        public static final float torchChance = 0.0001f;

        // music
        public static final int musicMinIntervalTicks = 24000;
    }

    // Current values. The Defaults above seed these; load() overwrites them
    // from the cfg file.
    public static float fogDensity = Default.fogDensity;
    /**
     * These fields are public and mutable. A value assigned directly reaches the cfg file only
     * when save runs, and the next load replaces it with whatever the file holds.
     */
    public static boolean islandModeEnabled = Default.islandModeEnabled;
    public static boolean fogParticlesEnabled = Default.fogParticlesEnabled;
    public static int fogParticlesAmount = Default.fogParticlesAmount;
    public static float surfaceFogColorR = Default.surfaceFogColorR;
    public static float surfaceFogColorG = Default.surfaceFogColorG;
    public static float surfaceFogColorB = Default.surfaceFogColorB;
    public static float caveFogColorR = Default.caveFogColorR;
    public static float caveFogColorG = Default.caveFogColorG;
    public static float caveFogColorB = Default.caveFogColorB;
    public static boolean spookyEffectsEnabled = Default.spookyEffectsEnabled;
    public static int spookyMinCooldownTicks = Default.spookyMinCooldownTicks;
    public static int spookyMaxCooldownTicks = Default.spookyMaxCooldownTicks;
    public static float spookyBaseChance = Default.spookyBaseChance;
    public static float spookyDensityChanceScale = Default.spookyDensityChanceScale;
    public static int foggyDayMinIntervalDays = Default.foggyDayMinIntervalDays;
    public static int foggyDayMaxIntervalDays = Default.foggyDayMaxIntervalDays;
    public static float foggyDayMinDensity = Default.foggyDayMinDensity;
    public static float foggyDayMaxDensity = Default.foggyDayMaxDensity;
    public static int foggyDayFadeTicks = Default.foggyDayFadeTicks;
    public static int wraithStandingMinLifeTicks = Default.wraithStandingMinLifeTicks;
    public static int wraithStandingMaxLifeTicks = Default.wraithStandingMaxLifeTicks;
    public static int wraithRunningMinDistance = Default.wraithRunningMinDistance;
    public static int wraithRunningMaxDistance = Default.wraithRunningMaxDistance;
    public static int wraithBumpRadius = Default.wraithBumpRadius;
    public static int wraithNormalMinGapTicks = Default.wraithNormalMinGapTicks;
    public static int wraithNormalAvgTicks = Default.wraithNormalAvgTicks;
    public static int wraithFoggyMinGapTicks = Default.wraithFoggyMinGapTicks;
    public static int wraithFoggyAvgTicks = Default.wraithFoggyAvgTicks;
    public static float wraithFoggyRunShare = Default.wraithFoggyRunShare;
    public static float wraithStepVolume = Default.wraithStepVolume;
    public static int torchMinCooldownTicks = Default.torchMinCooldownTicks;
    public static float torchChance = Default.torchChance;
    public static int musicMinIntervalTicks = Default.musicMinIntervalTicks;

    /**
     * Calling init again replaces the Configuration object and reloads every field from the new
     * file.
     */
    public static void init(File configFile) {
        config = new Configuration(configFile);
        // Loading straight away means the fields hold file values, not just Defaults, as soon as
        // init returns.
        load();
    }

    public static void load() {
        // The finally block still saves keys added before a getter throws partway through; the
        // exception itself propagates to the caller.
        try {
            // The file is read before any getter runs, so each getter sees the stored value rather
            // than only its default.
            config.load();
            // Each getter adds the key (with this default) if it's missing, and
            // leaves existing values untouched.

            fogDensity = config.getFloat("fogDensity", "fog", Default.fogDensity, 0f, 1f,
                "Base fog density (0 = off, 1 = almost nothing visible).");
            islandModeEnabled = config.getBoolean("islandModeEnabled", "fog", Default.islandModeEnabled,
                "At <=50% density, slightly clearer near the player. Off by default - see /fog menu.");
            fogParticlesEnabled = config.getBoolean("fogParticlesEnabled", "fog", Default.fogParticlesEnabled,
                "Small specks drifting in the far part of the fog.");
            // getInt and getFloat return the stored value clamped into their min and max. A file
            // entry of 900 for fogParticlesAmount comes back as 500, though the file keeps 900
            // until save writes the field back.
            fogParticlesAmount = config.getInt("fogParticlesAmount", "fog", Default.fogParticlesAmount, 0, 500,
                "Maximum number of fog specks (at full density; fewer in thinner fog).");
            // Each color channel is clamped to 0..1 on its own, so one out-of-range channel does
            // not affect the other two.
            surfaceFogColorR = config.getFloat("surfaceFogColorR", "fog", Default.surfaceFogColorR, 0f, 1f, "Surface fog color, red channel.");
            surfaceFogColorG = config.getFloat("surfaceFogColorG", "fog", Default.surfaceFogColorG, 0f, 1f, "Surface fog color, green channel.");
            surfaceFogColorB = config.getFloat("surfaceFogColorB", "fog", Default.surfaceFogColorB, 0f, 1f, "Surface fog color, blue channel.");
            caveFogColorR = config.getFloat("caveFogColorR", "fog", Default.caveFogColorR, 0f, 1f, "Underground fog color, red channel.");
            caveFogColorG = config.getFloat("caveFogColorG", "fog", Default.caveFogColorG, 0f, 1f, "Underground fog color, green channel.");
            caveFogColorB = config.getFloat("caveFogColorB", "fog", Default.caveFogColorB, 0f, 1f, "Underground fog color, blue channel.");

            spookyEffectsEnabled = config.getBoolean("spookyEffectsEnabled", "spooky", Default.spookyEffectsEnabled,
                "Master switch for ambient sounds/particles/footsteps.");
            // The two cooldown bounds share the range 20..24000 and are clamped independently.
            // Nothing here keeps the minimum at or below the maximum; the same holds for the
            // foggyDay interval and density pairs and the wraith life and distance pairs.
            spookyMinCooldownTicks = config.getInt("spookyMinCooldownTicks", "spooky", Default.spookyMinCooldownTicks, 20, 24000,
                "Shortest gap between ambient effects (at max density), in ticks.");
            spookyMaxCooldownTicks = config.getInt("spookyMaxCooldownTicks", "spooky", Default.spookyMaxCooldownTicks, 20, 24000,
                "Longest gap between ambient effects (at zero density), in ticks.");
            spookyBaseChance = config.getFloat("spookyBaseChance", "spooky", Default.spookyBaseChance, 0f, 1f,
                "Base per-tick chance once cooldown has elapsed.");
            spookyDensityChanceScale = config.getFloat("spookyDensityChanceScale", "spooky", Default.spookyDensityChanceScale, 0f, 1f,
                "How much fog density increases that chance.");

            foggyDayMinIntervalDays = config.getInt("foggyDayMinIntervalDays", "foggyDay", Default.foggyDayMinIntervalDays, 1, 30, "Minimum days between foggy days.");
            foggyDayMaxIntervalDays = config.getInt("foggyDayMaxIntervalDays", "foggyDay", Default.foggyDayMaxIntervalDays, 1, 30, "Maximum days between foggy days.");
            foggyDayMinDensity = config.getFloat("foggyDayMinDensity", "foggyDay", Default.foggyDayMinDensity, 0f, 1f, "Minimum forced density on a foggy day.");
            foggyDayMaxDensity = config.getFloat("foggyDayMaxDensity", "foggyDay", Default.foggyDayMaxDensity, 0f, 1f, "Maximum forced density on a foggy day.");
            // The range starts at 0, so a fade length of zero is accepted as read.
            foggyDayFadeTicks = config.getInt("foggyDayFadeTicks", "foggyDay", Default.foggyDayFadeTicks, 0, 12000,
                "Smooth fade-in/out duration at the start/end of a foggy day, in ticks.");

            wraithStandingMinLifeTicks = config.getInt("wraithStandingMinLifeTicks", "lostSteve", Default.wraithStandingMinLifeTicks, 1, 1200, "Shortest time the standing variant stays before vanishing.");
            wraithStandingMaxLifeTicks = config.getInt("wraithStandingMaxLifeTicks", "lostSteve", Default.wraithStandingMaxLifeTicks, 1, 1200, "Longest time the standing variant stays before vanishing.");
            wraithRunningMinDistance = config.getInt("wraithRunningMinDistance", "lostSteve", Default.wraithRunningMinDistance, 5, 100, "Shortest distance for the running dash, in blocks.");
            wraithRunningMaxDistance = config.getInt("wraithRunningMaxDistance", "lostSteve", Default.wraithRunningMaxDistance, 5, 100, "Longest distance for the running dash, in blocks.");
            wraithBumpRadius = config.getInt("wraithBumpRadius", "lostSteve", Default.wraithBumpRadius, 1, 10,
                "How close the running dash needs to pass a player to bump them, in blocks.");
            // The average's range (20..144000) is wider than the minimum gap's (20..72000), and no
            // check here keeps the average above the minimum.
            wraithNormalMinGapTicks = config.getInt("wraithNormalMinGapTicks", "lostSteve", Default.wraithNormalMinGapTicks, 20, 72000,
                "Shortest time between Lost Steve appearances on a normal day, in ticks.");
            wraithNormalAvgTicks = config.getInt("wraithNormalAvgTicks", "lostSteve", Default.wraithNormalAvgTicks, 20, 144000,
                "Average time from one appearance to the next on a normal day, in ticks.");
            wraithFoggyMinGapTicks = config.getInt("wraithFoggyMinGapTicks", "lostSteve", Default.wraithFoggyMinGapTicks, 20, 24000,
                "Shortest time between appearances on a foggy day, in ticks.");
            wraithFoggyAvgTicks = config.getInt("wraithFoggyAvgTicks", "lostSteve", Default.wraithFoggyAvgTicks, 20, 72000,
                "Average time from one appearance to the next on a foggy day, in ticks.");
            // By its description, the default 0.7 makes about seven of every ten foggy-day
            // appearances a running dash.
            wraithFoggyRunShare = config.getFloat("wraithFoggyRunShare", "lostSteve", Default.wraithFoggyRunShare, 0f, 1f,
                "Share of foggy-day appearances that are a running dash (the rest are standing).");
            // This is the only float range here that goes above 1; values up to 2 are accepted.
            wraithStepVolume = config.getFloat("wraithStepVolume", "lostSteve", Default.wraithStepVolume, 0f, 2f,
                "Loudness of Lost Steve's footsteps (1.0 = full block step sound; a real player's step is about 0.15).");

            torchMinCooldownTicks = config.getInt("torchMinCooldownTicks", "redTorch", Default.torchMinCooldownTicks, 200, 72000,
                "Minimum gap between red torch spawn attempts.");
            torchChance = config.getFloat("torchChance", "redTorch", Default.torchChance, 0f, 1f,
                "Per-attempt chance once cooldown has elapsed.");

            // The range includes 0, which the description gives as the value that turns throttling
            // off.
            musicMinIntervalTicks = config.getInt("musicMinIntervalTicks", "music", Default.musicMinIntervalTicks, 0, 72000,
                "Minimum gap between vanilla background music tracks. 0 disables throttling.");
        } finally {
            // A getter that had to create a missing key makes the Configuration report a change,
            // so a new or older file gains the added keys with their defaults.
            if (config.hasChanged()) {
                config.save();
            }
        }
    }

    /**
     * Restores every default and writes them to the cfg file. Sets the static
     * fields directly rather than re-reading the file (which still holds the
     * old values).
     */
    public static void resetToDefaults() {
        // Order does not matter here, but every field must have a line in this method, or it keeps
        // its current value through a reset.
        fogDensity = Default.fogDensity;
        islandModeEnabled = Default.islandModeEnabled;
        fogParticlesEnabled = Default.fogParticlesEnabled;
        fogParticlesAmount = Default.fogParticlesAmount;
        surfaceFogColorR = Default.surfaceFogColorR;
        surfaceFogColorG = Default.surfaceFogColorG;
        surfaceFogColorB = Default.surfaceFogColorB;
        caveFogColorR = Default.caveFogColorR;
        caveFogColorG = Default.caveFogColorG;
        caveFogColorB = Default.caveFogColorB;

        spookyEffectsEnabled = Default.spookyEffectsEnabled;
        spookyMinCooldownTicks = Default.spookyMinCooldownTicks;
        spookyMaxCooldownTicks = Default.spookyMaxCooldownTicks;
        spookyBaseChance = Default.spookyBaseChance;
        spookyDensityChanceScale = Default.spookyDensityChanceScale;

        foggyDayMinIntervalDays = Default.foggyDayMinIntervalDays;
        foggyDayMaxIntervalDays = Default.foggyDayMaxIntervalDays;
        foggyDayMinDensity = Default.foggyDayMinDensity;
        foggyDayMaxDensity = Default.foggyDayMaxDensity;
        foggyDayFadeTicks = Default.foggyDayFadeTicks;

        wraithStandingMinLifeTicks = Default.wraithStandingMinLifeTicks;
        wraithStandingMaxLifeTicks = Default.wraithStandingMaxLifeTicks;
        wraithRunningMinDistance = Default.wraithRunningMinDistance;
        wraithRunningMaxDistance = Default.wraithRunningMaxDistance;
        wraithBumpRadius = Default.wraithBumpRadius;
        wraithNormalMinGapTicks = Default.wraithNormalMinGapTicks;
        wraithNormalAvgTicks = Default.wraithNormalAvgTicks;
        wraithFoggyMinGapTicks = Default.wraithFoggyMinGapTicks;
        wraithFoggyAvgTicks = Default.wraithFoggyAvgTicks;
        wraithFoggyRunShare = Default.wraithFoggyRunShare;
        wraithStepVolume = Default.wraithStepVolume;

        torchMinCooldownTicks = Default.torchMinCooldownTicks;
        torchChance = Default.torchChance;

        musicMinIntervalTicks = Default.musicMinIntervalTicks;

        // If init has not run yet, save returns early and only the in-memory fields are reset.
        save();
    }

    /**
     * Writes the current in-memory values to the cfg file, overwriting what
     * it holds.
     */
    public static void save() {
        if (config == null) return; // not initialized yet (early calls before init())

        // Each get returns the existing property, or creates it with its Default when the key is
        // missing; set then overwrites it with the field, so the Default only matters for a
        // missing key. Category and key strings must match those in load, or the value is written
        // under a key that load never reads.
        config.get("fog", "fogDensity", Default.fogDensity).set(fogDensity);
        config.get("fog", "islandModeEnabled", Default.islandModeEnabled).set(islandModeEnabled);
        config.get("fog", "fogParticlesEnabled", Default.fogParticlesEnabled).set(fogParticlesEnabled);
        config.get("fog", "fogParticlesAmount", Default.fogParticlesAmount).set(fogParticlesAmount);
        config.get("fog", "surfaceFogColorR", Default.surfaceFogColorR).set(surfaceFogColorR);
        config.get("fog", "surfaceFogColorG", Default.surfaceFogColorG).set(surfaceFogColorG);
        config.get("fog", "surfaceFogColorB", Default.surfaceFogColorB).set(surfaceFogColorB);
        config.get("fog", "caveFogColorR", Default.caveFogColorR).set(caveFogColorR);
        config.get("fog", "caveFogColorG", Default.caveFogColorG).set(caveFogColorG);
        config.get("fog", "caveFogColorB", Default.caveFogColorB).set(caveFogColorB);

        config.get("spooky", "spookyEffectsEnabled", Default.spookyEffectsEnabled).set(spookyEffectsEnabled);
        config.get("spooky", "spookyMinCooldownTicks", Default.spookyMinCooldownTicks).set(spookyMinCooldownTicks);
        config.get("spooky", "spookyMaxCooldownTicks", Default.spookyMaxCooldownTicks).set(spookyMaxCooldownTicks);
        config.get("spooky", "spookyBaseChance", Default.spookyBaseChance).set(spookyBaseChance);
        config.get("spooky", "spookyDensityChanceScale", Default.spookyDensityChanceScale).set(spookyDensityChanceScale);

        config.get("foggyDay", "foggyDayMinIntervalDays", Default.foggyDayMinIntervalDays).set(foggyDayMinIntervalDays);
        config.get("foggyDay", "foggyDayMaxIntervalDays", Default.foggyDayMaxIntervalDays).set(foggyDayMaxIntervalDays);
        config.get("foggyDay", "foggyDayMinDensity", Default.foggyDayMinDensity).set(foggyDayMinDensity);
        config.get("foggyDay", "foggyDayMaxDensity", Default.foggyDayMaxDensity).set(foggyDayMaxDensity);
        config.get("foggyDay", "foggyDayFadeTicks", Default.foggyDayFadeTicks).set(foggyDayFadeTicks);

        config.get("lostSteve", "wraithStandingMinLifeTicks", Default.wraithStandingMinLifeTicks).set(wraithStandingMinLifeTicks);
        config.get("lostSteve", "wraithStandingMaxLifeTicks", Default.wraithStandingMaxLifeTicks).set(wraithStandingMaxLifeTicks);
        config.get("lostSteve", "wraithRunningMinDistance", Default.wraithRunningMinDistance).set(wraithRunningMinDistance);
        config.get("lostSteve", "wraithRunningMaxDistance", Default.wraithRunningMaxDistance).set(wraithRunningMaxDistance);
        config.get("lostSteve", "wraithBumpRadius", Default.wraithBumpRadius).set(wraithBumpRadius);
        config.get("lostSteve", "wraithNormalMinGapTicks", Default.wraithNormalMinGapTicks).set(wraithNormalMinGapTicks);
        config.get("lostSteve", "wraithNormalAvgTicks", Default.wraithNormalAvgTicks).set(wraithNormalAvgTicks);
        config.get("lostSteve", "wraithFoggyMinGapTicks", Default.wraithFoggyMinGapTicks).set(wraithFoggyMinGapTicks);
        config.get("lostSteve", "wraithFoggyAvgTicks", Default.wraithFoggyAvgTicks).set(wraithFoggyAvgTicks);
        config.get("lostSteve", "wraithFoggyRunShare", Default.wraithFoggyRunShare).set(wraithFoggyRunShare);
        config.get("lostSteve", "wraithStepVolume", Default.wraithStepVolume).set(wraithStepVolume);

        config.get("redTorch", "torchMinCooldownTicks", Default.torchMinCooldownTicks).set(torchMinCooldownTicks);
        config.get("redTorch", "torchChance", Default.torchChance).set(torchChance);

        config.get("music", "musicMinIntervalTicks", Default.musicMinIntervalTicks).set(musicMinIntervalTicks);

        // Unlike load, which writes only when a change is reported, this always writes the file.
        config.save();
    }

    /**
     * The handler is static, so the class-level EventBusSubscriber annotation is enough to
     * register it, with no instance needed.
     */
    @SubscribeEvent
    public static void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
        if (event.getModID().equals(MODID)) {
            // Reloading re-reads the file and reassigns every static field with its clamped value.
            load();
        }
    }
}
