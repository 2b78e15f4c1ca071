/*
 * Mod entry point: declares deferred registers for blocks, items, block entity types, menus and a
 * creative tab, and the constructor attaches each of them, the setup listener and the common and
 * client configs to the mod event bus. Entries are only suppliers here; Forge calls them during
 * registration, which is why block entity types and block items can call get() on the block
 * objects. After registration, common setup queues work that registers networking, the Refined
 * Storage node factories and the integrations.
 */
package com.welsatia;

import com.mojang.logging.LogUtils;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.blockentity.data.BlockEntitySynchronizationSpec;
import com.welsatia.colony_terminal.ColonyDemandMenu;
import com.welsatia.colony_terminal.ColonyDemandTerminalBlock;
import com.welsatia.colony_terminal.ColonyDemandTerminalBlockEntity;
import com.welsatia.colony_terminal.WirelessColonyDemandTerminalBlock;
import com.welsatia.colony_terminal.WirelessColonyDemandTerminalBlockEntity;
import com.welsatia.colony_terminal.rs.ColonyDemandTerminalNetworkNode;
import com.welsatia.colony_terminal.rs.WirelessColonyDemandTerminalNetworkNode;
import com.welsatia.integration.WelsaTiaIntegrations;
import com.welsatia.network.WelsaTiaNetworking;
import com.welsatia.network_interface.NetworkInterfaceBlock;
import com.welsatia.network_interface.NetworkInterfaceBlockEntity;
import com.welsatia.network_interface.NetworkInterfaceMenu;
import com.welsatia.network_interface.rs.NetworkInterfaceNetworkNode;

import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

/**
 * Forge builds one instance of this class when it loads the mod id given here.
 */
@Mod(WelsaTia.MODID)
public class WelsaTia {

    /**
     * Namespace for every entry registered through the deferred registers below.
     */
    public static final String MODID = "welsatia";
    public static final Logger LOGGER = LogUtils.getLogger();

    // ── Registries ────────────────────────────────────────────────────────────
    public static final DeferredRegister<Block> BLOCKS =
        DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    /**
     * Each deferred register stays inert until the constructor hands it the mod event bus.
     */
    public static final DeferredRegister<Item> ITEMS =
        DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
        DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);
    public static final DeferredRegister<MenuType<?>> MENUS =
        DeferredRegister.create(ForgeRegistries.MENU_TYPES, MODID);

    // ── Blocks ────────────────────────────────────────────────────────────────
    public static final RegistryObject<NetworkInterfaceBlock> NETWORK_INTERFACE =
        BLOCKS.register("network_interface", NetworkInterfaceBlock::new);
    /**
     * Block constructors run only when Forge invokes these suppliers, not when the class loads.
     */
    public static final RegistryObject<ColonyDemandTerminalBlock> COLONY_DEMAND_TERMINAL =
        BLOCKS.register("colony_demand_terminal", ColonyDemandTerminalBlock::new);
    public static final RegistryObject<WirelessColonyDemandTerminalBlock> WIRELESS_COLONY_DEMAND_TERMINAL =
        BLOCKS.register("wireless_colony_demand_terminal", WirelessColonyDemandTerminalBlock::new);

    // ── Block Entity Types ────────────────────────────────────────────────────
    public static final RegistryObject<BlockEntityType<NetworkInterfaceBlockEntity>> NETWORK_INTERFACE_BLOCK_ENTITY =
        BLOCK_ENTITIES.register(NETWORK_INTERFACE.getId().m_135815_(),
            () -> BlockEntityType.Builder.m_155273_(NetworkInterfaceBlockEntity::new, NETWORK_INTERFACE.get()).m_58966_(null));
    /**
     * Each block entity type is tied to exactly one block, so that block entity can exist only on
     * that block.
     */
    public static final RegistryObject<BlockEntityType<ColonyDemandTerminalBlockEntity>> COLONY_DEMAND_TERMINAL_BLOCK_ENTITY =
        BLOCK_ENTITIES.register(COLONY_DEMAND_TERMINAL.getId().m_135815_(),
            () -> BlockEntityType.Builder.m_155273_(ColonyDemandTerminalBlockEntity::new, COLONY_DEMAND_TERMINAL.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<WirelessColonyDemandTerminalBlockEntity>> WIRELESS_COLONY_DEMAND_TERMINAL_BLOCK_ENTITY =
        BLOCK_ENTITIES.register(WIRELESS_COLONY_DEMAND_TERMINAL.getId().m_135815_(),
            () -> BlockEntityType.Builder.m_155273_(WirelessColonyDemandTerminalBlockEntity::new, WIRELESS_COLONY_DEMAND_TERMINAL.get()).m_58966_(null));


    // ── Items ─────────────────────────────────────────────────────────────────
    public static final RegistryObject<Item> GUIDE_ITEM =
        ITEMS.register("guide", () -> new com.welsatia.guide.WelsaTiaGuideItem());

    /**
     * Creative tabs get a register of their own, also attached to the bus in the constructor.
     */
    public static final DeferredRegister<net.minecraft.world.item.CreativeModeTab> CREATIVE_MODE_TABS =
        DeferredRegister.create(net.minecraft.core.registries.Registries.f_279569_, MODID);

    /**
     * The tab's icon is the network interface, and its contents are filled by the callback below
     * each time the tab is built.
     */
    public static final RegistryObject<net.minecraft.world.item.CreativeModeTab> BLOCKS_TAB =
        CREATIVE_MODE_TABS.register("main", () -> net.minecraft.world.item.CreativeModeTab.builder()
            .m_257941_(net.minecraft.network.chat.Component.m_237115_("itemGroup.welsatia"))
            .m_257737_(() -> new net.minecraft.world.item.ItemStack(NETWORK_INTERFACE.get()))
            .m_257501_((parameters, output) -> {
                // Entries appear in the tab in this order; the three blocks show up as items
                // through the BlockItems registered further down.
                output.m_246326_(NETWORK_INTERFACE.get());
                output.m_246326_(COLONY_DEMAND_TERMINAL.get());
                output.m_246326_(WIRELESS_COLONY_DEMAND_TERMINAL.get());
                output.m_246326_(GUIDE_ITEM.get());
            })
            .m_257652_());

    /**
     * Each block item uses the same name as its block, and default properties.
     */
    public static final RegistryObject<Item> NETWORK_INTERFACE_ITEM =
        ITEMS.register("network_interface",
            () -> new BlockItem(NETWORK_INTERFACE.get(), new Item.Properties()));
    public static final RegistryObject<Item> COLONY_DEMAND_TERMINAL_ITEM =
        ITEMS.register("colony_demand_terminal",
            () -> new BlockItem(COLONY_DEMAND_TERMINAL.get(), new Item.Properties()));
    public static final RegistryObject<Item> WIRELESS_COLONY_DEMAND_TERMINAL_ITEM =
        ITEMS.register("wireless_colony_demand_terminal",
            () -> new BlockItem(WIRELESS_COLONY_DEMAND_TERMINAL.get(), new Item.Properties()));

    // ── Menus ─────────────────────────────────────────────────────────────────
    public static final RegistryObject<MenuType<ColonyDemandMenu>> COLONY_DEMAND_MENU =
        MENUS.register("colony_demand", () -> ColonyDemandMenu.TYPE);
    /**
     * The supplier returns a prebuilt TYPE constant, so every get() yields that same instance.
     */
    public static final RegistryObject<MenuType<NetworkInterfaceMenu>> NETWORK_INTERFACE_MENU =
        MENUS.register("network_interface", () -> NetworkInterfaceMenu.TYPE);

    // ── Misc ──────────────────────────────────────────────────────────────────
    public static final BlockEntitySynchronizationSpec EMPTY_SYNC_SPEC =
        BlockEntitySynchronizationSpec.builder().build();

    /**
     * The register calls only queue entries; nothing is created until Forge fires its registry
     * events on this bus.
     */
    public WelsaTia() {
        var modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The listener is added before the registers, though it only runs later, once registration
        // is done.
        modBus.addListener(this::commonSetup);
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        MENUS.register(modBus);
        CREATIVE_MODE_TABS.register(modBus);
        // Binds the common settings declared in Config; reading their values before the config
        // loads is not valid.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        // Client-side settings live in their own spec, loaded separately from the common one.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Common setup can run in parallel with other mods, so this work is deferred to run on the
        // main thread.
        event.enqueueWork(() -> {
            WelsaTiaNetworking.register();
            // Refined Storage rebuilds saved nodes through these factories, so they need to be in
            // place before any world data is read.
            registerNetworkNodes();
            WelsaTiaIntegrations.init();
            LOGGER.info("[WelsaTia] loaded");
        });
    }

    /**
     * Each factory creates a node at the given level and position, then restores its saved state
     * from the tag; the ID keys the factory to the data each node type writes.
     */
    private static void registerNetworkNodes() {
        API.instance().getNetworkNodeRegistry()
            .add(NetworkInterfaceNetworkNode.ID,
                (tag, level, pos) -> { var n = new NetworkInterfaceNetworkNode(level, pos); n.read(tag); return n; });
        API.instance().getNetworkNodeRegistry()
            .add(ColonyDemandTerminalNetworkNode.ID,
                (tag, level, pos) -> { var n = new ColonyDemandTerminalNetworkNode(level, pos); n.read(tag); return n; });
        API.instance().getNetworkNodeRegistry()
            .add(WirelessColonyDemandTerminalNetworkNode.ID,
                (tag, level, pos) -> { var n = new WirelessColonyDemandTerminalNetworkNode(level, pos); n.read(tag); return n; });
    }
}
