/*
 * Checks each feature end to end: a test plays typed lines through the host, then checks the drawn
 * output and the saved files. Output of several frame commands is split on the end-of-frame
 * marker, so index i holds what the i-th frame drew. Output of options commands is split on
 * newlines, one line per options command, because the other commands in those scripts print
 * nothing.
 */
package com.pridalix.hyperutility;

import static com.pridalix.hyperutility.Game.file;
import static com.pridalix.hyperutility.Game.play;
import static com.pridalix.hyperutility.Game.write;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One test per feature of the mod, played through the example host as typed lines. */
class JobsTest {
    /**
     * A player at 0,64,0 in the overworld; the HUD draws nothing until one is set.
     */
    private static final String PLAYER = "player 0 64 0 minecraft:overworld";

    @BeforeEach
    void newGameDirectory() throws Exception {
        Game.clear();
    }

    @Test
    void startRunsTheEntrypointAndWritesBothFiles() throws Exception {
        // The start message goes to standard error, so it is captured for the run and put back in
        // finally even if play throws.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            play();
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString(StandardCharsets.UTF_8).contains("Hyper Utility initialized \u2014 Created by ExampleAuthor"));
        assertEquals("BALANCED", file("hyperutility.properties").getProperty("performancePreset"));
        assertEquals("0", file("hyperutility-waypoints.properties").getProperty("count"));
    }

    @Test
    void menuKeyOpensTheMenuOnlyWithNoScreenOpen() throws Exception {
        // The second M press comes while the menu is open; the frame must still show the menu on
        // the PvP page.
        String out = play("press M", "click PvP", "press M", "frame");
        assertTrue(out.contains("button \"\u2022 PvP\""), out);
    }

    @Test
    void menuPagesShowTheirTextAndCloseCloses() throws Exception {
        String[] frames = play("press M", "click Visuals", "frame", "click About", "frame", "click Close", "frame").split("end of frame");
        assertTrue(frames[0].contains("button \"\u2022 Visuals\"") && frames[0].contains("Motion blur is omitted"), frames[0]);
        assertTrue(frames[0].contains("text \"Created by ExampleAuthor\""), frames[0]);
        assertTrue(frames[1].contains("No server gameplay or progression changes."), frames[1]);
        // After Close no screen is open and no player is set, so the frame draws nothing.
        assertEquals("", frames[2].strip());
    }

    @Test
    void presetSetsTheOptionsOnTheNextTickAndIsSaved() throws Exception {
        String out = play("press M", "click QUALITY", "options", "frame");
        // These are the QUALITY values; the check mark in the button text shows which preset is
        // active.
        assertTrue(out.contains("view distance 16, simulation distance 12, particles all, entity distance 1.0, "
                + "clouds fancy, graphics fancy, biome blend 3"), out);
        assertTrue(out.contains("button \"\u2713 QUALITY\""), out);
        assertEquals("QUALITY", file("hyperutility.properties").getProperty("performancePreset"));
    }

    @Test
    void autoSprintHoldsTheSprintKeyWhileMovingForward() throws Exception {
        String[] options = play(PLAYER, "press M", "click PvP", "click Auto Sprint", "click Close", "hold W", "tick 1",
                "options", "hold LEFT_SHIFT", "tick 1", "options").split("\n");
        assertTrue(options[0].endsWith("sprint key held"), options[0]);
        assertTrue(options[1].endsWith("sprint key not held"), options[1]);
    }

    @Test
    void hudDrawsCountersArmorAndKeystrokesOnlyWithAPlayer() throws Exception {
        // wear 36 363 100 puts an item with 363 durability and 100 damage in slot 36, the boots
        // slot, which the HUD shows as Boots 73%.
        String[] frames = play("frame", PLAYER, "wear 36 363 100", "hold W", "press LMB", "press RMB", "frame",
                "press M", "click Utility", "click FPS Counter", "click Horizontal armor", "click Close", "frame")
                .split("end of frame");
        assertEquals("", frames[0].strip());
        // FPS: 2 counts both frames of the last second, including the first, which drew nothing
        // without a player; W is held and A is not, hence their different colours.
        for (String drawn : new String[] {"text \"FPS: 2\" at 8,8", "text \"LMB CPS: 1  RMB CPS: 1\" at 8,24",
                "item damage 100 of 363 at 8,42", "text \"Boots 73%\" at 28,46", "text \"Leggings: empty\" at 28,66",
                "text \"W\" centred at 47,98 #FFFFFFFF", "text \"A\" centred at 20,125 #FFB8C4D2", "text \"RMB\""}) {
            assertTrue(frames[1].contains(drawn), drawn + " in " + frames[1]);
        }
        // FPS Counter is now off, and horizontal armor moves Leggings from below the boots (28,66)
        // onto their row (136,46).
        assertFalse(frames[2].contains("FPS:"), frames[2]);
        assertTrue(frames[2].contains("text \"Leggings: empty\" at 136,46"), frames[2]);
    }

    @Test
    void settingsPageScalesTheHudAndResets() throws Exception {
        // Start values sit so that one click up gives 2.0 and one click down gives 0.5; the minus
        // label is U+2212, not a hyphen.
        write("hyperutility.properties", "hudScale=1.95");
        play("press M", "click Settings", "click HUD scale +");
        assertEquals("2.0", file("hyperutility.properties").getProperty("hudScale"));
        write("hyperutility.properties", "hudScale=0.55");
        play("press M", "click Settings", "click HUD scale \u2212");
        assertEquals("0.5", file("hyperutility.properties").getProperty("hudScale"));
        String out = play("press M", "click Settings", "click Reset settings", "click Edit HUD layout", "frame");
        assertEquals("1.0", file("hyperutility.properties").getProperty("hudScale"));
        assertTrue(out.contains("DRAG HUD ELEMENTS TO MOVE THEM"), out);
    }

    @Test
    void layoutEditorDragsEachElementAndSaves() throws Exception {
        // Each drag is a grab point then a move by dx,dy: FPS grabbed at 10,10 and moved 100,50
        // goes from 8,8 to 108,58, and the others go from x 8 to 208, 308 and 408.
        String out = play("press M", "click Settings", "click Edit HUD layout", "drag 10 10 100 50", "drag 10 30 200 0",
                "drag 10 50 300 0", "drag 10 100 400 0", "click Done", "frame");
        assertTrue(out.contains("button \"\u2022 Settings\""), out);
        Properties saved = file("hyperutility.properties");
        assertEquals("108 58 208 308 408", saved.getProperty("fpsHudX") + " " + saved.getProperty("fpsHudY") + " "
                + saved.getProperty("cpsHudX") + " " + saved.getProperty("armorHudX") + " " + saved.getProperty("keystrokesHudX"));
        // Reset positions and ESCAPE leave the editor on the Settings page with fpsHudX saved as 8
        // again.
        out = play("press M", "click Settings", "click Edit HUD layout", "click Reset positions", "press ESCAPE", "frame");
        assertTrue(out.contains("button \"\u2022 Settings\""), out);
        assertEquals("8", file("hyperutility.properties").getProperty("fpsHudX"));
    }

    @Test
    void waypointsAreAddedListedEditedAndDeleted() throws Exception {
        // The first Add here comes before any player is set and must print no error. The empty
        // type line yields Waypoint 2. From 30,64,40, Home at the origin is 50 m away, since 30
        // and 40 give 50.
        String out = play("press M", "click Waypoints", "click Manage waypoints", "click Add here", PLAYER,
                "type Home", "click Add here", "type", "click Add here", "player 30 64 40 minecraft:overworld",
                "click \u25cf Home", "type Base", "click Rename", "click Color", "frame", "click Delete", "click Back", "frame");
        assertFalse(out.contains("cannot do"), out);
        String[] frames = out.split("end of frame");
        // The selected, renamed entry Base shows the hollow circle; Delete then removes it,
        // leaving one entry.
        assertTrue(frames[0].contains("button \"\u25cb Base\""), frames[0]);
        assertTrue(frames[0].contains("text \"0.0, 64.0, 0.0  \u00b7  minecraft:overworld  \u00b7  50m\" at 250,188 #FFFFCF5A"), frames[0]);
        assertTrue(frames[0].contains("button \"\u25cf Waypoint 2\""), frames[0]);
        assertTrue(frames[1].contains("button \"\u2022 Waypoints\""), frames[1]);
        Properties saved = file("hyperutility-waypoints.properties");
        assertEquals("1 Waypoint 2", saved.getProperty("count") + " " + saved.getProperty("waypoint.0.name"));
    }

    @Test
    void settingsAndWaypointsReloadOnTheNextStart() throws Exception {
        // The second run, in a new loader, must show the saved QUALITY preset and Home and apply
        // view distance 16 again.
        play(PLAYER, "press M", "click QUALITY", "click Waypoints", "click Manage waypoints", "type Home", "click Add here");
        String out = play("press M", "frame", "options", "click Waypoints", "click Manage waypoints", "frame");
        assertTrue(out.contains("button \"\u2713 QUALITY\"") && out.contains("view distance 16"), out);
        assertTrue(out.contains("button \"\u25cf Home\""), out);
    }
}
