package com.welsatia.client.gui.colony_terminal;

/**
 * Column X offsets for the Colony Demand terminal list (panel-relative).
 */
public final class ColonyDemandColumns {
    /**
     * Panel-relative x positions of the header labels; rows themselves use their own offsets from
     * the list x.
     */
    public static final int ITEM = 8;
    public static final int NEEDS = 90;
    public static final int IN_RS = 116;
    public static final int DEFICIT = 142;
    public static final int NAME = 26;

    private ColonyDemandColumns() {
    }
}
