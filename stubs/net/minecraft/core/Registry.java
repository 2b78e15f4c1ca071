// Stand-in for Minecraft 1.20.1's Registry: only a type for registry keys (plain stand-in of the host).
package net.minecraft.core;

public interface Registry<T> {
}
