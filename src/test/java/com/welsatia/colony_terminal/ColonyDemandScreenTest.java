/*
 * Drives the colony demand terminal's client screen in a scripted world. setUp stocks the network,
 * files six colony requests, places the terminal and right-clicks it, then keeps the opened
 * screen, its menu and the panel's top-left corner. render redraws whatever screen is open into a
 * recording GuiGraphics. shown filters that recording to one kind of entry, so each test acts on
 * the screen by scrolling, clicking, hovering or syncing and then checks what was drawn. The
 * terminal must be placed before the right-click, or no demand screen opens.
 */
package com.welsatia.colony_terminal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.minecolonies.api.colony.IColony;
import com.minecolonies.api.colony.IColonyManager;
import com.minecolonies.api.colony.requestsystem.request.RequestState;
import com.refinedmods.refinedstorage.api.util.Action;
import com.welsatia.WelsaTia;
import com.welsatia.client.gui.colony_terminal.ColonyDemandScreen;
import com.welsatia.client.gui.guide.GuideBookScreen;
import com.welsatia.client.gui.widget.IconButton;

import dev.emi.emi.api.EmiApi;

import example.WelsaTiaExample;
import example.WelsaTiaExample.World;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ColonyDemandScreenTest {
    static final BlockPos TERMINAL = new BlockPos(2, 64, 0);
    World world;
    ColonyDemandTerminalBlockEntity terminal;
    ColonyDemandScreen screen;
    ColonyDemandMenu menu;
    int left;
    int top;

    @BeforeEach
    void setUp() {
        WelsaTiaExample.loadMod();
        world = WelsaTiaExample.newWorld();
        // Only two of the six requested items are stocked, so the other four rows show 0 in stock
        // and their whole request as deficit.
        world.network().insertItem(new ItemStack(Items.f_42406_), 20, Action.PERFORM);
        world.network().insertItem(new ItemStack(Items.f_42594_), 300, Action.PERFORM);
        IColony colony = IColonyManager.getInstance().createColony(world.level(), "Oakvale", new BlockPos(40, 64, 40));
        // The 64-count request is fully covered by the 300 stocked, so five of the six rows carry
        // a deficit.
        ColonyDemandTerminalTest.request(colony, Items.f_42406_, 23, RequestState.IN_PROGRESS);
        ColonyDemandTerminalTest.request(colony, Items.f_42594_, 64, RequestState.ASSIGNED);
        ColonyDemandTerminalTest.request(colony, Items.f_42647_, 12, RequestState.REPORTED);
        ColonyDemandTerminalTest.request(colony, Items.f_42416_, 9, RequestState.IN_PROGRESS);
        ColonyDemandTerminalTest.request(colony, Items.f_42415_, 2, RequestState.IN_PROGRESS);
        ColonyDemandTerminalTest.request(colony, Items.f_42398_, 150, RequestState.IN_PROGRESS);
        terminal = world.place(TERMINAL, WelsaTia.COLONY_DEMAND_TERMINAL.get(), true);
        world.rightClick(TERMINAL);
        screen = assertInstanceOf(ColonyDemandScreen.class, Minecraft.m_91087_().f_91080_);
        menu = screen.m_6262_();
        // Centres the 176 by 132 panel; for example a 480-wide screen gives left = (480 - 176) / 2
        // = 152. Every hover and click position below is an offset from left and top.
        left = (screen.f_96543_ - 176) / 2;
        top = (screen.f_96544_ - 132) / 2;
    }

    /**
     * Draws the screen that is open now rather than the stored field, so it still works after the
     * guide screen has replaced this one.
     */
    GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics(Minecraft.m_91087_());
        Minecraft.m_91087_().f_91080_.m_88315_(graphics, mouseX, mouseY, 0.0F);
        return graphics;
    }

    /** Visible texts, tooltips and icons drawn inside the panel. */
    List<String> shown(GuiGraphics graphics, GuiGraphics.Kind kind) {
        // Tooltips are kept wherever they land because they follow the mouse and may leave the
        // panel. Text and item entries must start inside the panel's 176-pixel width, so anything
        // drawn beside the panel is not counted.
        return graphics.drawn().stream().filter(d -> d.kind() == kind && d.visible()
                && (kind == GuiGraphics.Kind.TOOLTIP || d.x() >= left && d.x() < left + 176)).map(GuiGraphics.Drawn::text).toList();
    }

    IconButton button(int index) {
        return (IconButton) screen.m_6702_().get(index);
    }

    void click(IconButton button) {
        // Presses 9 pixels right and below the button's corner, so the click lands inside the
        // button rather than on its edge.
        screen.m_6375_(button.m_252754_() + 9, button.m_252907_() + 9, 0);
    }

    @Test
    void openingTheTerminalGivesTheClientMenuTheColonysRowsAtOnce() {
        assertEquals("Oakvale", menu.getColonyName());
        // Comparing the formatted rows checks that the client copy matches the server cache entry
        // for entry and in the same order, right after opening and without extra ticks.
        assertEquals(ColonyDemandTerminalTest.rows(terminal.getCachedEntries()), ColonyDemandTerminalTest.rows(menu.getClientEntries()));
        assertEquals(6, menu.getClientEntries().size());
    }

    @Test
    void eachVisibleRowShowsItsIconNameCountsAndDeficitInsideThePanel() {
        GuiGraphics graphics = render(0, 0);
        List<String> texts = shown(graphics, GuiGraphics.Kind.TEXT);
        assertTrue(texts.contains("Colony: Oakvale"));
        // Only four rows fit, ordered by deficit with the largest first (150, 12, 9, 3), so
        // Diamond (2) and Cobblestone (0) start scrolled out. Bread's row supplies 23 needed, 20
        // stocked and 3 missing.
        for (String value : List.of("Stick", "150", "0", "Oak Planks", "12", "Iron Ingot", "9", "Bread", "23", "20", "3", "!")) {
            assertTrue(texts.contains(value), value + " in " + texts);
        }
        // Each of the four visible rows has a deficit, so each draws one "!" marker.
        assertEquals(4, texts.stream().filter("!"::equals).count());
        assertEquals(List.of("Stick", "Oak Planks", "Iron Ingot", "Bread"), shown(graphics, GuiGraphics.Kind.ITEM));
    }

    @Test
    void theStatusLineReplacesTheRowsInTheCodesOrder() {
        var entries = List.copyOf(menu.getClientEntries());
        // Each case gives network active, MineColonies present, colony id and the expected status
        // line. A missing mod wins over a missing colony (id -1), which wins over an inactive
        // network. The empty-request message shows only when everything else works.
        String[][] cases = {
            {"false", "false", "-1", "This terminal requires MineColonies."},
            {"false", "true", "-1", "No colony found"},
            {"false", "true", "1", "The Refined Storage network is inactive."},
            {"true", "true", "1", "The colony has no open requests."}};
        for (String[] state : cases) {
            // Only the last case syncs an empty list. The others keep all six rows to prove the
            // status line hides rows that are present.
            menu.applySync(state[3].startsWith("The colony") ? List.of() : entries, "Oakvale",
                    Boolean.parseBoolean(state[0]), Boolean.parseBoolean(state[1]), Integer.parseInt(state[2]));
            List<String> texts = shown(render(0, 0), GuiGraphics.Kind.TEXT);
            assertTrue(String.join(" ", texts).contains(state[3]), state[3] + " in " + texts);
            // No item icons are drawn in any of these states.
            assertTrue(shown(render(0, 0), GuiGraphics.Kind.ITEM).isEmpty());
        }
    }

    @Test
    void theWheelScrollsOneRowWithinTheListsEnds() {
        // A negative wheel delta moves the list down by one row.
        screen.m_6050_(left + 50, top + 50, -1);
        assertEquals("Oak Planks", shown(render(0, 0), GuiGraphics.Kind.ITEM).get(0));
        // Five more steps would make six rows down in total, but the offset stops at the last full
        // page: six rows minus four visible gives offset 2, which shows Iron Ingot through
        // Cobblestone.
        for (int i = 0; i < 5; i++) {
            screen.m_6050_(left + 50, top + 50, -1);
        }
        assertEquals(List.of("Iron Ingot", "Bread", "Diamond", "Cobblestone"), shown(render(0, 0), GuiGraphics.Kind.ITEM));
        // Five steps up from offset 2 also stop at the top instead of going past it.
        for (int i = 0; i < 5; i++) {
            screen.m_6050_(left + 50, top + 50, 1);
        }
        assertEquals("Stick", shown(render(0, 0), GuiGraphics.Kind.ITEM).get(0));
    }

    @Test
    void hoveringShowsTheRowsOrTheButtonsTooltip() {
        // Rows begin 40 pixels below top and are 18 tall, so +18+5 hits the second row and +54+5
        // the fourth. +72+5 falls below the last of the four visible rows and gives no tooltip.
        assertEquals(List.of("Oak Planks: 12 missing"), shown(render(left + 40, top + 40 + 18 + 5), GuiGraphics.Kind.TOOLTIP));
        assertEquals(List.of("Bread: 3 missing"), shown(render(left + 40, top + 40 + 54 + 5), GuiGraphics.Kind.TOOLTIP));
        assertTrue(shown(render(left + 40, top + 40 + 72 + 5), GuiGraphics.Kind.TOOLTIP).isEmpty());
        // Widget 0 is the refresh button.
        assertEquals(List.of("Refresh"), shown(render(button(0).m_252754_() + 4, button(0).m_252907_() + 4), GuiGraphics.Kind.TOOLTIP));
    }

    @Test
    void clickingARowShowsItsRecipesOnlyWhereEmiIsLoaded() {
        EmiApi.resetShown();
        screen.m_6375_(left + 40, top + 40 + 18 + 5, 0);
        assertSame(Items.f_42647_, EmiApi.lastShown().m_41720_());
        EmiApi.resetShown();
        // With EMI undeclared, a click on the first row must show nothing. finally re-declares it
        // so later tests still see EMI loaded.
        ModList.get().undeclare("emi");
        try {
            screen.m_6375_(left + 40, top + 45, 0);
            assertTrue(EmiApi.lastShown().m_41619_());
        } finally {
            ModList.get().declare("emi", "1.1.0");
        }
    }

    @Test
    void theSideButtonsActAndHelpOpensTheGuideWhoseEscapeReturnsHere() {
        // The side buttons by index: 0 refresh, 1 cycle colony, 2 help, 3 craft deficits, 4 copy
        // deficits.
        click(button(4));
        // The copy lists deficits largest first and leaves out the fully stocked row.
        assertEquals("Deficits: 150x Stick, 12x Oak Planks, 9x Iron Ingot, 3x Bread, 2x Diamond", ColonyDemandTerminalTest.lastChat());
        click(button(3));
        assertEquals("Cannot craft 2x Diamond: the network has no crafting patterns.", ColonyDemandTerminalTest.lastChat());
        IColonyManager.getInstance().createColony(world.level(), "Alder", new BlockPos(900, 64, 0));
        // Cycling from Oakvale goes to Alder, the first colony by name. The second click wraps
        // back to Oakvale so the later steps act on its rows.
        click(button(1));
        assertEquals("Alder", menu.getColonyName());
        click(button(1));
        // Stocking all 150 sticks and then refreshing drops the Stick row to the end (index 5)
        // with deficit 0.
        world.network().insertItem(new ItemStack(Items.f_42398_), 150, Action.PERFORM);
        click(button(0));
        assertEquals("Stick 150/150/0", ColonyDemandTerminalTest.rows(menu.getClientEntries()).split(", ")[5]);
        click(button(2));
        GuiGraphics guide = render(0, 0);
        assertInstanceOf(GuideBookScreen.class, Minecraft.m_91087_().f_91080_);
        assertTrue(guide.drawn().stream().anyMatch(d -> d.text().equals("Colony Demand Terminal")));
        // 256 is the GLFW Escape key code; closing the guide must return to a demand screen, which
        // is fetched again.
        Minecraft.m_91087_().f_91080_.m_7933_(256, 0, 0);
        screen = assertInstanceOf(ColonyDemandScreen.class, Minecraft.m_91087_().f_91080_);
        // Copying after returning shows that the reopened screen still drives the same terminal,
        // whose deficits now exclude Stick.
        click(button(4));
        assertEquals("Deficits: 12x Oak Planks, 9x Iron Ingot, 3x Bread, 2x Diamond", ColonyDemandTerminalTest.lastChat());
    }
}
