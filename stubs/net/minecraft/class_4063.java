// Stand-in for Minecraft's CloudRenderMode (class_4063): the constants that the mod's presets set.
package net.minecraft;

public enum class_4063 {
    field_18162("off"), field_18163("fast"), field_18164("fancy");

    private final String label;

    class_4063(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
