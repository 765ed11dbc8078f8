// Stand-in for Minecraft's GuiGraphics: records the fills and texts drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;

public class GuiGraphics {
    public final List<int[]> fills = new ArrayList<>();
    public final List<String> texts = new ArrayList<>();
    public final MultiBufferSource bufferSource = new MultiBufferSource();

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) { fills.add(new int[] {x1, y1, x2, y2, argb}); }

    /**
     * Ignores the rgb colour, unlike Minecraft, which draws the text in it.
     */
    public int m_280488_(Font font, String text, int x, int y, int rgb) {
        texts.add(text);
        return x + font.m_92895_(text);
    }
}
