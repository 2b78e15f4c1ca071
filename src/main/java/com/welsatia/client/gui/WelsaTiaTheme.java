/*
 * Shared ARGB colours for the themed screens; all are opaque except the two row tints, whose 0x33
 * alpha lets the panel show through list rows.
 */
package com.welsatia.client.gui;

/**
 * Shared palette for Welsatia UIs.
 */
public final class WelsaTiaTheme {
    public static final int PANEL_TOP = 0xFF1C1F26;
    public static final int PANEL_BOTTOM = 0xFF252830;
    public static final int BORDER = 0xFF3D4A5C;
    public static final int BRASS = 0xFFC9A227;
    public static final int CYAN_ACTIVE = 0xFF00D4AA;
    public static final int CYAN_INACTIVE = 0xFF5B5B5B;
    public static final int AMBER = 0xFFE8A838;
    public static final int ROW_OK = 0x334CAF50;
    public static final int ROW_DEFICIT = 0x33E57373;
    public static final int TEXT_PRIMARY = 0xFFE0E0E0;
    public static final int TEXT_MUTED = 0xFF8A8A8A;

    private WelsaTiaTheme() {
    }
}
