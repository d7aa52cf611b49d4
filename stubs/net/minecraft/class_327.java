// Stand-in for Minecraft's TextRenderer (class_327): the font handed to draw calls.
package net.minecraft;

public final class class_327 {}
