// Stand-in for ComputerCraft's WiredModemPeripheral (marker: its presence tells the mod ComputerCraft is there).
package dan200.computercraft.shared.peripheral.modem.wired;

public class WiredModemPeripheral {
}
