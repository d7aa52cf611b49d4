package com.pridalix.hyperutility.waypoint;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/** Paged waypoint list using conventional buttons and text field widgets. */
public final class WaypointScreen extends class_437 {
    private static final int PAGE_SIZE = 5;
    private final class_437 parent;
    private final int page;
    private class_342 nameField;

    public WaypointScreen(class_437 parent, int page) {
        super(class_2561.method_43470("Hyper Utility Waypoints"));
        this.parent = parent;
        // Negative pages are clamped to 0, but there is no upper bound, so Next can reach an empty
        // page that shows only the footer and its page number.
        this.page = Math.max(0, page);
    }

    @Override
    protected void method_25426() {
        int left = this.field_22789 / 2 - 250;
        int top = this.field_22790 / 2 - 190;
        // The field's text is shared by Add here and every Rename button, and each of them reads
        // it at click time.
        this.nameField = this.method_37063(new class_342(this.field_22793, left + 18, top + 48, 245, 22,
                class_2561.method_43470("Waypoint name")));
        this.nameField.method_1880(32);
        this.nameField.method_1852("Waypoint");
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Add here"), button -> {
            WaypointManager.addAtPlayer(this.field_22787, this.nameField.method_1882());
            reopen(this.page);
        }).method_46434(left + 273, top + 48, 95, 22).method_46431());

        List<WaypointManager.Waypoint> waypoints = WaypointManager.getWaypoints();
        int first = page * PAGE_SIZE;
        // The loop stops at five rows or at the end of the list, so page 2 of 12 waypoints (page
        // field 2) shows indices 10 and 11.
        for (int row = 0; row < PAGE_SIZE && first + row < waypoints.size(); row++) {
            // Each button's lambda captures its own list index. These indices stay valid only
            // because every action rebuilds the screen from the updated list.
            int index = first + row;
            WaypointManager.Waypoint waypoint = waypoints.get(index);
            int y = top + 86 + row * 38;
            // A filled circle marks an enabled waypoint and a hollow one a disabled waypoint.
            String label = (waypoint.enabled() ? "\u25cf " : "\u25cb ") + waypoint.name();
            this.method_37063(class_4185.method_46430(class_2561.method_43470(label), button -> {
                WaypointManager.toggle(index);
                reopen(this.page);
            }).method_46434(left + 18, y, 183, 20).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Rename"), button -> {
                WaypointManager.rename(index, this.nameField.method_1882());
                reopen(this.page);
            }).method_46434(left + 207, y, 63, 20).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Color"), button -> {
                WaypointManager.cycleColor(index);
                reopen(this.page);
            }).method_46434(left + 276, y, 54, 20).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Delete"), button -> {
                WaypointManager.delete(index);
                // After a delete, the page is clamped to the last page that still holds entries.
                // With 11 waypoints, deleting index 10 leaves 10, and (10 - 1) / 5 = 1 moves back
                // a page. An empty list gives (0 - 1) / 5 = 0, so page 0.
                reopen(Math.min(this.page, Math.max(0, (WaypointManager.getWaypoints().size() - 1) / PAGE_SIZE)));
            }).method_46434(left + 336, y, 62, 20).method_46431());
        }

        int footerY = top + 292;
        // Back returns the stored parent screen directly instead of building a new page.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), button -> this.field_22787.method_1507(this.parent))
                .method_46434(left + 18, footerY, 90, 24).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Previous"), button -> reopen(Math.max(0, this.page - 1)))
                .method_46434(left + 214, footerY, 88, 24).method_46431());
        // Next is not bounded by the list size.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Next"), button -> reopen(this.page + 1))
                .method_46434(left + 310, footerY, 88, 24).method_46431());
    }

    private void reopen(int nextPage) {
        this.field_22787.method_1507(new WaypointScreen(this.parent, nextPage));
    }

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float deltaTicks) {
        int left = this.field_22789 / 2 - 250;
        int top = this.field_22790 / 2 - 190;
        // The whole screen is dimmed first, then the panel and its 3 px accent bar are drawn over
        // it.
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xD0000000);
        graphics.method_25294(left, top, left + 500, top + 380, 0xFF111722);
        graphics.method_25294(left, top, left + 500, top + 3, 0xFF27B6A5);
        graphics.method_27534(this.field_22793, class_2561.method_43470("WAYPOINTS \u00b7 CLIENT ONLY"), this.field_22789 / 2, top + 15, 0xFFFFFFFF);

        List<WaypointManager.Waypoint> waypoints = WaypointManager.getWaypoints();
        int first = this.page * PAGE_SIZE;
        class_310 client = this.field_22787;
        for (int row = 0; row < PAGE_SIZE && first + row < waypoints.size(); row++) {
            WaypointManager.Waypoint waypoint = waypoints.get(first + row);
            // The text row sits at 108 + row * 38, 22 px below the buttons at 86 + row * 38, so
            // each entry's details appear under its own buttons.
            int y = top + 108 + row * 38;
            String position = String.format(Locale.ROOT, "%.1f, %.1f, %.1f  \u00b7  %s  \u00b7  %s",
                    waypoint.x(), waypoint.y(), waypoint.z(), waypoint.dimension(), distanceText(client, waypoint));
            // The stored colour is ORed with 0xFF000000, which forces full opacity whatever alpha
            // it holds.
            graphics.method_51439(this.field_22793, class_2561.method_43470(position), left + 20, y, 0xFF000000 | waypoint.color(), false);
        }
        // Page numbers are shown 1-based.
        graphics.method_51439(this.field_22793, class_2561.method_43470("Page " + (this.page + 1)), left + 120, top + 299, 0xFF9AA7B7, false);
    }

    private static String distanceText(class_310 client, WaypointManager.Waypoint waypoint) {
        if (client.field_1724 == null) return "distance unavailable";
        // The player's current dimension is compared as the string form of its identifier against
        // the waypoint's stored dimension text. On a mismatch, no distance is computed.
        String dimension = client.field_1724.method_73183().method_27983().method_29177().toString();
        if (!dimension.equals(waypoint.dimension())) return "other dimension";
        double dx = client.field_1724.method_23317() - waypoint.x();
        double dy = client.field_1724.method_23318() - waypoint.y();
        double dz = client.field_1724.method_23321() - waypoint.z();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Distances under 1000 print as whole units with an m suffix, so 999.6 rounds and prints
        // "1000m". Larger distances print in thousands with one decimal, so 1534.2 gives "1.5km".
        return distance < 1000.0D ? Math.round(distance) + "m" : String.format(Locale.ROOT, "%.1fkm", distance / 1000.0D);
    }
}
