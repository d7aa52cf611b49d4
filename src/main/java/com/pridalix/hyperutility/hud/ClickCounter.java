/*
 * Keeps timestamps of left and right clicks in two static queues and reports how many fall within
 * the last second. Callers record clicks as they happen and poll the counts, and each poll also
 * prunes expired entries. A right click closer than 10 ms to the previously accepted one is
 * dropped.
 */
package com.pridalix.hyperutility.hud;

import java.util.ArrayDeque;
import java.util.Deque;

/** Local CPS tracker shared by the HUD and its interaction callbacks. */
public final class ClickCounter {
    private static final long WINDOW_NANOS = 1_000_000_000L;
    /**
     * 10 ms in nanoseconds, so a right click arriving 4 ms after the last accepted one is ignored.
     */
    private static final long RIGHT_CLICK_DEBOUNCE_NANOS = 10_000_000L;
    private static final Deque<Long> LEFT_CLICKS = new ArrayDeque<>();
    private static final Deque<Long> RIGHT_CLICKS = new ArrayDeque<>();
    private static long lastRightClickNanos;

    private ClickCounter() {}

    public static void recordLeftClicks(int count) {
        long now = System.nanoTime();
        // All clicks in one batch share a single timestamp, and a count of zero or less adds
        // nothing.
        for (int index = 0; index < count; index++) LEFT_CLICKS.addLast(now);
    }

    public static void recordRightClick() {
        long now = System.nanoTime();
        if (now - lastRightClickNanos < RIGHT_CLICK_DEBOUNCE_NANOS) return;
        lastRightClickNanos = now;
        RIGHT_CLICKS.addLast(now);
    }

    public static int leftCps() { return countRecent(LEFT_CLICKS, System.nanoTime()); }
    public static int rightCps() { return countRecent(RIGHT_CLICKS, System.nanoTime()); }

    private static int countRecent(Deque<Long> clicks, long now) {
        long cutoff = now - WINDOW_NANOS;
        while (!clicks.isEmpty() && clicks.peekFirst() < cutoff) clicks.removeFirst();
        return clicks.size();
    }
}
