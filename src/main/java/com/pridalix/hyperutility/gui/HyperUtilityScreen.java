/*
 * Shows the mod's menu as a centred 460x330 panel, with category buttons down the left and the
 * selected category's controls on the right. The category is fixed per instance, so switching
 * pages, or refreshing a page after a change, opens a new HyperUtilityScreen rather than editing
 * widgets. Controls write straight to HyperUtilityConfig.INSTANCE and save at once through the
 * addPresets, addToggle and addAction helpers. The Visuals and About pages have no controls and
 * only draw text.
 */
package com.pridalix.hyperutility.gui;

import com.pridalix.hyperutility.HyperUtilityClient;
import com.pridalix.hyperutility.config.HyperUtilityConfig;
import com.pridalix.hyperutility.waypoint.WaypointScreen;

import java.util.function.BooleanSupplier;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Main menu screen with one page per feature category.
 */
public final class HyperUtilityScreen extends class_437 {
    /**
     * Chosen at construction and never changed; the public constructor opens the Performance page.
     */
    private final Category category;

    private enum Category {
        PERFORMANCE("Performance"), PVP("PvP"), UTILITY("Utility"), VISUALS("Visuals"),
        WAYPOINTS("Waypoints"), SETTINGS("Settings"), ABOUT("About");

        private final String title;

        Category(String title) {
            this.title = title;
        }
    }

    public HyperUtilityScreen() {
        this(Category.PERFORMANCE);
    }

    private HyperUtilityScreen(Category category) {
        super(class_2561.method_43470("Hyper Utility"));
        this.category = category;
    }

    @Override
    protected void method_25426() {
        // Panel origin: on an 854x480 screen left is 197 and top is 75, matching the bounds drawn
        // in method_25420.
        int left = field_22789 / 2 - 230;
        int top = field_22790 / 2 - 165;
        Category[] categories = Category.values();
        for (int index = 0; index < categories.length; index++) {
            Category entry = categories[index];
            // The current page's button is marked with a bullet.
            String label = entry == category ? "• " + entry.title : entry.title;
            // Each button captures its own entry and opens a fresh screen on that page; buttons
            // are 31 pixels apart, so the seventh (index 6) starts at top + 235 and ends above the
            // Close button at top + 276.
            method_37063(class_4185.method_46430(class_2561.method_43470(label), button -> field_22787.method_1507(new HyperUtilityScreen(entry)))
                    .method_46434(left + 14, top + 49 + index * 31, 112, 25).method_46431());
        }

        int contentX = left + 146;
        int contentY = top + 54;
        switch (category) {
            case PERFORMANCE -> addPresets(contentX, contentY);
            case PVP -> addToggle("Auto Sprint", () -> HyperUtilityConfig.INSTANCE.autoSprint,
                    () -> HyperUtilityConfig.INSTANCE.autoSprint = !HyperUtilityConfig.INSTANCE.autoSprint, contentX, contentY);
            case UTILITY -> {
                addToggle("FPS Counter", () -> HyperUtilityConfig.INSTANCE.fpsHud,
                        () -> HyperUtilityConfig.INSTANCE.fpsHud = !HyperUtilityConfig.INSTANCE.fpsHud, contentX, contentY);
                addToggle("CPS Counter", () -> HyperUtilityConfig.INSTANCE.cpsHud,
                        () -> HyperUtilityConfig.INSTANCE.cpsHud = !HyperUtilityConfig.INSTANCE.cpsHud, contentX, contentY + 34);
                addToggle("Armor HUD", () -> HyperUtilityConfig.INSTANCE.armorHud,
                        () -> HyperUtilityConfig.INSTANCE.armorHud = !HyperUtilityConfig.INSTANCE.armorHud, contentX, contentY + 68);
                addToggle("Horizontal armor", () -> HyperUtilityConfig.INSTANCE.armorHudHorizontal,
                        () -> HyperUtilityConfig.INSTANCE.armorHudHorizontal = !HyperUtilityConfig.INSTANCE.armorHudHorizontal, contentX, contentY + 102);
                addToggle("Keystrokes", () -> HyperUtilityConfig.INSTANCE.keystrokesHud,
                        () -> HyperUtilityConfig.INSTANCE.keystrokesHud = !HyperUtilityConfig.INSTANCE.keystrokesHud, contentX, contentY + 136);
                addToggle("Mouse buttons", () -> HyperUtilityConfig.INSTANCE.showMouseKeys,
                        () -> HyperUtilityConfig.INSTANCE.showMouseKeys = !HyperUtilityConfig.INSTANCE.showMouseKeys, contentX, contentY + 170);
            }
            case WAYPOINTS -> addAction("Manage waypoints", contentX, contentY, () -> field_22787.method_1507(new WaypointScreen(this, 0)));
            case SETTINGS -> {
                // Steps of 0.1 within 0.5 to 2.0, the range load enforces; the page is reopened
                // after each step so the labels are rebuilt, and addAction then saves.
                addAction("HUD scale −", contentX, contentY, () -> {
                    HyperUtilityConfig.INSTANCE.hudScale = Math.max(0.5f, HyperUtilityConfig.INSTANCE.hudScale - 0.1f);
                    field_22787.method_1507(new HyperUtilityScreen(Category.SETTINGS));
                });
                addAction("HUD scale +", contentX + 130, contentY, () -> {
                    HyperUtilityConfig.INSTANCE.hudScale = Math.min(2.0f, HyperUtilityConfig.INSTANCE.hudScale + 0.1f);
                    field_22787.method_1507(new HyperUtilityScreen(Category.SETTINGS));
                });
                addAction("Edit HUD layout", contentX, contentY + 42, () -> field_22787.method_1507(new HudLayoutScreen(this)));
                // Returns every setting to its default, not only the ones on this page; addAction
                // saves right after, so the defaults replace the file's contents.
                addAction("Reset settings", contentX, contentY + 84, () -> {
                    HyperUtilityConfig.INSTANCE.resetDefaults();
                    field_22787.method_1507(new HyperUtilityScreen(Category.SETTINGS));
                });
            }
            // Visuals and About get no widgets; their text is drawn in method_25420.
            default -> {
            }
        }

        method_37063(class_4185.method_46430(class_2561.method_43470("Close"), button -> method_25419())
                .method_46434(left + 14, top + 276, 112, 25).method_46431());
    }

    /**
     * Lays the presets out in two columns 132 pixels apart, with rows 36 apart: index 4 (CUSTOM)
     * lands in column 0, row 2, at y + 72. The selected preset shows a check mark before its enum
     * name, and choosing one saves and reopens the page so the mark moves.
     */
    private void addPresets(int x, int y) {
        HyperUtilityConfig.PerformancePreset[] presets = HyperUtilityConfig.PerformancePreset.values();
        for (int index = 0; index < presets.length; index++) {
            HyperUtilityConfig.PerformancePreset preset = presets[index];
            int buttonX = x + (index % 2) * 132;
            int buttonY = y + (index / 2) * 36;
            String label = preset == HyperUtilityConfig.INSTANCE.performancePreset ? "✓ " + preset : preset.toString();
            method_37063(class_4185.method_46430(class_2561.method_43470(label), button -> {
                HyperUtilityConfig.INSTANCE.performancePreset = preset;
                HyperUtilityConfig.save();
                field_22787.method_1507(new HyperUtilityScreen(Category.PERFORMANCE));
            }).method_46434(buttonX, buttonY, 124, 28).method_46431());
        }
    }

    /**
     * The supplier is read again after the toggle runs, so the label is updated in place from the
     * new value without rebuilding the screen.
     */
    private void addToggle(String name, BooleanSupplier enabled, Runnable toggle, int x, int y) {
        method_37063(class_4185.method_46430(toggleText(name, enabled.getAsBoolean()), widget -> {
            toggle.run();
            HyperUtilityConfig.save();
            widget.method_25355(toggleText(name, enabled.getAsBoolean()));
        }).method_46434(x, y, 256, 28).method_46431());
    }

    /**
     * Saves after the action runs, even when the action has already opened another screen, so
     * values it changed reach the file.
     */
    private void addAction(String label, int x, int y, Runnable action) {
        method_37063(class_4185.method_46430(class_2561.method_43470(label), button -> {
            action.run();
            HyperUtilityConfig.save();
        }).method_46434(x, y, 124, 28).method_46431());
    }

    private static class_2561 toggleText(String name, boolean enabled) {
        return class_2561.method_43470(name + ": " + (enabled ? "ON" : "OFF"));
    }

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float delta) {
        // Same origin as in method_25426; the panel, its top accent bar and the divider at left +
        // 136 frame the buttons placed there.
        int left = field_22789 / 2 - 230;
        int top = field_22790 / 2 - 165;
        graphics.method_25294(0, 0, field_22789, field_22790, 0xC8000000);
        graphics.method_25294(left, top, left + 460, top + 330, 0xFF111722);
        graphics.method_25294(left, top, left + 460, top + 3, 0xFF27B6A5);
        graphics.method_25294(left + 136, top + 42, left + 137, top + 307, 0xFF303B49);
        graphics.method_27534(field_22793, class_2561.method_43470("HYPER UTILITY"), field_22789 / 2, top + 14, 0xFFFFFFFF);
        graphics.method_51439(field_22793, class_2561.method_43470(category.title.toUpperCase()), left + 146, top + 39, 0xFF5DDBC9, false);
        graphics.method_51439(field_22793, class_2561.method_43470(HyperUtilityClient.CREATOR), left + 146, top + 302, 0xFF9AA7B7, false);
        // These two pages have no widgets, so their text is drawn here instead.
        if (category == Category.VISUALS) {
            graphics.method_51439(field_22793, class_2561.method_43470("Motion blur is omitted to avoid fragile render hooks."), left + 146, top + 72, 0xFFB8C4D2, false);
        } else if (category == Category.ABOUT) {
            graphics.method_51439(field_22793, class_2561.method_43470("Lightweight client utilities and safe vanilla option presets."), left + 146, top + 72, 0xFFB8C4D2, false);
            graphics.method_51439(field_22793, class_2561.method_43470("No server gameplay or progression changes."), left + 146, top + 91, 0xFFB8C4D2, false);
        }
    }
}
