// Stand-in for Minecraft's ParticlesMode (class_4066): the constants that the mod's presets set.
package net.minecraft;

public enum class_4066 {
    field_18197("all"), field_18198("decreased"), field_18199("minimal");

    private final String label;

    class_4066(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
