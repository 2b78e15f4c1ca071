/*
 * Tests the network interface block entity through the item handlers it offers to pipes. setUp
 * stocks a network with 20 f_42406_ and 300 f_42594_, places the interface and ticks once. After
 * that, the unsided handler lists each network stack plus one trailing empty slot. Each sided
 * handler also applies that side's access mode, the filters and the pipe redstone mode. Tests that
 * change a Config value restore it in a finally block, since the value outlives the test.
 */
package com.welsatia.network_interface;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.refinedmods.refinedstorage.api.util.Action;
import com.welsatia.Config;
import com.welsatia.WelsaTia;

import example.WelsaTiaExample;
import example.WelsaTiaExample.World;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NetworkInterfaceTest {
    static final BlockPos POS = new BlockPos(1, 64, 0);
    World world;
    NetworkInterfaceBlockEntity networkInterface;

    @BeforeEach
    void setUp() {
        WelsaTiaExample.loadMod();
        world = WelsaTiaExample.newWorld();
        world.network().insertItem(new ItemStack(Items.f_42406_), 20, Action.PERFORM);
        world.network().insertItem(new ItemStack(Items.f_42594_), 300, Action.PERFORM);
        networkInterface = world.place(POS, WelsaTia.NETWORK_INTERFACE.get(), true);
        world.tick(1);
    }

    IItemHandler handler(Direction side) {
        // A null side gives the unsided handler, and null comes back when the capability is
        // absent.
        return networkInterface.getCapability(ForgeCapabilities.ITEM_HANDLER, side).orElse(null);
    }

    int stored(ItemStack stack) {
        // Reads the network's own storage cache, so it counts what really went in or out.
        return world.network().getItemStorageCache().getList().getCount(stack);
    }

    /**
     * Matches by item only. A result of -1 means no slot shows the item, which the tests use to
     * prove an item is hidden.
     */
    static int slotOf(IItemHandler handler, Item item) {
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            if (handler.getStackInSlot(slot).m_41720_() == item) return slot;
        }
        return -1;
    }

    @Test
    void pipesMoveItemsInThroughOneSideAndOutThroughAnother() {
        IItemHandler up = handler(Direction.UP);
        IItemHandler down = handler(Direction.DOWN);
        // The last slot is the trailing empty one, and an empty return means all 7 went in.
        assertTrue(up.insertItem(up.getSlots() - 1, new ItemStack(Items.f_42416_, 7), false).m_41619_());
        int slot = slotOf(down, Items.f_42416_);
        assertEquals(7, down.getStackInSlot(slot).m_41613_());
        assertEquals(5, down.extractItem(slot, 5, false).m_41613_());
        // 7 went in through UP and 5 came out through DOWN, which leaves 2 stored, while f_42406_
        // stays at 20.
        assertEquals(2, stored(new ItemStack(Items.f_42416_)));
        assertEquals(20, stored(new ItemStack(Items.f_42406_)));
    }

    @Test
    void poweredFollowsTheNetworkWhichChargesTheConfiguredEnergy() {
        assertTrue(networkInterface.m_58900_().m_61143_(NetworkInterfaceBlock.POWERED));
        int before = world.network().getEnergyStorage().getEnergyStored();
        world.tick(1);
        assertEquals(Config.NETWORK_INTERFACE_ENERGY.get(), before - world.network().getEnergyStorage().getEnergyStored());
        // After all energy is drained, the next tick clears POWERED and the unsided handler
        // shrinks to one slot.
        world.network().getEnergyStorage().extractEnergy(Integer.MAX_VALUE, false);
        world.tick(1);
        assertFalse(networkInterface.m_58900_().m_61143_(NetworkInterfaceBlock.POWERED));
        assertEquals(1, handler(null).getSlots());
    }

    @Test
    void unsidedHandlerListsEachStackWithItsCountPlusOneEmptySlotUpToTheCap() {
        IItemHandler core = handler(null);
        // Two stacks plus one empty slot make three, and slot 2 being empty shows the empty slot
        // comes last.
        assertEquals(3, core.getSlots());
        assertEquals(20, core.getStackInSlot(slotOf(core, Items.f_42406_)).m_41613_());
        assertEquals(300, core.getStackInSlot(slotOf(core, Items.f_42594_)).m_41613_());
        assertTrue(core.getStackInSlot(2).m_41619_());
        // Each kind value is a different tag, so this adds 20 separate entries, 22 in all.
        for (int kind = 0; kind < 20; kind++) {
            ItemStack tagged = new ItemStack(Items.f_42516_);
            tagged.m_41784_().m_128405_("kind", kind);
            core.insertItem(0, tagged, false);
        }
        // With the cap at 16, the 22 entries show as 16 slots plus the empty one, which makes 17.
        Config.MAX_EXPOSED_ITEM_SLOTS.set(16);
        try {
            assertEquals(17, core.getSlots());
        } finally {
            Config.MAX_EXPOSED_ITEM_SLOTS.set(256);
        }
    }

    @Test
    void aFullNetworkHandsBackTheRemainderAndSimulationChangesNothing() {
        IItemHandler core = handler(null);
        assertTrue(core.insertItem(0, new ItemStack(Items.f_42416_, 10), true).m_41619_());
        assertEquals(0, stored(new ItemStack(Items.f_42416_)));
        // Of 10,000 offered, 9,680 go in and 320 come back; with the 320 from setUp that makes
        // 10,000 stored.
        ItemStack remainder = core.insertItem(0, new ItemStack(Items.f_42416_, 10_000), false);
        assertEquals(320, remainder.m_41613_());
        assertEquals(9_680, stored(new ItemStack(Items.f_42416_)));
        // A simulated extract that asks for 64 gives only the 20 present and leaves them stored.
        assertEquals(20, core.extractItem(slotOf(core, Items.f_42406_), 64, true).m_41613_());
        assertEquals(20, stored(new ItemStack(Items.f_42406_)));
    }

    @Test
    void changesMadeElsewhereShowOnceTheCacheExpires() throws InterruptedException {
        Config.SLOT_CACHE_MS.set(250);
        try {
            IItemHandler core = handler(null);
            // This call fills the cache, so the direct network insert below stays unseen until 300
            // ms have passed, which is beyond the 250 ms lifetime.
            assertEquals(3, core.getSlots());
            world.network().insertItem(new ItemStack(Items.f_42416_), 4, Action.PERFORM);
            assertEquals(-1, slotOf(core, Items.f_42416_));
            Thread.sleep(300);
            assertEquals(4, core.getStackInSlot(slotOf(core, Items.f_42416_)).m_41613_());
        } finally {
            Config.SLOT_CACHE_MS.set(2000);
        }
    }

    @Test
    void eachSideFollowsItsAccessMode() {
        networkInterface.setSideMode(Direction.NORTH, SideAccessMode.INSERT);
        networkInterface.setSideMode(Direction.SOUTH, SideAccessMode.EXTRACT);
        networkInterface.setSideMode(Direction.WEST, SideAccessMode.NONE);
        IItemHandler insertOnly = handler(Direction.NORTH);
        // The insert-only side shows no contents and extracts nothing, but it accepts all 3.
        assertTrue(insertOnly.getStackInSlot(0).m_41619_());
        assertTrue(insertOnly.extractItem(0, 5, false).m_41619_());
        assertTrue(insertOnly.insertItem(0, new ItemStack(Items.f_42416_, 3), false).m_41619_());
        IItemHandler extractOnly = handler(Direction.SOUTH);
        // The extract-only side hands back both inserted items, yet when asked for 5 it gives the
        // 3 that came in through NORTH.
        assertEquals(2, extractOnly.insertItem(0, new ItemStack(Items.f_42416_, 2), false).m_41613_());
        assertEquals(3, extractOnly.extractItem(slotOf(extractOnly, Items.f_42416_), 5, false).m_41613_());
        IItemHandler closed = handler(Direction.WEST);
        assertEquals(1, closed.insertItem(0, new ItemStack(Items.f_42416_), false).m_41613_());
        assertTrue(closed.extractItem(0, 5, false).m_41619_());
        assertEquals(20, handler(Direction.EAST).extractItem(slotOf(handler(Direction.EAST), Items.f_42406_), 20, true).m_41613_());
    }

    @Test
    void filtersMatchByItemAndTagAndEmptyFiltersLetEverythingThrough() {
        networkInterface.setFilterMode(FilterMode.WHITELIST);
        IItemHandler side = handler(Direction.UP);
        assertEquals(20, side.getStackInSlot(slotOf(side, Items.f_42406_)).m_41613_());
        networkInterface.getFilters().set(0, new ItemStack(Items.f_42406_));
        // After a filter slot is written, the side handlers are invalidated and fetched again.
        networkInterface.invalidateSideHandlers();
        side = handler(Direction.UP);
        assertEquals(-1, slotOf(side, Items.f_42594_));
        assertEquals(5, side.extractItem(slotOf(side, Items.f_42406_), 5, false).m_41613_());
        ItemStack taggedBread = new ItemStack(Items.f_42406_, 2);
        taggedBread.m_41784_().m_128359_("baker", "Ann");
        // Matching includes the tag, so the whitelist refuses f_42406_ that carries an extra tag.
        assertEquals(2, side.insertItem(0, taggedBread, false).m_41613_());
        networkInterface.setFilterMode(FilterMode.BLACKLIST);
        side = handler(Direction.UP);
        // Under BLACKLIST the same filter hides f_42406_ but admits the tagged one, which it does
        // not match.
        assertEquals(-1, slotOf(side, Items.f_42406_));
        assertTrue(side.insertItem(0, taggedBread, false).m_41619_());
        assertEquals(300, side.getStackInSlot(slotOf(side, Items.f_42594_)).m_41613_());
    }

    @Test
    void redstoneModeDecidesWhetherPipesSeeTheHandler() {
        assertTrue(networkInterface.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).isPresent());
        networkInterface.setPipeRedstoneMode(PipeRedstoneMode.ACTIVE_WITH_SIGNAL);
        // ACTIVE_WITH_SIGNAL without a signal removes both the sided and the unsided handler.
        assertNull(handler(Direction.UP));
        assertNull(handler(null));
        // Blocks.f_50330_ placed right above supplies the signal that brings the handler back.
        world.level().m_46597_(POS.m_7918_(0, 1, 0), Blocks.f_50330_.m_49966_());
        assertTrue(networkInterface.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).isPresent());
        // ACTIVE_WITHOUT_SIGNAL works the other way: with the block still above, the unsided
        // handler is gone too.
        networkInterface.setPipeRedstoneMode(PipeRedstoneMode.ACTIVE_WITHOUT_SIGNAL);
        assertFalse(networkInterface.getCapability(ForgeCapabilities.ITEM_HANDLER, null).isPresent());
    }
}
