// Stand-in for Minecraft's ClickableWidget (class_339): a widget with bounds and a text, clicked with the left button.
package net.minecraft;

public abstract class class_339 {
    public final int x, y, width, height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 getMessage() {
        return message;
    }

    /** Runs the widget's action when the left button is pressed inside it. */
    public boolean mouseClicked(class_11909 click) {
        boolean inside = click.method_74245() == 0 && click.comp_4798() >= x && click.comp_4798() < x + width
                && click.comp_4799() >= y && click.comp_4799() < y + height;
        if (inside) onClick();
        return inside;
    }

    protected void onClick() {}

    public void render(class_332 graphics) {
        graphics.drawn.add(String.format("button \"%s\" at %d,%d", message.getString(), x, y));
    }
}
