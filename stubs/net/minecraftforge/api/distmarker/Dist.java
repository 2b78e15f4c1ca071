// Stand-in for Forge 47's Dist (plain stand-in of the host).
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
