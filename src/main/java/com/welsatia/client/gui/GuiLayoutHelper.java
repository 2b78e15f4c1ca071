package com.welsatia.client.gui;

import net.minecraftforge.fml.ModList;

/**
 * Centers GUIs on screen, nudging left when JEI is present to avoid overlapping item panels.
 */
public final class GuiLayoutHelper {
    /**
     * Horizontal room reserved for the JEI item panel on the right edge, in GUI pixels.
     */
    private static final int JEI_PANEL_RESERVE = 92;

    private GuiLayoutHelper() {
    }

    /**
     * @return centered screen position with a modest leftward offset when JEI is installed
     */
    public static int leftPosWithJeiOffset(int screenWidth, int guiWidth) {
        int centered = (screenWidth - guiWidth) / 2;
        if (!ModList.get().isLoaded("jei")) {
            return centered;
        }
        // Example: screen 480, gui 176 gives centered 152 and withJeiRoom 106, so the panel shifts
        // 46 pixels left.
        int withJeiRoom = (screenWidth - guiWidth - JEI_PANEL_RESERVE) / 2;
        // Never left of x 8, even on narrow screens where the reserve would push it off the edge.
        return Math.max(8, Math.min(centered, withJeiRoom));
    }
}
