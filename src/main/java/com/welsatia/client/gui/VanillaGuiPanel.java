/*
 * Draws vanilla-looking GUI parts (a bevelled panel, an item slot, a tinted list row and an LED)
 * by stacking filled rectangles, where each later fill paints over earlier ones; the colour
 * constants are opaque ARGB.
 */
package com.welsatia.client.gui;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Vanilla-style panel helpers.
 */
public final class VanillaGuiPanel {
    public static final int PANEL = 0xFFC6C6C6;
    public static final int PANEL_DARK = 0xFF555555;
    public static final int PANEL_BLACK = 0xFF000000;
    public static final int PANEL_LIGHT = 0xFFFFFFFF;
    public static final int TEXT = 0xFF404040;

    private VanillaGuiPanel() {
    }

    /**
     * Fills the whole area grey first, then white top and left edges, black bottom and right
     * edges, then a light and dark pair inset by one pixel, giving a raised bevel; moving the base
     * fill later would erase the edges.
     */
    public static void renderPanel(GuiGraphics graphics, int x, int y, int width, int height) {
        graphics.m_280509_(x, y, x + width, y + height, PANEL);
        graphics.m_280509_(x, y, x + width - 1, y + 1, PANEL_LIGHT);
        graphics.m_280509_(x, y, x + 1, y + height - 1, PANEL_LIGHT);
        graphics.m_280509_(x + 1, y + height - 1, x + width, y + height, PANEL_BLACK);
        graphics.m_280509_(x + width - 1, y + 1, x + width, y + height, PANEL_BLACK);
        graphics.m_280509_(x + 1, y + 1, x + width - 1, y + 2, 0xFFEFEFEF);
        graphics.m_280509_(x + 1, y + 1, x + 2, y + height - 1, 0xFFEFEFEF);
        graphics.m_280509_(x + 2, y + height - 2, x + width - 1, y + height - 1, PANEL_DARK);
        graphics.m_280509_(x + width - 2, y + 2, x + width - 1, y + height - 1, PANEL_DARK);
    }

    /**
     * Fixed 18 by 18 slot with dark top and left edges and white bottom and right edges for a
     * sunken look; white is drawn last, so it owns the corners.
     */
    public static void renderSlot(GuiGraphics graphics, int x, int y) {
        graphics.m_280509_(x, y, x + 18, y + 18, 0xFF8B8B8B);
        graphics.m_280509_(x, y, x + 18, y + 1, 0xFF373737);
        graphics.m_280509_(x, y, x + 1, y + 18, 0xFF373737);
        graphics.m_280509_(x + 17, y, x + 18, y + 18, PANEL_LIGHT);
        graphics.m_280509_(x, y + 17, x + 18, y + 18, PANEL_LIGHT);
    }

    /**
     * The bottom pixel line is kept for a dark divider, so rows stacked at their height stay
     * visibly separated.
     */
    public static void renderListRow(GuiGraphics graphics, int x, int y, int width, int height, boolean deficit) {
        int color = deficit ? 0xFFFFE0E0 : 0xFFE8F5E9;
        graphics.m_280509_(x, y, x + width, y + height - 1, color);
        graphics.m_280509_(x, y + height - 1, x + width, y + height, PANEL_DARK);
    }

    public static void renderStatusLed(GuiGraphics graphics, int x, int y, boolean active) {
        graphics.m_280509_(x, y, x + 8, y + 8, PANEL_DARK);
        graphics.m_280509_(x + 1, y + 1, x + 7, y + 7, active ? 0xFF55FF55 : 0xFFFF5555);
    }
}
