/*
 * Writes one of four fixed option bundles into the game options whenever the selected preset
 * changes, while CUSTOM writes nothing and leaves the user's values alone. appliedPreset remembers
 * the last selection seen, so tick does work only on a change. Options the user edits afterwards
 * survive until the selection changes again.
 */
package com.pridalix.hyperutility.performance;

import com.pridalix.hyperutility.config.HyperUtilityConfig;

import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_4063;
import net.minecraft.class_4066;
import net.minecraft.class_5365;

/** Applies macro presets while preserving user values in CUSTOM mode. */
public final class PerformanceManager {
    /**
     * This starts as null, so the first tick always counts as a change, and a non-CUSTOM preset is
     * applied at startup.
     */
    private static HyperUtilityConfig.PerformancePreset appliedPreset;

    private PerformanceManager() {}

    public static void tick(class_310 client) {
        HyperUtilityConfig.PerformancePreset selected = HyperUtilityConfig.INSTANCE.performancePreset;
        if (selected == appliedPreset) return;
        // The selection is recorded even for CUSTOM, so going BALANCED, then CUSTOM, then BALANCED
        // again re-applies BALANCED's values over any manual edits.
        appliedPreset = selected;
        if (selected != HyperUtilityConfig.PerformancePreset.CUSTOM) {
            applyPreset(client.field_1690, selected);
        }
    }

    private static void applyPreset(class_315 options, HyperUtilityConfig.PerformancePreset preset) {
        switch (preset) {
            // POTATO and MAX_FPS differ only in view distance, 5 against 8.
            case POTATO -> apply(options, 5, 5, class_4066.field_18199, 0.50D, class_4063.field_18162, class_5365.field_25427, 0);
            case MAX_FPS -> apply(options, 8, 5, class_4066.field_18199, 0.50D, class_4063.field_18162, class_5365.field_25427, 0);
            case BALANCED -> apply(options, 10, 8, class_4066.field_18198, 0.75D, class_4063.field_18163, class_5365.field_25427, 2);
            case QUALITY -> apply(options, 16, 12, class_4066.field_18197, 1.00D, class_4063.field_18164, class_5365.field_25428, 3);
            // tick never passes CUSTOM, so this branch only covers presets without a bundle.
            default -> { }
        }
    }

    private static void apply(class_315 options, int viewDistance, int simulationDistance, class_4066 particles,
                              double entityDistance, class_4063 clouds, class_5365 graphics, int biomeBlend) {
        // Each argument goes straight to method_41748 on its matching option, in the order given,
        // with no range checks here.
        options.method_42503().method_41748(viewDistance);
        options.method_42510().method_41748(simulationDistance);
        options.method_42475().method_41748(particles);
        options.method_42517().method_41748(entityDistance);
        options.method_42528().method_41748(clouds);
        options.method_75329().method_41748(graphics);
        options.method_41805().method_41748(biomeBlend);
    }
}
