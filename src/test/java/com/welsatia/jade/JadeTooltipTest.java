/*
 * Checks the Jade tooltip lines for the network interface and both colony terminals. setUp stocks
 * six items in distinct amounts, so ordering by stack size is fixed. tooltip asks Jade for the
 * lines at a position as the test player sees them and compares them as plain strings.
 */
package com.welsatia.jade;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.minecolonies.api.colony.IColony;
import com.minecolonies.api.colony.IColonyManager;
import com.minecolonies.api.colony.requestsystem.request.RequestState;
import com.minecolonies.api.colony.requestsystem.requestable.Stack;
import com.refinedmods.refinedstorage.api.util.Action;
import com.welsatia.WelsaTia;
import com.welsatia.colony_terminal.ColonyDemandTerminalTest;

import example.WelsaTiaExample;
import example.WelsaTiaExample.World;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import snownee.jade.Jade;

class JadeTooltipTest {
    static final BlockPos INTERFACE = new BlockPos(1, 64, 0);
    World world;

    @BeforeEach
    void setUp() {
        WelsaTiaExample.loadMod();
        world = WelsaTiaExample.newWorld();
        Item[] items = {Items.f_42406_, Items.f_42594_, Items.f_42416_, Items.f_42647_, Items.f_42398_, Items.f_42415_};
        for (int i = 0; i < items.length; i++) {
            // Item i gets 10 * (i + 1), so the amounts run 10, 20, ... 60.
            world.network().insertItem(new ItemStack(items[i]), 10 * (i + 1), Action.PERFORM);
        }
    }

    List<String> tooltip(BlockPos pos) {
        return Jade.tooltip(Minecraft.m_91087_().f_91073_, pos, world.player()).stream().map(Component::getString).toList();
    }

    @Test
    void aPoweredInterfaceListsTheNetworksLargestStacks() {
        world.place(INTERFACE, WelsaTia.NETWORK_INTERFACE.get(), true);
        world.tick(1);
        // Only the five largest stacks are listed, largest first, so the 10-count item is left
        // out. Fixed lines about pipes, slot count, redstone mode and filter follow.
        assertEquals(List.of("Network active", "60x Diamond", "50x Stick", "40x Oak Planks", "30x Iron Ingot",
                "20x Cobblestone", "Attach pipes (e.g. Create) to move network items", "Virtual slots: 6",
                "Pipe redstone: Ignore redstone", "Filter: No filter"), tooltip(INTERFACE));
    }

    @Test
    void anUnpoweredInterfaceShowsTheInactiveLineAlone() {
        world.place(INTERFACE, WelsaTia.NETWORK_INTERFACE.get(), false);
        world.tick(1);
        // An unpowered interface shows the inactive line and nothing else.
        assertEquals(List.of("Network inactive"), tooltip(INTERFACE));
    }

    @Test
    void bothTerminalsShowTheirColonyOnceWithAtMostFiveDeficitsLargestFirst() {
        IColony colony = IColonyManager.getInstance().createColony(world.level(), "Oakvale", new BlockPos(40, 64, 40));
        Item[] wanted = {Items.f_42406_, Items.f_42594_, Items.f_42416_, Items.f_42647_, Items.f_42398_, Items.f_42415_, Items.f_42516_};
        for (int i = 0; i < wanted.length; i++) {
            // Request i asks for 70 + i against stock 10 * (i + 1): deficits 60, 51, 42, 33, 24,
            // 15, and 76 for the unstocked seventh item. The top five are 76, 60, 51, 42, 33.
            colony.addRequest(new Stack(new ItemStack(wanted[i], 70 + i)), RequestState.IN_PROGRESS);
        }
        world.place(INTERFACE, WelsaTia.NETWORK_INTERFACE.get(), true);
        world.place(new BlockPos(2, 64, 0), WelsaTia.COLONY_DEMAND_TERMINAL.get(), true);
        world.place(new BlockPos(3, 64, 0), WelsaTia.WIRELESS_COLONY_DEMAND_TERMINAL.get(), false);
        // Two ticks let both terminals scan, including the wireless one, which joins through the
        // interface.
        world.tick(2);
        List<String> expected = List.of("Network active", "Colony: Oakvale", "Open requests: 7", "76x Paper missing",
                "60x Bread missing", "51x Cobblestone missing", "42x Iron Ingot missing", "33x Oak Planks missing");
        assertEquals(expected, tooltip(new BlockPos(2, 64, 0)));
        // Wired and wireless terminals must give identical lines, with the colony named once.
        assertEquals(expected, tooltip(new BlockPos(3, 64, 0)));
    }

    @Test
    void withoutMineColoniesATerminalSaysItNeedsIt() throws ReflectiveOperationException {
        ColonyDemandTerminalTest.withoutMineColonies(() -> {
            world.place(new BlockPos(2, 64, 0), WelsaTia.COLONY_DEMAND_TERMINAL.get(), true);
            world.tick(1);
            // Without MineColonies only the network line and the requirement line appear.
            assertEquals(List.of("Network active", "Requires MineColonies"), tooltip(new BlockPos(2, 64, 0)));
        });
    }
}
