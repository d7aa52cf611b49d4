// Stand-in for Minecraft's World (class_1937): known by its dimension's key.
package net.minecraft;

public record class_1937(class_5321 method_27983) {}
