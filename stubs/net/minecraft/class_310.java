// Stand-in for Minecraft's MinecraftClient (class_310): the one client, its player, open screen, options and window.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_746 field_1724;
    public class_437 field_1755;
    /** The window's scaled size, fixed in this stand-in. */
    public final int windowWidth = 960, windowHeight = 540;
    private final Deque<Long> frames = new ArrayDeque<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, windowWidth, windowHeight);
    }

    /** The host's side: a frame is being rendered now. */
    public void frameRendered() {
        frames.addLast(System.nanoTime());
    }

    public int method_47599() {
        long cutoff = System.nanoTime() - 1_000_000_000L;
        while (!frames.isEmpty() && frames.peekFirst() < cutoff) frames.removeFirst();
        return frames.size();
    }
}
