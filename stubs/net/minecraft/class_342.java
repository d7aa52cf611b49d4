// Stand-in for Minecraft's TextFieldWidget (class_342): holds a text no longer than its max length.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;

    /**
     * The text renderer is ignored here, though the real widget draws its text with it.
     */
    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    @Override
    public void render(class_332 graphics) {
        graphics.drawn.add(String.format("field \"%s\" at %d,%d", text, x, y));
    }
}
