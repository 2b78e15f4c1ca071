/*
 * Exercises the colony demand terminal on the server side. setUp stocks three items, gives the
 * Oakvale colony four open requests, places the terminal and ticks once so its first scan fills
 * the cached rows. Tests then change stock, colonies, config values or the player's position, and
 * check the rows, the terminal's chosen colony and the chat lines that menu actions produce. The
 * static helpers are shared with the screen, wireless and Jade tests, so their formats are part of
 * those tests' expectations too.
 */
package com.welsatia.colony_terminal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.minecolonies.api.colony.IColony;
import com.minecolonies.api.colony.IColonyManager;
import com.minecolonies.api.colony.requestsystem.request.RequestState;
import com.minecolonies.api.colony.requestsystem.requestable.Stack;
import com.refinedmods.refinedstorage.api.util.Action;
import com.welsatia.Config;
import com.welsatia.WelsaTia;
import com.welsatia.network.ColonyDemandActionPacket;

import example.WelsaTiaExample;
import example.WelsaTiaExample.World;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class ColonyDemandTerminalTest {
    static final BlockPos TERMINAL = new BlockPos(2, 64, 0);
    World world;
    IColony colony;
    ColonyDemandTerminalBlockEntity terminal;

    @BeforeEach
    void setUp() {
        WelsaTiaExample.loadMod();
        world = WelsaTiaExample.newWorld();
        world.network().insertItem(new ItemStack(Items.f_42406_), 20, Action.PERFORM);
        world.network().insertItem(new ItemStack(Items.f_42594_), 300, Action.PERFORM);
        world.network().insertItem(new ItemStack(Items.f_42416_), 5, Action.PERFORM);
        colony = IColonyManager.getInstance().createColony(world.level(), "Oakvale", new BlockPos(40, 64, 40));
        request(colony, Items.f_42406_, 23, RequestState.IN_PROGRESS);
        request(colony, Items.f_42594_, 64, RequestState.ASSIGNED);
        request(colony, Items.f_42647_, 12, RequestState.REPORTED);
        request(colony, Items.f_42416_, 9, RequestState.IN_PROGRESS);
        terminal = world.place(TERMINAL, WelsaTia.COLONY_DEMAND_TERMINAL.get(), true);
        // The assertions that read getCachedEntries straight away rely on this first tick.
        world.tick(1);
    }

    static void request(IColony colony, Item item, int count, RequestState state) {
        colony.addRequest(new Stack(new ItemStack(item, count)), state);
    }

    /**
     * Formats each row as "name needed/inRs/deficit", joined by ", "; for example 23 needed with
     * 20 stocked gives "Bread 23/20/3".
     */
    static String rows(List<ColonyNeedEntry> entries) {
        return String.join(", ", entries.stream().map(e -> e.stack().m_41786_().getString() + " "
                + e.needed() + "/" + e.inRs() + "/" + e.deficit()).toList());
    }

    static List<String> chat() {
        return Minecraft.m_91087_().f_91065_.m_93076_().messages().stream().map(Component::getString).toList();
    }

    /**
     * On an empty chat this throws, since the index would be -1.
     */
    static String lastChat() {
        List<String> chat = chat();
        return chat.get(chat.size() - 1);
    }

    ColonyDemandMenu open(BlockPos pos) {
        world.rightClick(pos);
        // The right-click must leave the demand menu as the player's open container.
        return assertInstanceOf(ColonyDemandMenu.class, world.player().f_36096_);
    }

    @Test
    void rowsSetTheColonysRequestsAgainstTheStockAndCraftingFillsTheDeficit() {
        // Rows order by deficit with the largest first: 12, 4, 3, 0. The deficit is needed minus
        // stock and does not go below 0, as the 64-needed, 300-stocked row shows.
        assertEquals("Oak Planks 12/0/12, Iron Ingot 9/5/4, Bread 23/20/3, Cobblestone 64/300/0", rows(terminal.getCachedEntries()));
        // Only one item gets a pattern, so of the three deficits two fail with "no pattern" and
        // one craft is requested.
        world.network().getCraftingManager().addPattern(new ItemStack(Items.f_42647_, 4));
        ColonyDemandMenu menu = open(TERMINAL);
        menu.sendAction(ColonyDemandActionPacket.Action.CRAFT_DEFICITS);
        assertEquals(List.of("Cannot craft 4x Iron Ingot: no pattern for this item.",
                "Cannot craft 3x Bread: no pattern for this item.", "Autocrafting requested for 1 item type(s)."),
                chat().subList(chat().size() - 3, chat().size()));
        world.tick(1);
        menu.sendAction(ColonyDemandActionPacket.Action.REFRESH);
        // After a tick and a refresh, Oak Planks has exactly the 12 it needs in stock and moves to
        // the end with deficit 0.
        assertEquals("Iron Ingot 9/5/4, Bread 23/20/3, Cobblestone 64/300/0, Oak Planks 12/12/0", rows(menu.getClientEntries()));
    }

    @Test
    void theNearestColonyWithinTheScanRadiusIsTakenAndKept() {
        // Clearing removes Oakvale, so only the colonies created below can be found.
        IColonyManager.getInstance().clear();
        IColonyManager.getInstance().createColony(world.level(), "Faraway", new BlockPos(300, 64, 0));
        ColonyDemandTerminalBlockEntity lonely = world.place(new BlockPos(3, 64, 0), WelsaTia.COLONY_DEMAND_TERMINAL.get(), true);
        world.tick(1);
        // Faraway, 300 blocks off, lies outside the scan radius, so the terminal keeps id -1 and
        // the "No colony found" name.
        assertEquals(-1, lonely.getColonyId());
        assertEquals("No colony found", lonely.getCachedColonyName());
        IColony mid = IColonyManager.getInstance().createColony(world.level(), "Midway", new BlockPos(100, 64, 0));
        ColonyDemandTerminalBlockEntity second = world.place(new BlockPos(4, 64, 0), WelsaTia.COLONY_DEMAND_TERMINAL.get(), true);
        world.tick(1);
        // Nearby is closer than Midway, but after a full refresh period the terminal still holds
        // Midway, so a chosen colony is kept rather than replaced.
        IColonyManager.getInstance().createColony(world.level(), "Nearby", new BlockPos(10, 64, 0));
        world.tick(Config.COLONY_REFRESH_TICKS.get() + 1);
        assertEquals(mid.getID(), second.getColonyId());
        assertEquals("Midway", second.getCachedColonyName());
    }

    @Test
    void openStackRequestsMergeByItemAndTagUpToTheRowLimit() {
        // Five more of the first item in an open state merge with the 23 into 28 (deficit 28 - 20
        // = 8). The cancelled and completed requests are ignored, while the resolved one still
        // counts as a Diamond row.
        request(colony, Items.f_42406_, 5, RequestState.ASSIGNED);
        request(colony, Items.f_42406_, 50, RequestState.CANCELLED);
        request(colony, Items.f_42594_, 50, RequestState.COMPLETED);
        ItemStack namedBread = new ItemStack(Items.f_42406_, 2);
        // The extra tag keeps this stack apart from the plain one, so it gets its own "Bread
        // 2/0/2" row.
        namedBread.m_41784_().m_128359_("baker", "Ann");
        colony.addRequest(new Stack(namedBread), RequestState.IN_PROGRESS);
        request(colony, Items.f_42415_, 1, RequestState.RESOLVED);
        terminal.refreshNow(world.serverPlayer());
        assertEquals("Oak Planks 12/0/12, Bread 28/20/8, Iron Ingot 9/5/4, Bread 2/0/2, Diamond 1/0/1, Cobblestone 64/300/0",
                rows(terminal.getCachedEntries()));
        // With the limit at 5, the six rows are cut to five. finally restores 50 because Config
        // values outlive a single test.
        Config.COLONY_MAX_DISPLAY_ENTRIES.set(5);
        try {
            terminal.refreshNow(world.serverPlayer());
            assertEquals(5, terminal.getCachedEntries().size());
        } finally {
            Config.COLONY_MAX_DISPLAY_ENTRIES.set(50);
        }
    }

    @Test
    void itRefreshesOnItsPeriodWhileAPlayerIsNearAndResyncsOnlyOnChange() {
        ColonyDemandMenu menu = open(TERMINAL);
        // Emptying the client rows by hand reveals whether a sync arrives. Unchanged server rows
        // are not resent, so the list stays empty.
        menu.applySync(List.of(), menu.getColonyName(), true, true, menu.getColonyId());
        world.tick(Config.COLONY_REFRESH_TICKS.get() + 1);
        assertTrue(menu.getClientEntries().isEmpty(), "unchanged rows are not sent again");
        request(colony, Items.f_42415_, 2, RequestState.IN_PROGRESS);
        // One tick later the cache still holds 4 rows. The new request appears, and reaches the
        // client, only once a full refresh period has passed.
        world.tick(1);
        assertEquals(4, terminal.getCachedEntries().size());
        world.tick(Config.COLONY_REFRESH_TICKS.get());
        assertEquals(5, menu.getClientEntries().size());
        // With the player 200 blocks away, periodic refreshes stop: after three periods the newest
        // request is still missing from the cache.
        world.player().m_6034_(200.0D, 64.0D, 0.0D);
        request(colony, Items.f_42516_, 2, RequestState.IN_PROGRESS);
        world.tick(3 * Config.COLONY_REFRESH_TICKS.get());
        assertEquals(5, terminal.getCachedEntries().size());
    }

    @Test
    void cyclingGoesThroughTheLevelsColoniesByNameAndWraps() {
        IColonyManager.getInstance().createColony(world.level(), "birch", new BlockPos(500, 64, 0));
        IColonyManager.getInstance().createColony(world.level(), "Alder", new BlockPos(900, 64, 0));
        ColonyDemandMenu menu = open(TERMINAL);
        // Colonies cycle by name without regard to case (Alder, birch, Oakvale), and the step
        // after the last wraps to the first.
        for (String expected : List.of("Alder", "birch", "Oakvale", "Alder")) {
            menu.sendAction(ColonyDemandActionPacket.Action.CYCLE_COLONY);
            assertEquals(expected, menu.getColonyName());
        }
    }

    @Test
    void copyWritesTheDeficitsOrSaysWhyThereAreNone() {
        ColonyDemandMenu menu = open(TERMINAL);
        menu.sendAction(ColonyDemandActionPacket.Action.COPY_DEFICIT);
        // Deficits are listed largest first, and the covered row is left out.
        assertEquals("Deficits: 12x Oak Planks, 4x Iron Ingot, 3x Bread", lastChat());
        // Stocking exactly each deficit and refreshing brings every deficit to 0.
        world.network().insertItem(new ItemStack(Items.f_42647_), 12, Action.PERFORM);
        world.network().insertItem(new ItemStack(Items.f_42416_), 4, Action.PERFORM);
        world.network().insertItem(new ItemStack(Items.f_42406_), 3, Action.PERFORM);
        menu.sendAction(ColonyDemandActionPacket.Action.REFRESH);
        menu.sendAction(ColonyDemandActionPacket.Action.COPY_DEFICIT);
        assertEquals("No deficits: the network covers every colony request.", lastChat());
        IColonyManager.getInstance().clear();
        // The recreated Oakvale has no requests, which yields a different message from "no
        // deficits".
        IColonyManager.getInstance().createColony(world.level(), "Oakvale", new BlockPos(40, 64, 40));
        menu.sendAction(ColonyDemandActionPacket.Action.REFRESH);
        menu.sendAction(ColonyDemandActionPacket.Action.COPY_DEFICIT);
        assertEquals("The colony has no open requests to copy.", lastChat());
    }

    @Test
    void craftingReportsMissingPatternsAnInactiveNetworkAndCountsRunningCrafts() {
        ColonyDemandMenu menu = open(TERMINAL);
        menu.sendAction(ColonyDemandActionPacket.Action.CRAFT_DEFICITS);
        // With no patterns, each of the three deficits reports a failure; the first of the three
        // is Oak Planks.
        assertEquals("Cannot craft 12x Oak Planks: the network has no crafting patterns.", chat().get(chat().size() - 3));
        world.network().getCraftingManager().addPattern(new ItemStack(Items.f_42647_, 4));
        world.network().getCraftingManager().addPattern(new ItemStack(Items.f_42416_));
        world.network().getCraftingManager().addPattern(new ItemStack(Items.f_42406_));
        menu.sendAction(ColonyDemandActionPacket.Action.CRAFT_DEFICITS);
        assertEquals("Autocrafting requested for 3 item type(s).", lastChat());
        // A second craft while the tasks are running still reports 3 types, but no tasks are
        // added: three remain.
        menu.sendAction(ColonyDemandActionPacket.Action.CRAFT_DEFICITS);
        assertEquals("Autocrafting requested for 3 item type(s).", lastChat());
        assertEquals(3, world.network().getCraftingManager().getTasks().size());
        // Draining all energy and ticking makes the network inactive. The craft action then
        // reports this, and the block's POWERED state turns false.
        world.network().getEnergyStorage().extractEnergy(Integer.MAX_VALUE, false);
        world.tick(1);
        menu.sendAction(ColonyDemandActionPacket.Action.CRAFT_DEFICITS);
        assertEquals("The Refined Storage network is inactive.", lastChat());
        assertFalse(terminal.m_58900_().m_61143_(ColonyDemandTerminalBlock.POWERED));
    }

    /** Runs the action as in a game without MineColonies, whose provider is chosen on first use. */
    public static void withoutMineColonies(Runnable action) throws ReflectiveOperationException {
        // The cached provider is reset through reflection so that the next use chooses again,
        // after the mod has been undeclared. The reset is repeated in finally so that later tests
        // get the MineColonies provider back.
        var provider = ColonyIntegration.class.getDeclaredField("provider");
        provider.setAccessible(true);
        ModList.get().undeclare("minecolonies");
        provider.set(null, null);
        try {
            action.run();
        } finally {
            ModList.get().declare("minecolonies", "1.1.0");
            provider.set(null, null);
        }
    }

    @Test
    void withoutMineColoniesTheTerminalHasNoColonyAndSaysSo() throws ReflectiveOperationException {
        withoutMineColonies(() -> {
            ColonyDemandTerminalBlockEntity plain = world.place(new BlockPos(3, 64, 0), WelsaTia.COLONY_DEMAND_TERMINAL.get(), true);
            ColonyDemandMenu menu = open(new BlockPos(3, 64, 0));
            assertEquals(-1, plain.getColonyId());
            assertFalse(menu.isMinecoloniesPresent());
            assertTrue(menu.getClientEntries().isEmpty());
        });
    }

    @Test
    void theChosenColonySurvivesSavingAndLoading() {
        IColony alder = IColonyManager.getInstance().createColony(world.level(), "Alder", new BlockPos(900, 64, 0));
        // Alder comes before Oakvale by name, so one cycle selects it.
        terminal.cycleColony(world.serverPlayer());
        ColonyDemandTerminalBlockEntity loaded = new ColonyDemandTerminalBlockEntity(TERMINAL, terminal.m_58900_());
        // Loading the saved tag into a fresh block entity must restore Alder's id.
        loaded.m_142466_(terminal.m_187481_());
        assertEquals(alder.getID(), loaded.getColonyId());
    }
}
