// Stand-in for Minecraft 1.20.1's ClickType (plain stand-in of the host).
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP,
    QUICK_MOVE
}
