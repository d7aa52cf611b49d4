/*
 * Runs once when the client starts: reads the saved settings and waypoints, prepares the HUD, then
 * hooks per-tick work into the client loop. AutoSprintManager runs at the start of every tick,
 * while PerformanceManager and the menu key check run at the end. The key binding is kept in a
 * static field so the end-of-tick handler can poll it.
 */
package com.pridalix.hyperutility;

import com.pridalix.hyperutility.config.HyperUtilityConfig;
import com.pridalix.hyperutility.gui.HyperUtilityScreen;
import com.pridalix.hyperutility.hud.HyperUtilityHud;
import com.pridalix.hyperutility.performance.AutoSprintManager;
import com.pridalix.hyperutility.performance.PerformanceManager;
import com.pridalix.hyperutility.waypoint.WaypointManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client entry point: loads settings and waypoints, sets up the HUD, tick handlers and the menu key.
 */
public final class HyperUtilityClient implements ClientModInitializer {
    public static final String MOD_ID = "hyperutility";
    public static final String CREATOR = "Created by ExampleAuthor";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Assigned in onInitializeClient before the end-of-tick handler that reads it is registered.
     */
    private static class_304 openMenuKey;

    @Override
    public void onInitializeClient() {
        HyperUtilityConfig.load();
        WaypointManager.load();
        HyperUtilityHud.initialize();

        ClientTickEvents.START_CLIENT_TICK.register(AutoSprintManager::tick);

        // 77 is the GLFW key code for M
        openMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hyperutility.open_menu", 77, class_304.class_11900.field_62556));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            PerformanceManager.tick(client);
            // The menu opens only when openMenuKey.method_1436() is true and client.field_1755 is
            // null; otherwise nothing happens this tick.
            if (openMenuKey.method_1436() && client.field_1755 == null) {
                client.method_1507(new HyperUtilityScreen());
            }
        });

        LOGGER.info("Hyper Utility initialized \u2014 {}", CREATOR);
    }
}
