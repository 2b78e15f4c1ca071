/*
 * Drives the network interface screen with clicks and renders, and checks that each button changes
 * the server-side block entity, with the tooltips and the open menu following it. setUp stocks the
 * network, places the interface, gives the server player three f_42406_ in inventory slot 0 and
 * right-clicks the block, so each test starts with the screen open. The last test skips the screen
 * and reloads a saved block entity into a fresh one.
 */
package com.welsatia.network_interface;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.refinedmods.refinedstorage.api.util.Action;
import com.welsatia.WelsaTia;
import com.welsatia.client.gui.network_interface.NetworkInterfaceScreen;
import com.welsatia.client.gui.widget.IconButton;

import example.WelsaTiaExample;
import example.WelsaTiaExample.World;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NetworkInterfaceScreenTest {
    static final BlockPos POS = new BlockPos(1, 64, 0);
    World world;
    NetworkInterfaceBlockEntity networkInterface;
    NetworkInterfaceScreen screen;

    @BeforeEach
    void setUp() {
        WelsaTiaExample.loadMod();
        world = WelsaTiaExample.newWorld();
        world.network().insertItem(new ItemStack(Items.f_42406_), 20, Action.PERFORM);
        world.network().insertItem(new ItemStack(Items.f_42594_), 30, Action.PERFORM);
        networkInterface = world.place(POS, WelsaTia.NETWORK_INTERFACE.get(), true);
        // These three f_42406_ are what the filter test later moves into a filter slot.
        world.serverPlayer().m_150109_().m_6836_(0, new ItemStack(Items.f_42406_, 3));
        world.rightClick(POS);
        screen = assertInstanceOf(NetworkInterfaceScreen.class, Minecraft.m_91087_().f_91080_);
    }

    /** Buttons in the order the screen adds them: redstone, filter, then the six sides. */
    IconButton button(int index) {
        // Buttons 2 to 7 follow Direction.values(): 2 is DOWN, 3 UP, 4 NORTH and 5 SOUTH, as the
        // tests below check.
        return (IconButton) screen.m_6702_().get(index);
    }

    void click(IconButton button) {
        // Clicks 9 pixels right of and below the button's top-left corner, so the point lands on
        // the button.
        screen.m_6375_(button.m_252754_() + 9, button.m_252907_() + 9, 0);
    }

    String tooltipOver(IconButton button) {
        GuiGraphics graphics = new GuiGraphics(Minecraft.m_91087_());
        screen.m_88315_(graphics, button.m_252754_() + 9, button.m_252907_() + 9, 0.0F);
        List<GuiGraphics.Drawn> tooltips = graphics.drawn().stream().filter(d -> d.kind() == GuiGraphics.Kind.TOOLTIP).toList();
        // With the mouse on one button, the render must draw exactly one tooltip.
        assertEquals(1, tooltips.size());
        return tooltips.get(0).text();
    }

    @Test
    void clickingASideButtonCyclesThatSideOnTheServer() {
        // One click moves NORTH from BOTH to INSERT, both on the block entity and in the open
        // menu, while SOUTH stays BOTH.
        click(button(4));
        assertEquals(SideAccessMode.INSERT, networkInterface.getSideMode(Direction.NORTH));
        assertEquals(SideAccessMode.INSERT, screen.m_6262_().getSideMode(Direction.NORTH));
        assertEquals(SideAccessMode.BOTH, networkInterface.getSideMode(Direction.SOUTH));
    }

    @Test
    void theScreenShowsItsTitleAndTheButtonsFollowTheServersModes() {
        GuiGraphics graphics = new GuiGraphics(Minecraft.m_91087_());
        // With the mouse at 0,0 no button is hovered, so this render only checks the title.
        screen.m_88315_(graphics, 0, 0, 0.0F);
        assertTrue(graphics.drawn().stream().anyMatch(d -> d.text().equals("Network Interface") && d.visible()));
        assertEquals("Pipe redstone mode: Ignore redstone", tooltipOver(button(0)));
        click(button(0));
        assertEquals(PipeRedstoneMode.ACTIVE_WITH_SIGNAL, networkInterface.getPipeRedstoneMode());
        assertEquals("Pipe redstone mode: Active with redstone signal", tooltipOver(button(0)));
        // It takes two clicks to reach BLACKLIST; the filter test shows the first click gives a
        // mode that shows only filtered items.
        click(button(1));
        click(button(1));
        assertEquals(FilterMode.BLACKLIST, networkInterface.getFilterMode());
        assertEquals("Filter mode: Blacklist", tooltipOver(button(1)));
        // One click on each side button takes every side from BOTH to INSERT.
        for (int side = 0; side < 6; side++) {
            click(button(2 + side));
        }
        for (Direction direction : Direction.values()) {
            assertEquals(SideAccessMode.INSERT, networkInterface.getSideMode(direction));
        }
        assertEquals("Up side: Insert only", tooltipOver(button(3)));
        // Clicking DOWN again leaves SOUTH at Insert only, so a click changes only its own side.
        click(button(2));
        assertEquals("South side: Insert only", tooltipOver(button(5)));
    }

    @Test
    void aPlayerMoreThanEightBlocksAwayChangesNothing() {
        // At x 20 the player is 19 blocks from the interface at x 1, so both clicks are ignored
        // and the defaults stay.
        world.player().m_6034_(20.0D, 64.0D, 0.0D);
        click(button(0));
        click(button(4));
        assertEquals(PipeRedstoneMode.IGNORE, networkInterface.getPipeRedstoneMode());
        assertEquals(SideAccessMode.BOTH, networkInterface.getSideMode(Direction.NORTH));
    }

    @Test
    void anItemPlacedInAFilterSlotFiltersTheSides() {
        // These are the corner of a 176 by 166 panel centred on the screen, and the clicks below
        // are offsets from it.
        int left = (screen.f_96543_ - 176) / 2;
        int top = (screen.f_96544_ - 166) / 2;
        // Picks up the player's f_42406_ stack, then drops it into filter slot 0, which the next
        // assertion checks.
        screen.m_6375_(left + 17, top + 151, 0);
        screen.m_6375_(left + 17, top + 29, 0);
        assertEquals(Items.f_42406_, networkInterface.getFilters().get(0).m_41720_());
        // After one click only filtered items show: f_42594_ vanishes and all 20 f_42406_ remain.
        click(button(1));
        IItemHandler up = networkInterface.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).orElse(null);
        assertEquals(-1, NetworkInterfaceTest.slotOf(up, Items.f_42594_));
        assertEquals(20, up.getStackInSlot(NetworkInterfaceTest.slotOf(up, Items.f_42406_)).m_41613_());
        // The second click, to BLACKLIST, hides f_42406_ instead.
        click(button(1));
        up = networkInterface.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).orElse(null);
        assertEquals(-1, NetworkInterfaceTest.slotOf(up, Items.f_42406_));
    }

    @Test
    void settingsAndFiltersSurviveSavingAndLoading() {
        networkInterface.setSideMode(Direction.EAST, SideAccessMode.EXTRACT);
        networkInterface.setPipeRedstoneMode(PipeRedstoneMode.ACTIVE_WITHOUT_SIGNAL);
        networkInterface.setFilterMode(FilterMode.WHITELIST);
        networkInterface.getFilters().set(4, new ItemStack(Items.f_42416_));
        CompoundTag saved = networkInterface.m_187481_();
        // The new block entity gets the same block state but keeps only what the saved tag
        // carries.
        NetworkInterfaceBlockEntity loaded = new NetworkInterfaceBlockEntity(POS, networkInterface.m_58900_());
        loaded.m_142466_(saved);
        assertEquals(SideAccessMode.EXTRACT, loaded.getSideMode(Direction.EAST));
        assertEquals(SideAccessMode.BOTH, loaded.getSideMode(Direction.WEST));
        assertEquals(PipeRedstoneMode.ACTIVE_WITHOUT_SIGNAL, loaded.getPipeRedstoneMode());
        assertEquals(FilterMode.WHITELIST, loaded.getFilterMode());
        assertEquals(Items.f_42416_, loaded.getFilters().get(4).m_41720_());
    }
}
