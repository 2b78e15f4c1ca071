// Stand-in for Forge 47's IModInfo: a mod's version (plain stand-in of the host).
package net.minecraftforge.forgespi.language;

public interface IModInfo {
    Version getVersion();

    /** The mod's version; the game's type prints as the version string, as this one does. */
    record Version(String value) {
        @Override
        public String toString() {
            return value;
        }
    }
}
