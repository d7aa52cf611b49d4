/*
 * While autoSprint is on, drives the sprint key every client tick. When the option is turned off,
 * it puts the key back to the state captured when control began. The controlled and
 * originalSprintState fields carry that state across ticks, so restoration happens only on a later
 * tick call.
 */
package com.pridalix.hyperutility.performance;

import com.pridalix.hyperutility.config.HyperUtilityConfig;

import net.minecraft.class_304;
import net.minecraft.class_310;

/** Optional sprint policy with safe restoration when the feature is disabled. */
public final class AutoSprintManager {
    private static boolean controlled;
    private static boolean originalSprintState;

    private AutoSprintManager() {}

    public static void tick(class_310 client) {
        class_304 sprintKey = client.field_1690.field_1867;
        boolean enabled = HyperUtilityConfig.INSTANCE.autoSprint;
        if (!enabled) {
            if (controlled) {
                setSprintState(client, sprintKey, originalSprintState);
                controlled = false;
            }
            return;
        }
        if (!controlled) {
            // The key's state is captured once, on the first enabled tick, and reused on every
            // later tick until control ends.
            originalSprintState = sprintKey.method_1434();
            controlled = true;
        }

        // Sprint is forced only when a player exists, no screen is open (field_1755 is null), the
        // player's input reports method_20622 true, and comp_3164 is false.
        boolean shouldAutoSprint = client.field_1724 != null
                && client.field_1755 == null
                && client.field_1724.field_3913.method_20622()
                && !client.field_1724.field_3913.field_54155.comp_3164();
        // Auto Sprint takes priority; otherwise fall back to the key's
        // original state instead of suppressing the player's own sprint input.
        setSprintState(client, sprintKey, shouldAutoSprint || originalSprintState);
    }

    private static void setSprintState(class_310 client, class_304 sprintKey, boolean desired) {
        // When this option is true, the key is only ever passed true, and only when its current
        // state differs from desired. Otherwise desired is written directly.
        if (client.field_1690.method_42450().method_41753()) {
            if (sprintKey.method_1434() != desired) sprintKey.method_23481(true);
        } else {
            sprintKey.method_23481(desired);
        }
    }
}
