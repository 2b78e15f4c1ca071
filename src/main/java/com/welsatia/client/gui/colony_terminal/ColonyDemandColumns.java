package com.welsatia.client.gui.colony_terminal;

/**
 * Column X offsets for the Colony Demand terminal list (panel-relative).
 */
public final class ColonyDemandColumns {
    /**
     * Panel-relative x positions of the header labels; the row renderer draws each value under its
     * label, at these positions less the list's x of 8.
     */
    public static final int ITEM = 8;
    public static final int NEEDS = 90;
    public static final int IN_RS = 116;
    public static final int DEFICIT = 142;
    public static final int NAME = 26;

    private ColonyDemandColumns() {
    }
}
