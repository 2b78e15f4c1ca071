// Stand-in for Forge 47's ModContainer (plain stand-in of the host).
package net.minecraftforge.fml;

import net.minecraftforge.forgespi.language.IModInfo;

public class ModContainer {
    private final IModInfo info;

    /**
     * The modId is dropped here; Forge's container keeps it.
     */
    public ModContainer(String modId, String version) {
        this.info = new IModInfo() {
            @Override
            public Version getVersion() {
                return new Version(version);
            }
        };
    }

    public IModInfo getModInfo() {
        return info;
    }
}
