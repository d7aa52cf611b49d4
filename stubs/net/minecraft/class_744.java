// Stand-in for Minecraft's Input (class_744): the player's movement, read from the movement keys each tick.
package net.minecraft;

public class class_744 {
    public class_10185 field_54155 = new class_10185(false);
    private boolean forward;

    public boolean method_20622() {
        return forward;
    }

    /** The host's side: reads the keys held now, as the game does each tick. */
    public void tick(class_315 options) {
        // Minecraft's keyboard input also reads sideways and jump keys.
        forward = options.field_1894.method_1434() && !options.field_1881.method_1434();
        field_54155 = new class_10185(options.field_1832.method_1434());
    }
}
