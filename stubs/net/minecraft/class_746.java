// Stand-in for Minecraft's ClientPlayerEntity (class_746): position, world, inventory and movement input.
package net.minecraft;

public class class_746 {
    public final class_744 field_3913 = new class_744();
    private final class_1661 inventory = new class_1661();
    private double x, y, z;
    private class_1937 world;

    /** The host's side: the player is now here. */
    public void place(double x, double y, double z, class_1937 world) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.world = world;
    }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    /**
     * Null before place; Minecraft's player always has one.
     */
    public class_1937 method_73183() { return world; }
    public class_1661 method_31548() { return inventory; }
}
