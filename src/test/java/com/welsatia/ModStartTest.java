/*
 * Tests the mod in worlds from WelsaTiaExample: setUp loads the mod once and builds a new world
 * before every test, so tests share registries, configs and system properties but not the level,
 * player, network or colonies. One test checks registration, one the terminal's deficit rows
 * through ComputerCraft and the integration log lines, and one the update check against a local
 * file-list server. The global config values and properties that a test changes are put back in
 * finally blocks.
 */
package com.welsatia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.minecolonies.api.colony.IColony;
import com.minecolonies.api.colony.IColonyManager;
import com.minecolonies.api.colony.requestsystem.request.RequestState;
import com.minecolonies.api.colony.requestsystem.requestable.Stack;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.welsatia.colony_terminal.ColonyDemandTerminalBlockEntity;
import com.welsatia.colony_terminal.rs.ColonyDemandTerminalNetworkNode;
import com.welsatia.colony_terminal.rs.WirelessColonyDemandTerminalNetworkNode;
import com.welsatia.integration.ComputerCraftIntegration;
import com.welsatia.integration.WelsaTiaIntegrations;
import com.welsatia.network_interface.rs.NetworkInterfaceNetworkNode;

import curseforge.FileListServer;

import example.WelsaTiaExample;
import example.WelsaTiaExample.World;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModStartTest {
    World world;

    @BeforeEach
    void setUp() {
        WelsaTiaExample.loadMod();
        world = WelsaTiaExample.newWorld();
    }

    /**
     * System.err is swapped for an in-memory stream only while the action runs and restored in
     * finally, even when the action throws.
     */
    static String loggedWhile(Runnable action) {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return log.toString();
    }

    @Test
    void loadingRegistersTheBlocksItemsTabConfigsNodeFactoriesAndScreens() {
        for (String name : List.of("network_interface", "colony_demand_terminal", "wireless_colony_demand_terminal")) {
            ResourceLocation id = new ResourceLocation("welsatia", name);
            // For each id, the registered item must be a BlockItem of the very same block, and the
            // block entity type of that id must accept the block's default state.
            assertSame(ForgeRegistries.BLOCKS.getValue(id), ((BlockItem) ForgeRegistries.ITEMS.getValue(id)).m_40614_());
            assertTrue(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id).m_155262_(ForgeRegistries.BLOCKS.getValue(id).m_49966_()));
        }
        CreativeModeTab tab = WelsaTia.BLOCKS_TAB.get();
        // The tab's items are built here before being read, and they must appear in this order:
        // interface, terminal, wireless terminal, guide.
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters());
        assertEquals(List.of(WelsaTia.NETWORK_INTERFACE_ITEM.get(), WelsaTia.COLONY_DEMAND_TERMINAL_ITEM.get(),
                WelsaTia.WIRELESS_COLONY_DEMAND_TERMINAL_ITEM.get(), WelsaTia.GUIDE_ITEM.get()),
                tab.m_260957_().stream().map(ItemStack::m_41720_).toList());
        assertEquals("WelsaTia", tab.m_40786_().getString());
        assertSame(Config.SPEC, ModLoadingContext.get().configs().get(ModConfig.Type.COMMON));
        assertSame(ClientConfig.SPEC, ModLoadingContext.get().configs().get(ModConfig.Type.CLIENT));
        for (ResourceLocation id : List.of(NetworkInterfaceNetworkNode.ID, ColonyDemandTerminalNetworkNode.ID, WirelessColonyDemandTerminalNetworkNode.ID)) {
            // Each factory is given an empty tag at the origin, and the node it makes must report
            // the id it was registered under.
            var node = API.instance().getNetworkNodeRegistry().get(id).create(new CompoundTag(), world.level(), BlockPos.f_121853_);
            assertEquals(id, node.getId());
        }
        assertTrue(MenuScreens.getScreenFactory(WelsaTia.NETWORK_INTERFACE_MENU.get(), Minecraft.m_91087_(), 1, Component.m_237119_()).isPresent());
        assertTrue(MenuScreens.getScreenFactory(WelsaTia.COLONY_DEMAND_MENU.get(), Minecraft.m_91087_(), 1, Component.m_237119_()).isPresent());
    }

    @Test
    void computerCraftReadsTheTerminalsDeficits() {
        world.network().insertItem(new ItemStack(Items.f_42406_), 20, Action.PERFORM);
        IColony colony = IColonyManager.getInstance().createColony(world.level(), "Oakvale", new BlockPos(40, 64, 40));
        colony.addRequest(new Stack(new ItemStack(Items.f_42406_, 23)), RequestState.IN_PROGRESS);
        colony.addRequest(new Stack(new ItemStack(Items.f_42416_, 9)), RequestState.IN_PROGRESS);
        // A completed request for 0 must not become a row.
        colony.addRequest(new Stack(new ItemStack(Items.f_42406_, 0)), RequestState.COMPLETED);
        world.network().insertItem(new ItemStack(Items.f_42594_), 64, Action.PERFORM);
        // Here 64 are stored and 64 requested, so this item has no deficit and no row.
        colony.addRequest(new Stack(new ItemStack(Items.f_42594_, 64)), RequestState.IN_PROGRESS);
        ColonyDemandTerminalBlockEntity wired = world.place(new BlockPos(2, 64, 0), WelsaTia.COLONY_DEMAND_TERMINAL.get(), true);
        ColonyDemandTerminalBlockEntity wireless = world.place(new BlockPos(3, 64, 0), WelsaTia.WIRELESS_COLONY_DEMAND_TERMINAL.get(), true);
        world.tick(1);
        var peripheral = (ComputerCraftIntegration.ColonyTerminalPeripheral) ComputerCraftIntegration.wrapTerminal(wired);
        Object[] rows = peripheral.getColonyDeficits();
        assertEquals(2, rows.length);
        // Rows are name, requested, available and missing: 9 requested against 0 stored leaves 9
        // missing, and this row comes before the one missing 3.
        assertArrayEquals(new Object[] {"Iron Ingot", 9, 0, 9}, (Object[]) rows[0]);
        // 23 requested against the 20 stored above leaves 3 missing.
        assertArrayEquals(new Object[] {"Bread", 23, 20, 3}, (Object[]) rows[1]);
        assertFalse(peripheral.isWireless());
        assertTrue(((ComputerCraftIntegration.ColonyTerminalPeripheral) ComputerCraftIntegration.wrapTerminal(wireless)).isWireless());
        String log = loggedWhile(WelsaTiaIntegrations::init);
        // ComputerCraft is among the mods WelsaTiaExample declares, so init logs it.
        assertTrue(log.contains("ComputerCraft detected"), log);
        assertFalse(log.contains("Create Factory Logistics"), log);
        // The mod is declared only for this check and undeclared in finally, so other tests do not
        // see it.
        ModList.get().declare("create_factory_logistics", "1.0");
        try {
            assertTrue(loggedWhile(WelsaTiaIntegrations::init).contains("Create Factory Logistics detected"));
        } finally {
            ModList.get().undeclare("create_factory_logistics");
        }
    }

    void logIn() {
        // Each post starts one update check while checks are enabled, which is what the server's
        // request counts below rely on.
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(world.player()));
    }

    /** The check runs off the game thread, so its effects are awaited. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about ten seconds, then asserts, so a condition that
        // never holds fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    void theUpdateCheckRecordsTheNewestFileThenTellsOfANewerOneOnce() throws Exception {
        FileListServer server = new FileListServer().addFile(4711, "WelsaTia 1.0.0").start();
        System.setProperty("welsatia.updateUrl", server.url());
        // An empty installed version differs from the 1.0.0 that loadMod declares, so the first
        // check only records file 4711 and posts nothing.
        ClientConfig.INSTALLED_MOD_VERSION.set("");
        ClientConfig.KNOWN_RELEASE_FILE_ID.set(0);
        List<Component> chat = Minecraft.m_91087_().f_91065_.m_93076_().messages();
        int before = chat.size();
        try {
            logIn();
            await(() -> ClientConfig.KNOWN_RELEASE_FILE_ID.get() == 4711);
            assertEquals("1.0.0", ClientConfig.INSTALLED_MOD_VERSION.get());
            // The version now matches, and 4800 is above the known 4711, so the next check posts
            // exactly one message and records 4800.
            server.addFile(4800, "WelsaTia 1.1.0");
            logIn();
            await(() -> chat.size() == before + 1);
            logIn();
            // The third check sees 4800 again, which is not above the known id, so only the
            // server's request count changes.
            await(() -> server.requestCount() == 3);
            // The wait gives any message queued for the game thread time to arrive before the chat
            // is compared.
            Thread.sleep(300);
            assertEquals(List.of("A new WelsaTia file is available on CurseForge: WelsaTia 1.1.0"),
                    chat.subList(before, chat.size()).stream().map(Component::getString).toList());
            ClientConfig.UPDATE_CHECKS_ENABLED.set(false);
            server.addFile(4900, "WelsaTia 1.2.0");
            logIn();
            Thread.sleep(300);
            // With checks disabled the login sends no request, so the count stays at 3 even though
            // a newer file exists.
            assertEquals(3, server.requestCount());
            ClientConfig.UPDATE_CHECKS_ENABLED.set(true);
            server.stop();
            PrintStream err = System.err;
            ByteArrayOutputStream log = new ByteArrayOutputStream();
            System.setErr(new PrintStream(log, true));
            try {
                logIn();
                // With the server stopped the request fails, and the warning is caught in the
                // swapped System.err.
                await(() -> log.toString().contains("Update check failed"));
            } finally {
                System.setErr(err);
            }
            // A failed check adds no chat line, so only the single update message remains.
            assertEquals(before + 1, chat.size());
        } finally {
            ClientConfig.UPDATE_CHECKS_ENABLED.set(true);
            server.stop();
            // Clearing the property sends later checks back to the default URL.
            System.clearProperty("welsatia.updateUrl");
        }
    }
}
