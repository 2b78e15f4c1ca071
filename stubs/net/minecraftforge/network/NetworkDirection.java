// Stand-in for Forge 47's NetworkDirection (plain stand-in of the host).
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER,
    PLAY_TO_CLIENT
}
