// Stand-in for Minecraft 1.20.1's FormattedText (plain stand-in of the host).
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
