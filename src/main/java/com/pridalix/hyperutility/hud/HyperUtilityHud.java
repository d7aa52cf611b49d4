/*
 * Registers one HUD render callback with Fabric and three input callbacks that feed ClickCounter.
 * On each HUD pass it draws whichever of the FPS, CPS, armor and keystroke panels
 * HyperUtilityConfig.INSTANCE enables. The config is read fresh every frame, so toggles and
 * positions take effect on the next frame. Positions come straight from config fields, while armor
 * spacing and key sizes scale by hudScale.
 */
package com.pridalix.hyperutility.hud;

import com.pridalix.hyperutility.HyperUtilityClient;
import com.pridalix.hyperutility.config.HyperUtilityConfig;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/** Renders opt-in HUD primitives through Fabric's HUD element registry. */
public final class HyperUtilityHud {
    private static final int WHITE = 0xFFFFFFFF;
    private static final int MUTED = 0xFFB8C4D2;
    private static final int ACTIVE = 0xFF25C6B2;
    private static final int KEY_IDLE = 0xC8202935;
    private static final int KEY_ACTIVE = 0xE02D8F83;

    private HyperUtilityHud() {}

    public static void initialize() {
        // The element id combines the mod id with "utility_hud", and addLast places it after
        // elements already in the registry.
        HudElementRegistry.addLast(class_2960.method_60655(HyperUtilityClient.MOD_ID, "utility_hud"), HyperUtilityHud::render);

        ClientPreAttackCallback.EVENT.register((client, player, clickCount) -> {
            if (clickCount > 0) ClickCounter.recordLeftClicks(clickCount);
            // Returning false from the pre-attack callback lets the attack go ahead; the callback
            // only observes the click count.
            return false;
        });
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            // Right clicks are counted from both the use-block and use-item callbacks, and only
            // for class_746 players. If both callbacks fire within 10 ms, ClickCounter's debounce
            // counts them once.
            if (player instanceof class_746) ClickCounter.recordRightClick();
            return class_1269.field_5811;
        });
        UseItemCallback.EVENT.register((player, level, hand) -> {
            if (player instanceof class_746) ClickCounter.recordRightClick();
            return class_1269.field_5811;
        });
    }

    private static void render(class_332 graphics, class_9779 deltas) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        // With no player, nothing is drawn at all, FPS included.
        if (player == null) return;
        HyperUtilityConfig config = HyperUtilityConfig.INSTANCE;

        if (config.fpsHud) {
            drawText(graphics, client, "FPS: " + client.method_47599(), config.fpsHudX, config.fpsHudY, WHITE);
        }
        if (config.cpsHud) {
            // Reading the CPS values here also prunes old click timestamps, so the queues are
            // trimmed once per frame while this panel is on.
            drawText(graphics, client, "LMB CPS: " + ClickCounter.leftCps() + "  RMB CPS: " + ClickCounter.rightCps(),
                    config.cpsHudX, config.cpsHudY, WHITE);
        }
        if (config.armorHud) renderArmor(graphics, client, player.method_31548(), config);
        if (config.keystrokesHud) renderKeystrokes(graphics, client, config);
    }

    private static void renderArmor(class_332 graphics, class_310 client, class_1661 inventory, HyperUtilityConfig config) {
        String[] names = {"Boots", "Leggings", "Chestplate", "Helmet"};
        // Slots are paired by position with the names, boots first, so a vertical layout lists
        // Boots at the top and Helmet at the bottom.
        int[] slots = {36, 37, 38, 39};
        int x = config.armorHudX, y = config.armorHudY;
        // At hudScale 1.0, entries sit 20 px apart vertically or 108 px apart horizontally, and at
        // 1.5 they sit 30 and 162 px apart. The 16 px box and the 20 px text offset do not scale.
        int spacing = Math.round(20 * config.hudScale), horizontalSpacing = Math.round(108 * config.hudScale);
        for (int index = 0; index < slots.length; index++) {
            class_1799 stack = inventory.method_5438(slots[index]);
            int itemX = x + (config.armorHudHorizontal ? index * horizontalSpacing : 0);
            int itemY = y + (config.armorHudHorizontal ? 0 : index * spacing);
            if (stack.method_7960()) {
                graphics.method_25294(itemX, itemY, itemX + 16, itemY + 16, 0x80303B49);
                drawText(graphics, client, names[index] + ": empty", itemX + 20, itemY + 4, MUTED);
            } else {
                graphics.method_51427(stack, itemX, itemY);
                // Remaining durability as an integer percent: with method_7919 at 100 and
                // method_7936 at 250, the result is 100 - 10000/250 = 60%. It is clamped at 0, and
                // no percent is shown when method_7936 is 0, which avoids dividing by zero.
                String durability = stack.method_7936() > 0 ? " " + Math.max(0, 100 - stack.method_7919() * 100 / stack.method_7936()) + "%" : "";
                drawText(graphics, client, names[index] + durability, itemX + 20, itemY + 4, WHITE);
            }
        }
    }

    private static void renderKeystrokes(class_332 graphics, class_310 client, HyperUtilityConfig config) {
        // The key size is 24 times hudScale but at least 16, and the gap is 3 times hudScale but
        // at least 2. At scale 1 this puts W at x+27, the A/S/D row at y+27, and SPACE at y+54
        // spanning 78 px, three keys plus two gaps.
        int x = config.keystrokesHudX, y = config.keystrokesHudY, size = Math.max(16, Math.round(24 * config.hudScale));
        int gap = Math.max(2, Math.round(3 * config.hudScale));
        key(graphics, client, "W", client.field_1690.field_1894.method_1434(), x + size + gap, y, size, size);
        key(graphics, client, "A", client.field_1690.field_1913.method_1434(), x, y + size + gap, size, size);
        key(graphics, client, "S", client.field_1690.field_1881.method_1434(), x + size + gap, y + size + gap, size, size);
        key(graphics, client, "D", client.field_1690.field_1849.method_1434(), x + (size + gap) * 2, y + size + gap, size, size);
        key(graphics, client, "SPACE", client.field_1690.field_1903.method_1434(), x, y + (size + gap) * 2, size * 3 + gap * 2, size);
        if (config.showMouseKeys) {
            // The mouse keys sit one row below SPACE, each 7 px wider than a key, with an unscaled
            // 7. RMB starts at size+gap+7, so at scale 1 LMB spans x to x+31 and RMB starts at
            // x+34, leaving one gap between them.
            key(graphics, client, "LMB", client.field_1690.field_1886.method_1434(), x, y + (size + gap) * 2 + size + gap, size + 7, size);
            key(graphics, client, "RMB", client.field_1690.field_1904.method_1434(), x + size + gap + 7, y + (size + gap) * 2 + size + gap, size + 7, size);
        }
    }

    private static void key(class_332 graphics, class_310 client, String label, boolean active, int x, int y, int width, int height) {
        graphics.method_25294(x, y, x + width, y + height, active ? KEY_ACTIVE : KEY_IDLE);
        // The label is centred horizontally, and (height - 8) / 2 centres it vertically, treating
        // a text line as 8 px tall.
        graphics.method_27534(client.field_1772, class_2561.method_43470(label), x + width / 2, y + (height - 8) / 2, active ? WHITE : MUTED);
    }

    private static void drawText(class_332 graphics, class_310 client, String value, int x, int y, int color) {
        graphics.method_51439(client.field_1772, class_2561.method_43470(value), x, y, color, true);
    }
}
