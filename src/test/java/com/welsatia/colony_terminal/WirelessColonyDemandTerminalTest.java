/*
 * Checks the wireless colony demand terminal, which reaches a Refined Storage network through a
 * nearby network interface while itself placed unpowered. setUp stocks 20 of one item, gives
 * Oakvale one 23-count request, places a powered interface at x = 1 and ticks once. Each test
 * places the wireless terminal at a distance set by WIRELESS_TERMINAL_RANGE, then checks whether
 * it joined, its energy cost, its rows and what crafting reports.
 */
package com.welsatia.colony_terminal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.minecolonies.api.colony.IColony;
import com.minecolonies.api.colony.IColonyManager;
import com.minecolonies.api.colony.requestsystem.request.RequestState;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.welsatia.Config;
import com.welsatia.WelsaTia;
import com.welsatia.colony_terminal.rs.WirelessColonyDemandTerminalNetworkNode;
import com.welsatia.network.ColonyDemandActionPacket;

import example.WelsaTiaExample;
import example.WelsaTiaExample.World;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WirelessColonyDemandTerminalTest {
    World world;

    @BeforeEach
    void setUp() {
        WelsaTiaExample.loadMod();
        world = WelsaTiaExample.newWorld();
        world.network().insertItem(new ItemStack(Items.f_42406_), 20, Action.PERFORM);
        IColony colony = IColonyManager.getInstance().createColony(world.level(), "Oakvale", new BlockPos(40, 64, 40));
        ColonyDemandTerminalTest.request(colony, Items.f_42406_, 23, RequestState.IN_PROGRESS);
        world.place(new BlockPos(1, 64, 0), WelsaTia.NETWORK_INTERFACE.get(), true);
        world.tick(1);
    }

    @Test
    void withinRangeItJoinsTheNetworkAndListsItsStockAgainstTheColony() {
        // At x = 1 + range the terminal sits exactly range blocks from the interface, the farthest
        // spot expected to connect.
        BlockPos pos = new BlockPos(1 + Config.WIRELESS_TERMINAL_RANGE.get(), 64, 0);
        ColonyDemandTerminalBlockEntity wireless = world.place(pos, WelsaTia.WIRELESS_COLONY_DEMAND_TERMINAL.get(), false);
        // One tick lets it join; energy is then measured over the following tick alone.
        world.tick(1);
        int before = world.network().getEnergyStorage().getEnergyStored();
        world.tick(1);
        // Per tick the network pays the interface's and the terminal's configured energy together.
        assertEquals(Config.NETWORK_INTERFACE_ENERGY.get() + Config.WIRELESS_TERMINAL_ENERGY.get(),
                before - world.network().getEnergyStorage().getEnergyStored());
        assertTrue(wireless.m_58900_().m_61143_(ColonyDemandTerminalBlock.POWERED));
        world.rightClick(pos);
        ColonyDemandMenu menu = assertInstanceOf(ColonyDemandMenu.class, world.player().f_36096_);
        assertEquals("Bread 23/20/3", ColonyDemandTerminalTest.rows(menu.getClientEntries()));
        assertTrue(menu.isNetworkActive());
        // The node's saved tag must rebuild a wireless node through the factory registered under
        // the node's id.
        CompoundTag saved = wireless.getNode().write(new CompoundTag());
        assertInstanceOf(WirelessColonyDemandTerminalNetworkNode.class, API.instance().getNetworkNodeRegistry()
                .get(wireless.getNode().getId()).create(saved, world.level(), pos));
        assertEquals("welsatia:wireless_colony_demand_terminal", wireless.getNode().getId().toString());
    }

    @Test
    void furtherAwayItHasNoNetwork() {
        // One block beyond range, so the node must have no network.
        BlockPos pos = new BlockPos(2 + Config.WIRELESS_TERMINAL_RANGE.get(), 64, 0);
        ColonyDemandTerminalBlockEntity wireless = world.place(pos, WelsaTia.WIRELESS_COLONY_DEMAND_TERMINAL.get(), false);
        world.tick(1);
        assertNull(wireless.getNode().getNetwork());
        world.player().m_6034_(pos.m_123341_(), 64.0D, 2.0D);
        world.rightClick(pos);
        ColonyDemandMenu menu = assertInstanceOf(ColonyDemandMenu.class, world.player().f_36096_);
        assertFalse(menu.isNetworkActive());
        // With no network, the craft action reports the inactive network instead of trying to
        // craft.
        menu.sendAction(ColonyDemandActionPacket.Action.CRAFT_DEFICITS);
        assertEquals("The Refined Storage network is inactive.", ColonyDemandTerminalTest.lastChat());
    }
}
