// Stand-in for Minecraft's NativeImage: with no GPU, nothing reads its pixels.
package com.mojang.blaze3d.platform;

public class NativeImage {
    public enum Format { RGBA }

    public NativeImage(Format format, int width, int height, boolean calloc) {}

    /**
     * Discards the pixel, unlike Minecraft, which stores it.
     */
    public void m_84988_(int x, int y, int rgba) {}
}
