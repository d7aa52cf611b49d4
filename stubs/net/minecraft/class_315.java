// Stand-in for Minecraft's GameOptions (class_315): the key bindings (GLFW codes; mouse buttons 0 and 1)
// and the option values that the mod reads and sets, with the game's defaults.
package net.minecraft;

public class class_315 {
    private static final class_304.class_11900 CATEGORY = class_304.class_11900.field_62556;
    /**
     * Options start at these fixed values here, while the game's options object also loads the
     * saved options file when created.
     */
    private final class_7172<Boolean> toggleSprint = new class_7172<>(false);
    private final class_7172<Integer> viewDistance = new class_7172<>(12);
    private final class_7172<Integer> simulationDistance = new class_7172<>(12);
    private final class_7172<class_4066> particles = new class_7172<>(class_4066.field_18197);
    private final class_7172<Double> entityDistance = new class_7172<>(1.0D);
    private final class_7172<class_4063> clouds = new class_7172<>(class_4063.field_18164);
    private final class_7172<class_5365> graphics = new class_7172<>(class_5365.field_25428);
    private final class_7172<Integer> biomeBlend = new class_7172<>(2);
    public final class_304 field_1894 = new class_304("key.forward", 87, CATEGORY);
    public final class_304 field_1913 = new class_304("key.left", 65, CATEGORY);
    public final class_304 field_1881 = new class_304("key.back", 83, CATEGORY);
    public final class_304 field_1849 = new class_304("key.right", 68, CATEGORY);
    public final class_304 field_1903 = new class_304("key.jump", 32, CATEGORY);
    public final class_304 field_1832 = new class_304("key.sneak", 340, CATEGORY);
    public final class_304 field_1867 = new class_4666("key.sprint", 341, toggleSprint::method_41753);
    public final class_304 field_1886 = new class_304("key.attack", 0, CATEGORY);
    public final class_304 field_1904 = new class_304("key.use", 1, CATEGORY);

    public class_7172<Boolean> method_42450() { return toggleSprint; }
    public class_7172<Integer> method_42503() { return viewDistance; }
    public class_7172<Integer> method_42510() { return simulationDistance; }
    public class_7172<class_4066> method_42475() { return particles; }
    public class_7172<Double> method_42517() { return entityDistance; }
    public class_7172<class_4063> method_42528() { return clouds; }
    public class_7172<class_5365> method_75329() { return graphics; }
    public class_7172<Integer> method_41805() { return biomeBlend; }
}
