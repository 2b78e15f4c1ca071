// Stand-in for Forge 47's ForgeRegistries: each registry keeps its entries by name, in registration
// order (plain stand-in of the host).
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;

public final class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new Simple<>(Registries.f_256747_);
    public static final IForgeRegistry<Item> ITEMS = new Simple<>(Registries.f_256913_);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new Simple<>(Registries.f_256922_);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new Simple<>(Registries.f_256798_);
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new Simple<>(Registries.f_279569_);
    static final IForgeRegistry<?>[] IN_EVENT_ORDER = {BLOCKS, ITEMS, BLOCK_ENTITY_TYPES, MENU_TYPES, CREATIVE_MODE_TABS};

    private ForgeRegistries() {
    }

    /** Fires each registry's RegisterEvent on the mod bus, in the game's order. */
    public static void fireRegisterEvents(IEventBus modBus) {
        for (IForgeRegistry<?> registry : IN_EVENT_ORDER) {
            modBus.post(new RegisterEvent(registry));
        }
    }

    /**
     * A repeated name silently replaces the earlier value, where Forge's registries throw on a
     * name registered twice.
     */
    @SuppressWarnings("unchecked")
    public static <V> void register(IForgeRegistry<V> registry, ResourceLocation name, Object value) {
        ((Simple<V>) registry).entries.put(name, (V) value);
    }

    static final class Simple<V> implements IForgeRegistry<V> {
        private final ResourceKey<Registry<V>> key;
        private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

        Simple(ResourceKey<Registry<V>> key) {
            this.key = key;
        }

        @Override
        public ResourceKey<Registry<V>> getRegistryKey() {
            return key;
        }

        @Override
        public ResourceLocation getKey(V value) {
            return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey)
                    .findFirst().orElse(null);
        }

        /**
         * An unknown name gives null here, whereas Forge's block and item registries return their
         * default entry, air.
         */
        @Override
        public V getValue(ResourceLocation name) {
            return entries.get(name);
        }

        @Override
        public Collection<V> getValues() {
            return entries.values();
        }
    }
}
