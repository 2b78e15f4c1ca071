/*
 * Exposes colony demand terminal data to ComputerCraft computers. register() probes for a
 * ComputerCraft class by name and then either logs or loads a peripheral provider by reflection,
 * and no ComputerCraft type is referenced directly. wrapTerminal wraps a terminal block entity in
 * a record whose methods read only the terminal's cached entries and its type.
 */
package com.welsatia.integration;

import com.welsatia.WelsaTia;
import com.welsatia.colony_terminal.ColonyDemandTerminalBlockEntity;
import com.welsatia.colony_terminal.WirelessColonyDemandTerminalBlockEntity;

/**
 * When ComputerCraft is present, exposes read-only colony terminal data via the CC API.
 */
public final class ComputerCraftIntegration {

    private ComputerCraftIntegration() {
    }

    public static void register() {
        try {
            Class.forName("dan200.computercraft.shared.peripheral.modem.wired.WiredModemPeripheral");
            WelsaTia.LOGGER.info("[WelsaTia] ComputerCraft detected — colony terminal CC API available via getColonyDeficits()");
        } catch (ClassNotFoundException e) {
            registerPeripheralProvider();
        }
    }

    /**
     * Looks the provider class up by name and invokes its static no-argument register method; any
     * reflective failure, including an exception thrown inside that method, is logged at debug
     * level and swallowed.
     */
    private static void registerPeripheralProvider() {
        try {
            Class<?> providerClass = Class.forName("com.welsatia.integration.computercraft.WelsaTiaPeripheralProvider");
            providerClass.getMethod("register").invoke(null);
        } catch (ReflectiveOperationException e) {
            WelsaTia.LOGGER.debug("[WelsaTia] CC peripheral provider not registered", e);
        }
    }

    /**
     * Object exposed to computers as a peripheral.
     */
    public static Object wrapTerminal(ColonyDemandTerminalBlockEntity terminal) {
        return new ColonyTerminalPeripheral(terminal);
    }

    @SuppressWarnings("unused")
    public record ColonyTerminalPeripheral(ColonyDemandTerminalBlockEntity terminal) {

        /**
         * Drops entries whose deficit is zero or less and turns each remaining one into a
         * four-element array of the stack's m_41786_() text, needed, inRs and deficit; for
         * example, an entry with needed 10, inRs 4 and deficit 6 becomes {text, 10, 4, 6}.
         */
        public Object[] getColonyDeficits() {
            return terminal.getCachedEntries().stream()
                .filter(e -> e.deficit() > 0)
                .map(e -> new Object[] {
                    e.stack().m_41786_().getString(),
                    e.needed(),
                    e.inRs(),
                    e.deficit()
                })
                .toArray();
        }

        /**
         * True for the wireless terminal type and any subclass of it, false for the plain
         * terminal.
         */
        public boolean isWireless() {
            return terminal instanceof WirelessColonyDemandTerminalBlockEntity;
        }
    }
}
