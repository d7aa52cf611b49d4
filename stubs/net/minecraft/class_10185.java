// Stand-in for Minecraft's PlayerInput (class_10185): comp_3164 is sneaking.
package net.minecraft;

public record class_10185(boolean comp_3164) {}
