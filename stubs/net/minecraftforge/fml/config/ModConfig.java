// Stand-in for Forge 47's ModConfig: only its types (plain stand-in of the host).
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON,
        CLIENT,
        SERVER
    }
}
