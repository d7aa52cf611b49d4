// Stand-in for Minecraft's Screen (class_437): its widgets are drawn after its background and take its clicks;
// it is set up afresh each time the client sets it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    private final List<class_339> children = new ArrayList<>();
    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;

    protected class_437(class_2561 title) {}

    /** The host's side: clears the widgets, takes the window's size and runs method_25426. */
    public final void init(class_310 client, int width, int height) {
        children.clear();
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    /** The host's side: the widgets, in the order they were added. */
    public List<class_339> children() {
        return children;
    }

    /** The host's side: draws the background, then the widgets. */
    public void render(class_332 graphics, int mouseX, int mouseY, float delta) {
        method_25420(graphics, mouseX, mouseY, delta);
        for (class_339 child : children) child.render(graphics);
    }

    public void method_25420(class_332 graphics, int mouseX, int mouseY, float delta) {}

    public boolean method_25402(class_11909 click, boolean doubleClick) {
        for (class_339 child : children) {
            if (child.mouseClicked(click)) return true;
        }
        return false;
    }

    public boolean method_25403(class_11909 click, double dx, double dy) {
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
