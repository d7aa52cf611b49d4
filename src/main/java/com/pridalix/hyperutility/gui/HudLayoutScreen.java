/*
 * Lets the player reposition the four HUD blocks by dragging placeholder boxes. A left-button
 * press picks the box under the cursor and remembers it in dragging. Each later drag event adds
 * the rounded movement to that element's x and y in the shared config, clamped so the box stays on
 * screen. Positions change only in memory while editing; the Done button and method_25419 both
 * save the config and return to the screen that opened this one.
 */
package com.pridalix.hyperutility.gui;

import com.pridalix.hyperutility.config.HyperUtilityConfig;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Drag-position editor for the utility HUD elements.
 */
public final class HudLayoutScreen extends class_437 {
    private final class_437 parent;
    /**
     * Null when no box is grabbed; set on each left-button press, so a left click on empty space
     * clears it.
     */
    private HudElement dragging;

    private enum HudElement { FPS, CPS, ARMOR, KEYSTROKES }

    public HudLayoutScreen(class_437 parent) {
        super(class_2561.method_43470("Hyper Utility HUD Layout"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Buttons sit relative to the screen centre: on an 854x480 screen left is 277 and bottom
        // is 352.
        int left = field_22789 / 2 - 150;
        int bottom = field_22790 / 2 + 112;
        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> {
            HyperUtilityConfig.save();
            field_22787.method_1507(parent);
        }).method_46434(left + 42, bottom, 86, 24).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Reset positions"), button -> {
            // Restores the same positions as resetDefaults but does not save; they are written
            // when the screen is left through Done or method_25419.
            HyperUtilityConfig config = HyperUtilityConfig.INSTANCE;
            config.fpsHudX = 8; config.fpsHudY = 8; config.cpsHudX = 8; config.cpsHudY = 24;
            config.armorHudX = 8; config.armorHudY = 42; config.keystrokesHudX = 8; config.keystrokesHudY = 90;
        }).method_46434(left + 136, bottom, 122, 24).method_46431());
    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        // Only button 0 starts a drag; other buttons, and presses that hit no box, go to the
        // default handling so the two buttons still respond.
        if (event.method_74245() == 0) {
            dragging = hitTest(event.comp_4798(), event.comp_4799());
            if (dragging != null) {
                return true;
            }
        }
        return super.method_25402(event, doubleClick);
    }

    @Override
    public boolean method_25403(class_11909 event, double dx, double dy) {
        if (dragging == null) {
            return super.method_25403(event, dx, dy);
        }
        HyperUtilityConfig config = HyperUtilityConfig.INSTANCE;
        // Each event's movement is rounded to whole pixels on its own; a delta of 1.6 moves the
        // box 2 pixels.
        int ix = (int) Math.round(dx);
        int iy = (int) Math.round(dy);
        switch (dragging) {
            // The upper bound is the screen size minus a fixed box size, so on an 854-wide screen
            // fpsHudX stops at 774; if the screen is smaller than that size the bound goes
            // negative and clamp returns 0.
            case FPS -> { config.fpsHudX = clamp(config.fpsHudX + ix, 0, field_22789 - 80); config.fpsHudY = clamp(config.fpsHudY + iy, 0, field_22790 - 14); }
            case CPS -> { config.cpsHudX = clamp(config.cpsHudX + ix, 0, field_22789 - 180); config.cpsHudY = clamp(config.cpsHudY + iy, 0, field_22790 - 14); }
            case ARMOR -> { config.armorHudX = clamp(config.armorHudX + ix, 0, field_22789 - 180); config.armorHudY = clamp(config.armorHudY + iy, 0, field_22790 - 90); }
            case KEYSTROKES -> { config.keystrokesHudX = clamp(config.keystrokesHudX + ix, 0, field_22789 - 90); config.keystrokesHudY = clamp(config.keystrokesHudY + iy, 0, field_22790 - 110); }
        }
        return true;
    }

    @Override
    public void method_25419() {
        // Same save-and-return as the Done button, so the edits are written on this path too.
        HyperUtilityConfig.save();
        field_22787.method_1507(parent);
    }

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float delta) {
        HyperUtilityConfig config = HyperUtilityConfig.INSTANCE;
        // Dims the whole screen behind the previews.
        graphics.method_25294(0, 0, field_22789, field_22790, 0xD0000000);
        graphics.method_27534(field_22793, class_2561.method_43470("DRAG HUD ELEMENTS TO MOVE THEM"), field_22789 / 2, 22, 0xFFFFFFFF);
        drawPreview(graphics, "FPS: 120", config.fpsHudX, config.fpsHudY, 90, 16, 0xFF25C6B2);
        drawPreview(graphics, "LMB CPS: 8  RMB CPS: 4", config.cpsHudX, config.cpsHudY, 184, 16, 0xFF6FA8FF);
        // The armor preview follows armorHudHorizontal: 180x22 when horizontal, 100x82 otherwise.
        drawPreview(graphics, "Armor HUD", config.armorHudX, config.armorHudY, config.armorHudHorizontal ? 180 : 100, config.armorHudHorizontal ? 22 : 82, 0xFFFFCF5A);
        drawPreview(graphics, "W A S D  ·  SPACE", config.keystrokesHudX, config.keystrokesHudY, 90, 104, 0xFFF47A9B);
        graphics.method_27534(field_22793, class_2561.method_43470("Changes are saved when you finish or press Escape"), field_22789 / 2, field_22790 / 2 + 92, 0xFFB8C4D2);
    }

    /**
     * Checks boxes in a fixed order (keystrokes, armor, CPS, FPS), so where boxes overlap the
     * first in that order is picked.
     */
    private HudElement hitTest(double x, double y) {
        HyperUtilityConfig config = HyperUtilityConfig.INSTANCE;
        if (inside(x, y, config.keystrokesHudX, config.keystrokesHudY, 90, 110)) {
            return HudElement.KEYSTROKES;
        }
        if (inside(x, y, config.armorHudX, config.armorHudY, config.armorHudHorizontal ? 180 : 150, config.armorHudHorizontal ? 22 : 82)) {
            return HudElement.ARMOR;
        }
        if (inside(x, y, config.cpsHudX, config.cpsHudY, 184, 16)) {
            return HudElement.CPS;
        }
        if (inside(x, y, config.fpsHudX, config.fpsHudY, 90, 16)) {
            return HudElement.FPS;
        }
        return null;
    }

    private static boolean inside(double x, double y, int left, int top, int width, int height) {
        // Both edges are inclusive: a box at left 8 with width 90 accepts x from 8 to 98.
        return x >= left && x <= left + width && y >= top && y <= top + height;
    }

    private static int clamp(int value, int minimum, int maximum) {
        // Math.max is applied last, so when maximum is below minimum the result is minimum, e.g.
        // clamp(5, 0, -20) gives 0.
        return Math.max(minimum, Math.min(maximum, value));
    }

    private void drawPreview(class_332 graphics, String label, int x, int y, int width, int height, int color) {
        // Draws a translucent backing box, a 2-pixel coloured strip on its left edge, and the
        // label inset 6 pixels right and 4 down.
        graphics.method_25294(x, y, x + width, y + height, 0xA8111722);
        graphics.method_25294(x, y, x + 2, y + height, color);
        graphics.method_51439(field_22793, class_2561.method_43470(label), x + 6, y + 4, 0xFFFFFFFF, true);
    }
}
