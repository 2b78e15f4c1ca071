// Stand-in for Forge 47's RegisterEvent: fired once for each registry (plain stand-in of the host).
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) {
        this.registry = registry;
    }

    public ResourceKey<?> getRegistryKey() {
        return registry.getRegistryKey();
    }

    IForgeRegistry<?> registry() {
        return registry;
    }
}
