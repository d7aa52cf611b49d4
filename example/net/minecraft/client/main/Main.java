// Example host: plays Minecraft's and Fabric Loader's part for the mod. It runs the client entrypoint named in
// fabric.mod.json, then reads one input line at a time, passes it on as the game would and runs a client tick.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_11909;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public final class Main {
    /**
     * Length of one tick in milliseconds; 50 ms gives the 20 ticks a second that tick() waits for.
     */
    private static final long TICK_MILLIS = 50;
    /**
     * Maps the key and button names used in input lines to the codes passed to class_304.onKey. A
     * name missing from the map makes KEYS.get return null, and unboxing that into an int throws
     * NullPointerException, which run reports as a failed line.
     */
    private static final Map<String, Integer> KEYS = Map.ofEntries(Map.entry("M", 77), Map.entry("W", 87),
            Map.entry("A", 65), Map.entry("S", 83), Map.entry("D", 68), Map.entry("SPACE", 32), Map.entry("ESCAPE", 256),
            Map.entry("LEFT_CONTROL", 341), Map.entry("LEFT_SHIFT", 340), Map.entry("LMB", 0), Map.entry("RMB", 1));
    /**
     * Start time of the previous tick in milliseconds; it starts at 0, so the first tick never
     * waits.
     */
    private static long lastTick;

    private Main() {}

    public static void main(String[] args) throws Exception {
        run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    public static void run(BufferedReader input, PrintStream out) throws Exception {
        String manifest = new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes(), StandardCharsets.UTF_8);
        // Takes the first class name in the "client" array, so "client": [ "a.B", "c.D" ] yields
        // a.B and c.D is never run.
        Matcher entrypoint = Pattern.compile("\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(manifest);
        if (!entrypoint.find()) throw new IllegalStateException("fabric.mod.json names no client entrypoint");
        ((ClientModInitializer) Class.forName(entrypoint.group(1)).getDeclaredConstructor().newInstance()).onInitializeClient();

        // The entrypoint has already been initialised at this point, so whatever it registered is
        // in place before the first input line and the first tick.
        class_310 client = class_310.method_1551();
        // Runs until input ends; every line, including a blank or failed one, is followed by its
        // ticks.
        for (String line; (line = input.readLine()) != null; ) {
            // A blank line trims to "", and splitting that gives [""], so words[0] is empty and
            // the line only ticks.
            String[] words = line.trim().split("\\s+");
            // The line without its first word, e.g. "click  Done " gives "Done"; click and type
            // match on it.
            String rest = line.strip().substring(words[0].length()).strip();
            // "tick N" runs 1 + N ticks, so "tick 4" runs five and "tick -1" runs none; every
            // other line runs one.
            int ticks = 1;
            try {
                if (words[0].equals("tick")) ticks += Integer.parseInt(words[1]);
                else if (!words[0].isEmpty()) handle(client, words, rest, out);
            } catch (RuntimeException exception) {
                // A bad number, an unknown key, a missing word or a null player or screen ends up
                // here; the run goes on and the line still gets its ticks.
                out.println("cannot do \"" + line + "\": " + exception);
            }
            for (int tick = 0; tick < ticks; tick++) tick(client);
        }
    }

    /**
     * Uses the screen that was open before this line. For wear the player must exist, and for
     * click, drag and type a screen must be open, or a NullPointerException follows.
     */
    private static void handle(class_310 client, String[] words, String rest, PrintStream out) {
        class_437 screen = client.field_1755;
        switch (words[0]) {
            case "player" -> {
                // "player x y z dim" creates the player on first use and moves it afterwards. A
                // dim without a colon gets the minecraft namespace: for "the_nether", colon is -1
                // and substring(0) keeps the whole word.
                if (client.field_1724 == null) client.field_1724 = new class_746();
                int colon = words[4].indexOf(':');
                class_2960 dimension = class_2960.method_60655(colon < 0 ? "minecraft" : words[4].substring(0, colon), words[4].substring(colon + 1));
                client.field_1724.place(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                        new class_1937(new class_5321(dimension)));
            }
            // "wear slot empty" clears the slot; any other third word builds a stack from the
            // third and fourth words as integers.
            case "wear" -> client.field_1724.method_31548().setStack(Integer.parseInt(words[1]), words[2].equals("empty")
                    ? class_1799.field_8037 : new class_1799(Integer.parseInt(words[2]), Integer.parseInt(words[3])));
            // press sends down then up, hold sends only down and release only up, so a held key
            // stays down across ticks until released.
            case "press", "hold", "release" -> {
                int code = KEYS.get(words[1]);
                if (!words[0].equals("release")) {
                    class_304.onKey(code, true);
                    // An ESCAPE down also closes the open screen; method_25419 sets the client's
                    // screen to null.
                    if (code == 256 && screen != null) screen.method_25419();
                }
                if (!words[0].equals("hold")) class_304.onKey(code, false);
            }
            // Any word other than "on" turns it off.
            case "sprint-toggle" -> client.field_1690.method_42450().method_41748(words[1].equals("on"));
            // An exact text match wins at once; otherwise the first widget whose text starts with
            // rest is used, and an empty rest matches the first widget.
            case "click" -> {
                class_339 target = null;
                for (class_339 widget : screen.children()) {
                    String text = widget.getMessage().getString();
                    if (text.equals(rest)) {
                        target = widget;
                        break;
                    }
                    if (target == null && text.startsWith(rest)) target = widget;
                }
                if (target == null) throw new IllegalArgumentException("no widget \"" + rest + "\" on this screen");
                // Presses button 0 at the widget's centre, e.g. x 10 and width 21 give 10 + 10 =
                // 20 with integer division.
                screen.method_25402(new class_11909(target.x + target.width / 2, target.y + target.height / 2, 0), false);
            }
            case "drag" -> {
                double x = Double.parseDouble(words[1]), y = Double.parseDouble(words[2]);
                double dx = Double.parseDouble(words[3]), dy = Double.parseDouble(words[4]);
                // A press at x,y, then one drag event to x+dx,y+dy carrying the whole offset.
                screen.method_25402(new class_11909(x, y, 0), false);
                screen.method_25403(new class_11909(x + dx, y + dy, 0), dx, dy);
            }
            // Types into the first class_342 among the widgets; with none, orElseThrow throws
            // NoSuchElementException.
            case "type" -> screen.children().stream().filter(widget -> widget instanceof class_342).findFirst()
                    .map(widget -> (class_342) widget).orElseThrow().method_1852(rest);
            case "frame" -> {
                // Adds a timestamp to the count that method_1551's client returns from
                // method_47599.
                client.frameRendered();
                class_332 graphics = new class_332();
                class_9779 tickCounter = new class_9779() {};
                // HUD elements are drawn in registry order, then the screen over them; every drawn
                // entry is printed, then a terminating line.
                for (HudElement element : HudElementRegistry.elements()) element.render(graphics, tickCounter);
                if (screen != null) screen.render(graphics, 0, 0, 0.0f);
                graphics.drawn.forEach(out::println);
                out.println("end of frame");
            }
            case "options" -> {
                class_315 options = client.field_1690;
                out.println("view distance " + options.method_42503().method_41753() + ", simulation distance "
                        + options.method_42510().method_41753() + ", particles " + options.method_42475().method_41753()
                        + ", entity distance " + options.method_42517().method_41753() + ", clouds "
                        + options.method_42528().method_41753() + ", graphics " + options.method_75329().method_41753()
                        + ", biome blend " + options.method_41805().method_41753() + ", sprint key "
                        + (options.field_1867.method_1434() ? "held" : "not held"));
            }
            // An unknown first word throws, and run prints it as a failed line.
            default -> throw new IllegalArgumentException("unknown line");
        }
    }

    /** One client tick, paced at the game's 20 a second: START_CLIENT_TICK, the input, END_CLIENT_TICK. */
    private static void tick(class_310 client) throws InterruptedException {
        // Sleeps until 50 ms after the last tick began, e.g. last at 1000 and now 1030 means a 20
        // ms sleep. A late tick runs at once, with no catching up.
        long wait = lastTick + TICK_MILLIS - System.currentTimeMillis();
        if (wait > 0) Thread.sleep(wait);
        lastTick = System.currentTimeMillis();
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);
        class_746 player = client.field_1724;
        class_315 options = client.field_1690;
        // Attack and use are handled only with a player and no open screen.
        if (player != null && client.field_1755 == null) {
            int clicks = 0;
            while (options.field_1886.method_1436()) clicks++;
            ClientPreAttackCallback.EVENT.invoker().onClientPlayerPreAttack(client, player, clicks);
            while (options.field_1904.method_1436()) {
                // the crosshair is on a block: the block is used first, the item when the block lets it pass
                if (UseBlockCallback.EVENT.invoker().interact(player, player.method_73183(), "main hand", null) == class_1269.field_5811) {
                    UseItemCallback.EVENT.invoker().interact(player, player.method_73183(), "main hand");
                }
            }
        }
        // Player input is ticked even while a screen is open, and after the callbacks above.
        if (player != null) player.field_3913.tick(options);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }
}
