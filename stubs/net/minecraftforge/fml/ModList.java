// Stand-in for Forge 47's ModList: the mods the host declares, with their versions (plain stand-in of the host).
package net.minecraftforge.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }

    /** Called by the host to declare which mods are present. */
    public void declare(String modId, String version) {
        mods.put(modId, new ModContainer(modId, version));
    }

    public void undeclare(String modId) {
        mods.remove(modId);
    }
}
