// Stand-in for Minecraft's PlayerInventory (class_1661): 41 slots, 36 to 39 the armor, empty until set.
package net.minecraft;

import java.util.Arrays;

public final class class_1661 {
    private final class_1799[] stacks = new class_1799[41];

    public class_1661() {
        Arrays.fill(stacks, class_1799.field_8037);
    }

    public class_1799 method_5438(int slot) {
        // A slot past 40 throws here, where the game gives the empty stack.
        return stacks[slot];
    }

    public void setStack(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }
}
