// Stand-in for Forge 47's Capability (plain stand-in of the host).
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
}
