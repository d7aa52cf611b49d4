// Stand-in for Minecraft's ItemStack (class_1799): an item known by its durability; field_8037 is the empty stack.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(0, 0);
    private final int maxDamage;
    private final int damage;

    public class_1799(int maxDamage, int damage) {
        this.maxDamage = maxDamage;
        this.damage = damage;
    }

    public boolean method_7960() {
        // Only field_8037 is empty here; the game also treats a stack with a zero count as empty.
        return this == field_8037;
    }

    public int method_7936() {
        return maxDamage;
    }

    public int method_7919() {
        return damage;
    }
}
