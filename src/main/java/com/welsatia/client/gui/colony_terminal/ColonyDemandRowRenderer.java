/*
 * Draws the visible slice of colony need entries as tinted rows, each with the item icon, a
 * trimmed name, the needed and inRs counts, and either a blinking deficit or a dash; it also
 * builds the hover tooltip for one entry. renderRows clips to the list area and must get
 * screen-space coordinates, because the clip rectangle is computed from the window rather than
 * from the current pose.
 */
package com.welsatia.client.gui.colony_terminal;

import com.mojang.blaze3d.systems.RenderSystem;
import com.welsatia.client.gui.WelsaTiaTheme;
import com.welsatia.colony_terminal.ColonyNeedEntry;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Renders scrollable deficit rows for the Colony Demand terminal list.
 */
public final class ColonyDemandRowRenderer {
    private ColonyDemandRowRenderer() {
    }

    /**
     * Starts at scrollOffset and draws at most visibleRows rows, stopping at the end of the list;
     * 6 entries with offset 4 and 4 visible rows draw entries 4 and 5 only. The clip is turned off
     * after the loop so later drawing is not cut.
     */
    public static void renderRows(GuiGraphics graphics, Font font, List<ColonyNeedEntry> entries,
                                  int scrollOffset, int visibleRows, int x, int y, int width, int rowHeight,
                                  long pulseStart) {
        enableScissor(x, y, width, visibleRows * rowHeight);
        for (int i = 0; i < visibleRows; i++) {
            int index = scrollOffset + i;
            if (index >= entries.size()) {
                break;
            }
            renderRow(graphics, font, entries.get(index), x, y + i * rowHeight, width, rowHeight, pulseStart);
        }
        RenderSystem.disableScissor();
    }

    /**
     * The scissor takes window pixels with the origin at the bottom, so GUI values are multiplied
     * by the GUI scale and y is flipped: with scale 2, scaled height 240, y 100 and height 72, the
     * bottom edge is (240 - 172) * 2 = 136.
     */
    private static void enableScissor(int x, int y, int width, int height) {
        double scale = Minecraft.m_91087_().m_91268_().m_85449_();
        RenderSystem.enableScissor((int) (x * scale),
                (int) ((Minecraft.m_91087_().m_91268_().m_85446_() - (y + height)) * scale),
                (int) (width * scale), (int) (height * scale));
    }

    private static void renderRow(GuiGraphics graphics, Font font, ColonyNeedEntry entry,
                                  int x, int y, int width, int rowHeight, long pulseStart) {
        boolean deficit = entry.deficit() > 0;
        int rowColor = deficit ? WelsaTiaTheme.ROW_DEFICIT : WelsaTiaTheme.ROW_OK;
        graphics.m_280509_(x, y, x + width, y + rowHeight - 1, rowColor);
        graphics.m_280480_(entry.stack(), x + 1, y + 1);
        graphics.m_280056_(font, trimName(entry.stack().m_41786_().getString(), 10), x + 20, y + 5,
                WelsaTiaTheme.TEXT_PRIMARY, false);
        graphics.m_280056_(font, Integer.toString(entry.needed()), x + 82, y + 5,
                WelsaTiaTheme.TEXT_PRIMARY, false);
        graphics.m_280056_(font, Integer.toString(entry.inRs()), x + 108, y + 5,
                WelsaTiaTheme.TEXT_PRIMARY, false);
        if (deficit) {
            // Toggles every 500 ms from pulseStart, the screen's creation time.
            int pulse = (int) (((System.currentTimeMillis() - pulseStart) / 500L) % 2);
            int deficitColor = pulse == 0 ? WelsaTiaTheme.AMBER : WelsaTiaTheme.TEXT_PRIMARY;
            graphics.m_280056_(font, Integer.toString(entry.deficit()), x + 134, y + 5,
                    deficitColor, false);
            graphics.m_280056_(font, "!", x + width - 8, y + 5, WelsaTiaTheme.AMBER, false);
        } else {
            graphics.m_280056_(font, "-", x + 138, y + 5,
                    WelsaTiaTheme.CYAN_ACTIVE, false);
        }
    }

    public static Component tooltipFor(ColonyNeedEntry entry) {
        if (entry.deficit() > 0) {
            return Component.m_237110_("gui.welsatia.colony_demand.tooltip_deficit",
                    entry.deficit(), entry.stack().m_41786_());
        }
        return Component.m_237110_("gui.welsatia.colony_demand.tooltip_ok", entry.stack().m_41786_());
    }

    /**
     * Names of maxLength characters or fewer are kept; longer ones keep maxLength - 2 characters
     * plus "..", so "Stone Bricks Slab" at 10 becomes "Stone Br..".
     */
    private static String trimName(String name, int maxLength) {
        if (name.length() <= maxLength) {
            return name;
        }
        return name.substring(0, maxLength - 2) + "..";
    }
}
