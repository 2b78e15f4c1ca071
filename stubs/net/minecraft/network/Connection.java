// Stand-in for Minecraft 1.20.1's Connection: the single-player link to the client (plain stand-in of the host).
package net.minecraft.network;

public class Connection {
}
