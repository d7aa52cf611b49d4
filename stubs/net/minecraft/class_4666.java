// Stand-in for Minecraft's StickyKeyBinding (class_4666): in toggle mode a press flips the key instead of holding it.
package net.minecraft;

import java.util.function.BooleanSupplier;

public class class_4666 extends class_304 {
    private final BooleanSupplier toggled;

    public class_4666(String translationKey, int code, BooleanSupplier toggled) {
        super(translationKey, code, class_11900.field_62556);
        this.toggled = toggled;
    }

    @Override
    public void method_23481(boolean pressed) {
        if (!toggled.getAsBoolean()) super.method_23481(pressed);
        else if (pressed) super.method_23481(!method_1434());
    }
}
