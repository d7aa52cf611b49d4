/*
 * Holds every setting in one shared INSTANCE and mirrors it to a properties file in the loader's
 * config directory. load resets the fields, lays any valid values from the file over them through
 * the read helpers, then always calls save. A first run therefore writes the defaults, and a
 * damaged file is rewritten in normalized form. Screens change the public fields directly and call
 * save afterwards. Each setting appears in four places (field initializer, load, save,
 * resetDefaults), and a new setting needs all four.
 */
package com.pridalix.hyperutility.config;

import com.pridalix.hyperutility.HyperUtilityClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Local configuration. Unknown or unparsable values fall back to defaults; numbers are clamped to their range.
 */
public final class HyperUtilityConfig {
    public static final HyperUtilityConfig INSTANCE = new HyperUtilityConfig();
    /**
     * Resolves to hyperutility.properties inside the loader's config directory, since MOD_ID is
     * "hyperutility".
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve(HyperUtilityClient.MOD_ID + ".properties");

    public enum PerformancePreset { POTATO, MAX_FPS, BALANCED, QUALITY, CUSTOM }
    public enum MotionBlurMode { OFF, LOW, MEDIUM, HIGH }

    public PerformancePreset performancePreset = PerformancePreset.BALANCED;
    public MotionBlurMode motionBlurMode = MotionBlurMode.OFF;
    public boolean autoSprint = false;
    public boolean fpsHud = true;
    public boolean cpsHud = true;
    public boolean armorHud = true;
    public boolean armorHudHorizontal = false;
    public boolean keystrokesHud = true;
    public boolean showMouseKeys = true;
    public float motionBlurStrength = 25.0f;
    public float hudScale = 1.0f;
    public int fpsHudX = 8;
    public int fpsHudY = 8;
    public int cpsHudX = 8;
    public int cpsHudY = 24;
    public int armorHudX = 8;
    public int armorHudY = 42;
    public int keystrokesHudX = 8;
    public int keystrokesHudY = 90;

    private HyperUtilityConfig() {}

    public static void load() {
        // Resetting first means a missing file, or a second call to load, starts from defaults
        // instead of keeping values set earlier in the session.
        INSTANCE.resetDefaults();
        Properties properties = new Properties();
        if (Files.exists(FILE)) {
            try (InputStream input = Files.newInputStream(FILE)) {
                properties.load(input);
                INSTANCE.performancePreset = readEnum(properties, "performancePreset", PerformancePreset.class, PerformancePreset.BALANCED);
                INSTANCE.motionBlurMode = readEnum(properties, "motionBlurMode", MotionBlurMode.class, MotionBlurMode.OFF);
                INSTANCE.autoSprint = readBoolean(properties, "autoSprint", false);
                INSTANCE.fpsHud = readBoolean(properties, "fpsHud", true);
                INSTANCE.cpsHud = readBoolean(properties, "cpsHud", true);
                INSTANCE.armorHud = readBoolean(properties, "armorHud", true);
                INSTANCE.armorHudHorizontal = readBoolean(properties, "armorHudHorizontal", false);
                INSTANCE.keystrokesHud = readBoolean(properties, "keystrokesHud", true);
                INSTANCE.showMouseKeys = readBoolean(properties, "showMouseKeys", true);
                INSTANCE.motionBlurStrength = readFloat(properties, "motionBlurStrength", 25.0f, 0.0f, 100.0f);
                INSTANCE.hudScale = readFloat(properties, "hudScale", 1.0f, 0.5f, 2.0f);
                INSTANCE.fpsHudX = readInt(properties, "fpsHudX", 8, -10_000, 10_000);
                INSTANCE.fpsHudY = readInt(properties, "fpsHudY", 8, -10_000, 10_000);
                INSTANCE.cpsHudX = readInt(properties, "cpsHudX", 8, -10_000, 10_000);
                INSTANCE.cpsHudY = readInt(properties, "cpsHudY", 24, -10_000, 10_000);
                INSTANCE.armorHudX = readInt(properties, "armorHudX", 8, -10_000, 10_000);
                INSTANCE.armorHudY = readInt(properties, "armorHudY", 42, -10_000, 10_000);
                INSTANCE.keystrokesHudX = readInt(properties, "keystrokesHudX", 8, -10_000, 10_000);
                INSTANCE.keystrokesHudY = readInt(properties, "keystrokesHudY", 90, -10_000, 10_000);
            } catch (IOException | IllegalArgumentException exception) {
                INSTANCE.resetDefaults();
                HyperUtilityClient.LOGGER.warn("Could not read Hyper Utility settings; restoring safe defaults", exception);
            }
        }
        // Runs even when the file was absent or unreadable, so after load the file matches
        // INSTANCE unless the write itself fails.
        save();
    }


    /**
     * Builds the full property set from INSTANCE each time, so the file is replaced as a whole;
     * enums are written by name and numbers in their Java toString form, which the read helpers
     * parse back.
     */
    public static void save() {
        Properties properties = new Properties();
        properties.setProperty("performancePreset", INSTANCE.performancePreset.name());
        properties.setProperty("motionBlurMode", INSTANCE.motionBlurMode.name());
        properties.setProperty("autoSprint", Boolean.toString(INSTANCE.autoSprint));
        properties.setProperty("fpsHud", Boolean.toString(INSTANCE.fpsHud));
        properties.setProperty("cpsHud", Boolean.toString(INSTANCE.cpsHud));
        properties.setProperty("armorHud", Boolean.toString(INSTANCE.armorHud));
        properties.setProperty("armorHudHorizontal", Boolean.toString(INSTANCE.armorHudHorizontal));
        properties.setProperty("keystrokesHud", Boolean.toString(INSTANCE.keystrokesHud));
        properties.setProperty("showMouseKeys", Boolean.toString(INSTANCE.showMouseKeys));
        properties.setProperty("motionBlurStrength", Float.toString(INSTANCE.motionBlurStrength));
        properties.setProperty("hudScale", Float.toString(INSTANCE.hudScale));
        properties.setProperty("fpsHudX", Integer.toString(INSTANCE.fpsHudX));
        properties.setProperty("fpsHudY", Integer.toString(INSTANCE.fpsHudY));
        properties.setProperty("cpsHudX", Integer.toString(INSTANCE.cpsHudX));
        properties.setProperty("cpsHudY", Integer.toString(INSTANCE.cpsHudY));
        properties.setProperty("armorHudX", Integer.toString(INSTANCE.armorHudX));
        properties.setProperty("armorHudY", Integer.toString(INSTANCE.armorHudY));
        properties.setProperty("keystrokesHudX", Integer.toString(INSTANCE.keystrokesHudX));
        properties.setProperty("keystrokesHudY", Integer.toString(INSTANCE.keystrokesHudY));
        try {
            // Needed when the config directory does not exist yet; a failure here or while writing
            // is only logged, so callers never see an exception and the in-memory settings stay as
            // they are.
            Files.createDirectories(FILE.getParent());
            try (OutputStream output = Files.newOutputStream(FILE)) {
                properties.store(output, "Hyper Utility settings");
            }
        } catch (IOException exception) {
            HyperUtilityClient.LOGGER.warn("Could not save Hyper Utility settings", exception);
        }
    }

    /**
     * Sets the same values as the field initializers; HudLayoutScreen's reset button repeats the
     * position values, so a changed default position belongs in both places.
     */
    public void resetDefaults() {
        performancePreset = PerformancePreset.BALANCED;
        motionBlurMode = MotionBlurMode.OFF;
        autoSprint = false;
        fpsHud = true;
        cpsHud = true;
        armorHud = true;
        armorHudHorizontal = false;
        keystrokesHud = true;
        showMouseKeys = true;
        motionBlurStrength = 25.0f;
        hudScale = 1.0f;
        fpsHudX = 8;
        fpsHudY = 8;
        cpsHudX = 8;
        cpsHudY = 24;
        armorHudX = 8;
        armorHudY = 42;
        keystrokesHudX = 8;
        keystrokesHudY = 90;
    }

    /**
     * Accepts only true or false in any letter case; anything else, such as "yes" or "1", yields
     * the fallback rather than false as Boolean.parseBoolean would.
     */
    private static boolean readBoolean(Properties properties, String key, boolean fallback) {
        String value = properties.getProperty(key);
        if (value == null) {
            return fallback;
        }
        if (value.equalsIgnoreCase("true")) {
            return true;
        }
        if (value.equalsIgnoreCase("false")) {
            return false;
        }
        return fallback;
    }

    private static int readInt(Properties properties, String key, int fallback, int minimum, int maximum) {
        try {
            // A missing key is parsed from the fallback's own text; parsed values are clamped, so
            // "99999" becomes 10000, while " 5" with a leading space or "abc" throws
            // NumberFormatException and returns the fallback.
            return Math.max(minimum, Math.min(maximum, Integer.parseInt(properties.getProperty(key, Integer.toString(fallback)))));
        } catch (NumberFormatException exception) {
            return fallback;
        }
    }

    private static float readFloat(Properties properties, String key, float fallback, float minimum, float maximum) {
        try {
            // Float.parseFloat accepts "NaN" and "Infinity", so the finite check below is what
            // turns them into the fallback.
            float value = Float.parseFloat(properties.getProperty(key, Float.toString(fallback)));
            if (!Float.isFinite(value)) {
                return fallback;
            }
            // Clamped like readInt: hudScale "3.5" becomes 2.0 and "0.1" becomes 0.5.
            return Math.max(minimum, Math.min(maximum, value));
        } catch (NumberFormatException exception) {
            return fallback;
        }
    }

    private static <E extends Enum<E>> E readEnum(Properties properties, String key, Class<E> type, E fallback) {
        try {
            // Trims and upper-cases before lookup, so " max_fps " yields MAX_FPS; a name matching
            // no constant, such as "TURBO", makes Enum.valueOf throw and the fallback is returned.
            return Enum.valueOf(type, properties.getProperty(key, fallback.name()).trim().toUpperCase());
        } catch (IllegalArgumentException exception) {
            return fallback;
        }
    }
}
