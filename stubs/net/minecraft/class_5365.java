// Stand-in for Minecraft's GraphicsMode (class_5365): the constants that the mod's presets set.
package net.minecraft;

public enum class_5365 {
    /**
     * Lacks Minecraft's third, fabulous mode.
     */
    field_25427("fast"), field_25428("fancy");

    private final String label;

    class_5365(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
