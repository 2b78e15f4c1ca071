/*
 * Per-side transfer permission for the interface, saved by name and cycled by player actions.
 */
package com.welsatia.network_interface;

import net.minecraft.util.StringRepresentable;

public enum SideAccessMode implements StringRepresentable {
    BOTH("both"),
    INSERT("insert"),
    EXTRACT("extract"),
    NONE("none");

    public static final SideAccessMode[] VALUES = values();

    private final String name;

    SideAccessMode(String name) { this.name = name; }

    /**
     * Unknown or null names load as BOTH, which matches the default the block entity gives every
     * side.
     */
    public static SideAccessMode fromSerializedName(String name) {
        for (SideAccessMode mode : VALUES) {
            if (mode.name.equals(name)) return mode;
        }
        return BOTH;
    }

    public SideAccessMode next() {
        // Cycles BOTH, INSERT, EXTRACT, NONE, then back to BOTH. NONE permits neither insertion
        // nor extraction.
        return VALUES[(ordinal() + 1) % VALUES.length];
    }

    public boolean allowsInsert() {
        return this == BOTH || this == INSERT;
    }

    public boolean allowsExtract() {
        return this == BOTH || this == EXTRACT;
    }

    @Override
    public String m_7912_() {
        return name;
    }
}
