// Stand-in for Minecraft's DrawContext (class_332): no renderer; it lists each text, item and widget drawn
// with its position and colour. Fills are not listed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {}

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        drawn.add(String.format("text \"%s\" centred at %d,%d #%08X", text.getString(), centerX, y, color));
    }

    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("text \"%s\" at %d,%d #%08X", text.getString(), x, y, color));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        drawn.add(String.format("item damage %d of %d at %d,%d", stack.method_7919(), stack.method_7936(), x, y));
    }
}
