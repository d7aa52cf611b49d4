// Stand-in for Minecraft's KeyBinding (class_304): counts the presses of its key until asked, and knows if it is held.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();
    private final int code;
    private boolean pressed;
    private int timesPressed;

    /**
     * The key name and category are ignored here; the game files each binding under its name.
     */
    public class_304(String translationKey, int code, class_11900 category) {
        this.code = code;
        ALL.add(this);
    }

    /** The host's side: the key or mouse button with this code went down or up. */
    public static void onKey(int code, boolean down) {
        for (class_304 binding : ALL) {
            if (binding.code != code) continue;
            if (down) binding.timesPressed++;
            binding.method_23481(down);
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    public static final class class_11900 {
        public static final class_11900 field_62556 = new class_11900();
    }
}
