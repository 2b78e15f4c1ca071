/*
 * Redstone gating options for the interface pipe, each with a saved name, a place in the cycle
 * order and a test of whether the pipe runs.
 */
package com.welsatia.network_interface;

import net.minecraft.util.StringRepresentable;

public enum PipeRedstoneMode implements StringRepresentable {
    IGNORE("ignore"),
    ACTIVE_WITH_SIGNAL("active_with_signal"),
    ACTIVE_WITHOUT_SIGNAL("active_without_signal");

    public static final PipeRedstoneMode[] VALUES = values();

    private final String name;

    PipeRedstoneMode(String name) { this.name = name; }

    /**
     * Unknown or null names load as IGNORE.
     */
    public static PipeRedstoneMode fromSerializedName(String name) {
        for (PipeRedstoneMode mode : VALUES) {
            if (mode.name.equals(name)) return mode;
        }
        return IGNORE;
    }

    public PipeRedstoneMode next() {
        // Cycles IGNORE, ACTIVE_WITH_SIGNAL, ACTIVE_WITHOUT_SIGNAL, then back to IGNORE.
        return VALUES[(ordinal() + 1) % VALUES.length];
    }

    /**
     * For example, ACTIVE_WITHOUT_SIGNAL on a powered block returns false, while IGNORE returns
     * true either way.
     */
    public boolean isActive(boolean hasSignal) {
        return switch (this) {
            case IGNORE -> true;
            case ACTIVE_WITH_SIGNAL -> hasSignal;
            case ACTIVE_WITHOUT_SIGNAL -> !hasSignal;
        };
    }

    @Override
    public String m_7912_() {
        return name;
    }
}
