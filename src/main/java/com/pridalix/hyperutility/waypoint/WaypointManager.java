package com.pridalix.hyperutility.waypoint;

import com.pridalix.hyperutility.HyperUtilityClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

/** Client-only waypoint storage. */
public final class WaypointManager {
    /**
     * load reads at most this many entries, and addAtPlayer adds nothing once the list holds this
     * many.
     */
    private static final int MAX_WAYPOINTS = 64;
    public record Waypoint(String name, double x, double y, double z, String dimension, int color, boolean enabled) {}

    /**
     * Palette walked by cycleColor. New waypoints and entries with an unparsable color use the
     * first entry.
     */
    private static final int[] COLORS = {0x55D6C2, 0xFFCF5A, 0x6FA8FF, 0xF47A9B, 0xB48AFF, 0x75D68A};
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("hyperutility-waypoints.properties");
    /**
     * Entries are addressed by their position in this list. Callers only ever receive copies.
     */
    private static final List<Waypoint> WAYPOINTS = new ArrayList<>();

    private WaypointManager() {}

    /**
     * A missing file is written out empty. Otherwise the file is rewritten after reading, so
     * entries that were skipped or clamped are gone from disk.
     */
    public static void load() {
        WAYPOINTS.clear();
        if (!Files.exists(FILE)) {
            save();
            return;
        }
        Properties properties = new Properties();
        try (InputStream input = Files.newInputStream(FILE)) {
            properties.load(input);
            // count is clamped to 0..64. A missing or non-numeric value gives 0, and entries
            // numbered at or above count are ignored.
            int count = parseInt(properties.getProperty("count"), 0, 0, MAX_WAYPOINTS);
            for (int index = 0; index < count; index++) {
                String prefix = "waypoint." + index + ".";
                String name = properties.getProperty(prefix + "name", "").trim();
                String dimension = properties.getProperty(prefix + "dimension", "minecraft:overworld").trim();
                // A blank name or dimension skips the entry, and later entries move up one
                // position in the list. A missing dimension defaults to minecraft:overworld.
                if (name.isEmpty() || dimension.isEmpty()) continue;
                try {
                    // A missing coordinate makes parseDouble throw NullPointerException, which is
                    // caught below and skips the entry. NaN and infinite values are skipped too.
                    double x = Double.parseDouble(properties.getProperty(prefix + "x"));
                    double y = Double.parseDouble(properties.getProperty(prefix + "y"));
                    double z = Double.parseDouble(properties.getProperty(prefix + "z"));
                    if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z)) continue;
                    // Color is clamped to 0..0xFFFFFF. A missing or non-numeric value gives
                    // COLORS[0].
                    int color = parseInt(properties.getProperty(prefix + "color"), COLORS[0], 0, 0xFFFFFF);
                    // A missing key means enabled. Any value other than "true" (in any case) means
                    // disabled.
                    boolean enabled = Boolean.parseBoolean(properties.getProperty(prefix + "enabled", "true"));
                    WAYPOINTS.add(new Waypoint(name, x, y, z, dimension, color, enabled));
                } catch (NumberFormatException | NullPointerException ignored) {
                }
            }
        } catch (IOException | IllegalArgumentException exception) {
            WAYPOINTS.clear();
            HyperUtilityClient.LOGGER.warn("Could not read Hyper Utility waypoints; restoring an empty list", exception);
        }
        save();
    }

    public static List<Waypoint> getWaypoints() {
        // Immutable snapshot; later edits are not reflected in it.
        return List.copyOf(WAYPOINTS);
    }

    public static void addAtPlayer(class_310 client, String requestedName) {
        // Does nothing without a player or when the list is full.
        if (client.field_1724 == null || WAYPOINTS.size() >= MAX_WAYPOINTS) return;
        String name = requestedName == null ? "" : requestedName.trim();
        // A blank or null name becomes "Waypoint N", N being the new size, e.g. "Waypoint 3" for
        // the third entry.
        if (name.isEmpty()) name = "Waypoint " + (WAYPOINTS.size() + 1);
        WAYPOINTS.add(new Waypoint(
                name, client.field_1724.method_23317(), client.field_1724.method_23318(), client.field_1724.method_23321(),
                client.field_1724.method_73183().method_27983().method_29177().toString(), COLORS[0], true));
        save();
    }

    public static void rename(int index, String requestedName) {
        // A blank name is rejected rather than defaulted, so no stored name is ever empty.
        if (!validIndex(index) || requestedName == null || requestedName.trim().isEmpty()) return;
        Waypoint waypoint = WAYPOINTS.get(index);
        WAYPOINTS.set(index, new Waypoint(requestedName.trim(), waypoint.x(), waypoint.y(), waypoint.z(),
                waypoint.dimension(), waypoint.color(), waypoint.enabled()));
        save();
    }

    public static void toggle(int index) {
        if (!validIndex(index)) return;
        // Waypoint is a record, so each edit replaces the entry at its index and then saves.
        Waypoint waypoint = WAYPOINTS.get(index);
        WAYPOINTS.set(index, new Waypoint(waypoint.name(), waypoint.x(), waypoint.y(), waypoint.z(),
                waypoint.dimension(), waypoint.color(), !waypoint.enabled()));
        save();
    }

    public static void cycleColor(int index) {
        if (!validIndex(index)) return;
        Waypoint waypoint = WAYPOINTS.get(index);
        // A color not in the palette, e.g. one set by hand in the file, restarts at COLORS[0].
        // Otherwise the next color is used, wrapping from the last back to the first.
        int current = 0;
        for (int candidate = 0; candidate < COLORS.length; candidate++) {
            if (COLORS[candidate] == waypoint.color()) {
                current = (candidate + 1) % COLORS.length;
                break;
            }
        }
        WAYPOINTS.set(index, new Waypoint(waypoint.name(), waypoint.x(), waypoint.y(), waypoint.z(),
                waypoint.dimension(), COLORS[current], waypoint.enabled()));
        save();
    }

    public static void delete(int index) {
        if (!validIndex(index)) return;
        // Later entries shift down one index.
        WAYPOINTS.remove(index);
        save();
    }

    private static boolean validIndex(int index) { return index >= 0 && index < WAYPOINTS.size(); }

    /**
     * Values out of range are clamped, e.g. a count of "99" becomes 64. Only a missing or
     * non-numeric value returns the fallback.
     */
    private static int parseInt(String value, int fallback, int minimum, int maximum) {
        try { return Math.max(minimum, Math.min(maximum, Integer.parseInt(value))); }
        catch (NumberFormatException | NullPointerException ignored) { return fallback; }
    }

    /**
     * Every change rewrites the whole file with indices renumbered from 0. A failed write is
     * logged and the in-memory list is kept.
     */
    private static void save() {
        Properties properties = new Properties();
        properties.setProperty("count", Integer.toString(WAYPOINTS.size()));
        for (int index = 0; index < WAYPOINTS.size(); index++) {
            Waypoint waypoint = WAYPOINTS.get(index);
            String prefix = "waypoint." + index + ".";
            properties.setProperty(prefix + "name", waypoint.name());
            properties.setProperty(prefix + "x", Double.toString(waypoint.x()));
            properties.setProperty(prefix + "y", Double.toString(waypoint.y()));
            properties.setProperty(prefix + "z", Double.toString(waypoint.z()));
            properties.setProperty(prefix + "dimension", waypoint.dimension());
            properties.setProperty(prefix + "color", Integer.toString(waypoint.color()));
            properties.setProperty(prefix + "enabled", Boolean.toString(waypoint.enabled()));
        }
        try {
            Files.createDirectories(FILE.getParent());
            try (OutputStream output = Files.newOutputStream(FILE)) {
                properties.store(output, "Hyper Utility waypoints (client-side only)");
            }
        } catch (IOException exception) {
            HyperUtilityClient.LOGGER.warn("Could not save Hyper Utility waypoints", exception);
        }
    }
}
