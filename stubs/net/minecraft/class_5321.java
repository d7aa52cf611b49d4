// Stand-in for Minecraft's RegistryKey (class_5321): method_29177 is the id, such as minecraft:overworld.
package net.minecraft;

/**
 * Unlike Minecraft's key, holds no registry id.
 */
public record class_5321(class_2960 method_29177) {}
