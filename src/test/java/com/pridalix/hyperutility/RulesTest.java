/*
 * Checks the edge rules under the features: bad saved values falling back or being clamped,
 * waypoint limits, the one-second click window, toggle-mode sprint, the CUSTOM preset, HUD bounds,
 * paging and distance text. The waypoint helper writes one entry with y 64 and z 0.
 */
package com.pridalix.hyperutility;

import static com.pridalix.hyperutility.Game.file;
import static com.pridalix.hyperutility.Game.play;
import static com.pridalix.hyperutility.Game.write;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules, branches and error paths that the jobs rest on. */
class RulesTest {
    private static final String SETTINGS = "hyperutility.properties";
    private static final String WAYPOINTS = "hyperutility-waypoints.properties";

    @BeforeEach
    void newGameDirectory() throws Exception {
        Game.clear();
    }

    private static String waypoint(int index, String name, String x, String dimension) {
        String prefix = "waypoint." + index + ".";
        return prefix + "name=" + name + "\n" + prefix + "x=" + x + "\n" + prefix + "y=64\n" + prefix + "z=0\n"
                + prefix + "dimension=" + dimension + "\n";
    }

    @Test
    void settingsFallBackOrAreClamped() throws Exception {
        // Each value is bad in its own way. An unknown preset gives BALANCED, padded lower-case
        // high reads as HIGH, yes and FALSE read as false, and NaN scale gives 1.0. Strength 500
        // clamps to 100.0, x 99999 to 10000, and unreadable cpsHudY falls back to 24.
        write(SETTINGS, "performancePreset=TURBO\nmotionBlurMode= high \nautoSprint=yes\nfpsHud=FALSE\nhudScale=NaN\n"
                + "motionBlurStrength=500\nfpsHudX=99999\ncpsHudY=abc\n");
        play();
        Properties saved = file(SETTINGS);
        assertEquals("BALANCED HIGH false false 1.0 100.0 10000 24", saved.getProperty("performancePreset") + " "
                + saved.getProperty("motionBlurMode") + " " + saved.getProperty("autoSprint") + " " + saved.getProperty("fpsHud")
                + " " + saved.getProperty("hudScale") + " " + saved.getProperty("motionBlurStrength") + " "
                + saved.getProperty("fpsHudX") + " " + saved.getProperty("cpsHudY"));

        // The Java string writes a backslash-u escape with a non-hex digit, which makes
        // Properties.load throw; the whole file is dropped, so fpsHud is true again.
        write(SETTINGS, "fpsHud=false\nbroken=\\u12G4\n");
        play();
        assertEquals("true", file(SETTINGS).getProperty("fpsHud"));
    }

    @Test
    void badWaypointEntriesAreSkipped() throws Exception {
        // Entries 1 to 4 are skipped for a blank name, a non-numeric x, an infinite x and missing
        // coordinates. The two kept entries are renumbered 0 and 1, and color red is saved as
        // 5625538.
        write(WAYPOINTS, "count=6\n" + waypoint(0, "Good", "1", "minecraft:overworld") + waypoint(1, " ", "1", "minecraft:overworld")
                + waypoint(2, "BadX", "abc", "minecraft:overworld") + waypoint(3, "Infinite", "Infinity", "minecraft:overworld")
                + "waypoint.4.name=NoCoordinates\n" + waypoint(5, "Colored", "2", "minecraft:the_nether") + "waypoint.5.color=red\n");
        play();
        Properties saved = file(WAYPOINTS);
        assertEquals("2 Good Colored 5625538", saved.getProperty("count") + " " + saved.getProperty("waypoint.0.name") + " "
                + saved.getProperty("waypoint.1.name") + " " + saved.getProperty("waypoint.1.color"));
    }

    @Test
    void atMost64WaypointsAreKept() throws Exception {
        StringBuilder text = new StringBuilder("count=70\n");
        for (int index = 0; index < 70; index++) text.append(waypoint(index, "W" + index, "0", "minecraft:overworld"));
        write(WAYPOINTS, text.toString());
        // Seventy entries are loaded and one is added, yet 64 are saved ending with W63, so
        // neither the surplus nor the new entry is kept.
        play("player 0 64 0 minecraft:overworld", "press M", "click Waypoints", "click Manage waypoints", "click Add here");
        Properties saved = file(WAYPOINTS);
        assertEquals("64 W63", saved.getProperty("count") + " " + saved.getProperty("waypoint.63.name"));
    }

    @Test
    void clicksCountOncePerPressAndForOneSecond() throws Exception {
        // Two RMB presses count as 2; after 20 ticks, one second at 20 ticks per second, both
        // counts are 0.
        String[] frames = play("player 0 64 0 minecraft:overworld", "press LMB", "press RMB", "press RMB", "frame", "tick 20", "frame")
                .split("end of frame");
        assertTrue(frames[0].contains("LMB CPS: 1  RMB CPS: 2"), frames[0]);
        assertTrue(frames[1].contains("LMB CPS: 0  RMB CPS: 0"), frames[1]);
    }

    @Test
    void autoSprintFlipsTheKeyInToggleModeAndRestoresIt() throws Exception {
        // In toggle mode the key stays held across two ticks rather than flipping each tick, and
        // turning auto sprint off releases it.
        String[] options = play("player 0 64 0 minecraft:overworld", "sprint-toggle on", "press M", "click PvP",
                "click Auto Sprint", "click Close", "hold W", "tick 1", "options", "tick 1", "options", "press M", "click PvP",
                "click Auto Sprint", "options").split("\n");
        assertTrue(options[0].endsWith("sprint key held"), options[0]);
        assertTrue(options[1].endsWith("sprint key held"), options[1]);
        assertTrue(options[2].endsWith("sprint key not held"), options[2]);
    }

    @Test
    void customLeavesTheOptionsAsTheyAre() throws Exception {
        // POTATO sets these values, and choosing CUSTOM afterwards must leave them unchanged.
        String out = play("press M", "click POTATO", "click CUSTOM", "options");
        assertTrue(out.startsWith("view distance 5, simulation distance 5, particles minimal, entity distance 0.5, "
                + "clouds off, graphics fast, biome blend 0"), out);
    }

    @Test
    void hudDragIsKeptOnScreen() throws Exception {
        // A 5000,5000 drag stops at 886,530 inside the 960 by 540 window, and dragging back by
        // -5000 stops at 0,0.
        String out = play("press M", "click Settings", "click Edit HUD layout", "drag 10 10 5000 5000", "frame",
                "drag 885 530 -5000 -5000", "click Done");
        assertTrue(out.contains("text \"FPS: 120\" at 886,530"), out);
        assertEquals("0 0", file(SETTINGS).getProperty("fpsHudX") + " " + file(SETTINGS).getProperty("fpsHudY"));
    }

    @Test
    void deletingTheLastWaypointOfAPageGoesBackAPage() throws Exception {
        StringBuilder text = new StringBuilder("count=6\n");
        for (int index = 0; index < 6; index++) text.append(waypoint(index, "W" + index, "0", "minecraft:overworld"));
        write(WAYPOINTS, text.toString());
        // Delete must remove W5, and the list then shows the page labelled Page 1 with W4.
        String out = play("press M", "click Waypoints", "click Manage waypoints", "click Next", "click Next", "click Previous",
                "click Delete", "frame");
        assertTrue(out.contains("Page 1") && out.contains("\u25cf W4"), out);
        assertFalse(out.contains("W5"), out);
    }

    @Test
    void distanceIsInMetresKilometresOrAnotherDimension() throws Exception {
        write(WAYPOINTS, "count=2\n" + waypoint(0, "Home", "0", "minecraft:overworld") + waypoint(1, "Portal", "0", "minecraft:the_nether"));
        // With no player the distance is unavailable; from 3000,64,4000 Home at the origin is 5000
        // m, shown as 5.0km.
        String[] frames = play("press M", "click Waypoints", "click Manage waypoints", "frame",
                "player 3000 64 4000 minecraft:overworld", "frame").split("end of frame");
        assertTrue(frames[0].contains("distance unavailable"), frames[0]);
        assertTrue(frames[1].contains("minecraft:overworld  \u00b7  5.0km"), frames[1]);
        assertTrue(frames[1].contains("minecraft:the_nether  \u00b7  other dimension"), frames[1]);
    }
}
