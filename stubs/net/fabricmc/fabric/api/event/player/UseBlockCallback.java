// Stand-in for Fabric API's UseBlockCallback: a player uses the block under the crosshair.
// The hand and hit types, which the mod does not name, are left as Object.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1269;
import net.minecraft.class_1937;

public interface UseBlockCallback {
    Event<UseBlockCallback> EVENT = new Event<>(listeners -> (player, world, hand, hitResult) -> {
        for (UseBlockCallback listener : listeners) {
            class_1269 result = listener.interact(player, world, hand, hitResult);
            if (result != class_1269.field_5811) return result;
        }
        return class_1269.field_5811;
    });

    class_1269 interact(Object player, class_1937 world, Object hand, Object hitResult);
}
