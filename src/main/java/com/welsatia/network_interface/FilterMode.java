/*
 * Names a filter behaviour of the network interface together with the string form used when it is
 * saved.
 */
package com.welsatia.network_interface;

import net.minecraft.util.StringRepresentable;

public enum FilterMode implements StringRepresentable {
    NONE("none"),
    WHITELIST("whitelist"),
    BLACKLIST("blacklist");

    public static final FilterMode[] VALUES = values();

    private final String name;

    FilterMode(String name) { this.name = name; }

    /**
     * Unknown or null names fall back to NONE, so bad saved data loads as NONE.
     */
    public static FilterMode fromSerializedName(String name) {
        for (FilterMode mode : VALUES) {
            if (mode.name.equals(name)) return mode;
        }
        return NONE;
    }

    public FilterMode next() {
        // Cycles NONE, WHITELIST, BLACKLIST, then back to NONE.
        return VALUES[(ordinal() + 1) % VALUES.length];
    }

    @Override
    public String m_7912_() {
        return name;
    }
}
