// Stand-in for Minecraft 1.20.1's StringRepresentable (plain stand-in of the host).
package net.minecraft.util;

public interface StringRepresentable {
    String m_7912_();
}
