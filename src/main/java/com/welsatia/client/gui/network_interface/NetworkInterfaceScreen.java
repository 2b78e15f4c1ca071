/*
 * Draws the container screen for NetworkInterfaceMenu: a beveled panel, sunken slot boxes for the
 * filter row, the six-side row and the player inventory, plus icon buttons. The buttons keep no
 * state of their own. Each click calls sendAction on the menu with a CYCLE_ action. Their icon and
 * tooltip suppliers query the menu's current filter, redstone or side mode on every call, so the
 * display follows whatever the menu holds. The tooltip of a hovered icon button is drawn after the
 * super render.
 */
package com.welsatia.client.gui.network_interface;

import com.welsatia.client.gui.GuiLayoutHelper;
import com.welsatia.client.gui.widget.IconButton;
import com.welsatia.network.WelsaTiaNetworking;
import com.welsatia.network_interface.FilterMode;
import com.welsatia.network_interface.NetworkInterfaceBlockEntity;
import com.welsatia.network_interface.NetworkInterfaceMenu;
import com.welsatia.network_interface.PipeRedstoneMode;
import com.welsatia.network_interface.SideAccessMode;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class NetworkInterfaceScreen extends AbstractContainerScreen<NetworkInterfaceMenu> {
    private static final int SIDE_PANEL = 22;
    private static final int PANEL = 0xFFC6C6C6;
    private static final int PANEL_DARK = 0xFF555555;
    private static final int PANEL_BLACK = 0xFF000000;
    private static final int PANEL_LIGHT = 0xFFFFFFFF;
    /**
     * Fixed left-to-right order of the side buttons and side boxes; index i sits at x offset 8 + i
     * * 18.
     */
    private static final Direction[] SIDES = {
            Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST
    };

    public NetworkInterfaceScreen(NetworkInterfaceMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        // Label row at 166 - 94 = 72, just above the inventory boxes that start at 84.
        this.f_97731_ = f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Set after the super call and before any button is placed, since every button position
        // below is derived from these two fields. Horizontal position comes from GuiLayoutHelper
        // rather than plain centering.
        this.f_97735_ = GuiLayoutHelper.leftPosWithJeiOffset(this.f_96543_, this.f_97726_);
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;

        // Left control column: redstone mode + filter mode.
        m_142416_(new IconButton(f_97735_ - SIDE_PANEL, f_97736_ + 20, 18,
                new ItemStack(Items.f_41978_), this::redstoneTooltip,
                button -> f_97732_.sendAction(WelsaTiaNetworking.NetworkInterfaceAction.CYCLE_REDSTONE, null)));
        // Sits 22 px left of the panel like the redstone button, but also takes this::filterIcon,
        // so its icon tracks the menu's filter mode.
        m_142416_(new IconButton(f_97735_ - SIDE_PANEL, f_97736_ + 40, 18,
                ItemStack.f_41583_, this::filterIcon, this::filterTooltip,
                button -> f_97732_.sendAction(WelsaTiaNetworking.NetworkInterfaceAction.CYCLE_FILTER, null)));

        // Per-side access buttons, one per direction in SIDES order; each click
        // cycles that side's access mode.
        for (int i = 0; i < SIDES.length; i++) {
            // Copied into a local because the lambdas below can capture only effectively final
            // variables, and the loop counter i is not one.
            Direction direction = SIDES[i];
            // Uses the same x and y as the side boxes drawn in the background method, so each
            // button lies on its box; EAST, at i = 5, lands at left + 98.
            m_142416_(new IconButton(f_97735_ + 8 + i * 18, f_97736_ + 40, 18,
                    ItemStack.f_41583_, () -> sideIcon(direction), () -> sideTooltip(direction),
                    button -> f_97732_.sendAction(WelsaTiaNetworking.NetworkInterfaceAction.CYCLE_SIDE, direction)));
        }
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        renderPanel(graphics, f_97735_, f_97736_, f_97726_, f_97727_);

        // Top slot row, then the 6-wide side-mode row below it (sides are
        // DOWN, UP, N, S, W, E left-to-right), then player inventory and hotbar.
        for (int i = 0; i < NetworkInterfaceBlockEntity.FILTER_SIZE; i++) {
            // Filter boxes share the 18 px pitch of the side row, one box per FILTER_SIZE slot.
            renderSlot(graphics, f_97735_ + 8 + i * 18, f_97736_ + 20);
        }
        for (int i = 0; i < SIDES.length; i++) {
            renderSlot(graphics, f_97735_ + 8 + i * 18, f_97736_ + 40);
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory rows sit at y + 84, 102 and 120. The hotbar at 142 leaves a 4 px gap
                // after the last row ends at 138.
                renderSlot(graphics, f_97735_ + 8 + col * 18, f_97736_ + 84 + row * 18);
            }
        }
        for (int col = 0; col < 9; col++) {
            renderSlot(graphics, f_97735_ + 8 + col * 18, f_97736_ + 142);
        }
    }

    private static void renderPanel(GuiGraphics graphics, int x, int y, int width, int height) {
        // The base fill comes first and the edge fills overdraw its border to form the bevel;
        // reordering them would hide the edges.
        graphics.m_280509_(x, y, x + width, y + height, PANEL);
        // Outer edge is white along top and left and black along bottom and right. The inner ring
        // repeats this with softer light and dark gray.
        graphics.m_280509_(x, y, x + width - 1, y + 1, PANEL_LIGHT);
        graphics.m_280509_(x, y, x + 1, y + height - 1, PANEL_LIGHT);
        graphics.m_280509_(x + 1, y + height - 1, x + width, y + height, PANEL_BLACK);
        graphics.m_280509_(x + width - 1, y + 1, x + width, y + height, PANEL_BLACK);
        graphics.m_280509_(x + 1, y + 1, x + width - 1, y + 2, 0xFFEFEFEF);
        graphics.m_280509_(x + 1, y + 1, x + 2, y + height - 1, 0xFFEFEFEF);
        graphics.m_280509_(x + 2, y + height - 2, x + width - 1, y + height - 1, PANEL_DARK);
        graphics.m_280509_(x + width - 2, y + 2, x + width - 1, y + height - 1, PANEL_DARK);
    }

    // Vanilla-style sunken slot box: 18x18 with a dark top/left edge and a light
    // bottom/right edge.
    private static void renderSlot(GuiGraphics graphics, int x, int y) {
        graphics.m_280509_(x, y, x + 18, y + 18, 0xFF8B8B8B);
        graphics.m_280509_(x, y, x + 18, y + 1, 0xFF373737);
        graphics.m_280509_(x, y, x + 1, y + 18, 0xFF373737);
        graphics.m_280509_(x + 17, y, x + 18, y + 18, PANEL_LIGHT);
        graphics.m_280509_(x, y + 17, x + 18, y + 18, PANEL_LIGHT);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // No f_97735_ or f_97736_ is added here, unlike in the background method. The second label
        // uses the y set in the constructor.
        graphics.m_280614_(f_96547_, f_96539_, 8, 6, 0x404040, false);
        graphics.m_280614_(f_96547_, f_169604_, 8, f_97731_, 0x404040, false);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        // m_280273_ runs before super, and the icon-button tooltip after it, so the tooltip is
        // drawn over what super draws.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        // Draw the hovered icon button's tooltip on top of the other widgets.
        for (Renderable renderable : f_169369_) {
            if (renderable instanceof IconButton iconButton && iconButton.m_274382_()) {
                graphics.m_280557_(f_96547_, iconButton.tooltipText(), mouseX, mouseY);
                break;
            }
        }
        m_280072_(graphics, mouseX, mouseY);
    }

    // --- icon + tooltip renderers (read the current mode each frame) ---

    private ItemStack filterIcon() {
        // Called each frame by the filter button. The exhaustive switch means a new FilterMode
        // constant needs an icon here before the code compiles.
        return switch (f_97732_.getFilterMode()) {
            case WHITELIST -> new ItemStack(Items.f_42516_);
            case BLACKLIST -> new ItemStack(Items.f_42127_);
            case NONE -> new ItemStack(Items.f_42183_);
        };
    }

    private Component filterTooltip() {
        return Component.m_237110_("gui.welsatia.network_interface.filter_mode",
                labelFor(f_97732_.getFilterMode()));
    }

    /**
     * Built fresh per call, so the tooltip shows the mode the menu reports at that moment.
     */
    private Component redstoneTooltip() {
        return Component.m_237110_("gui.welsatia.network_interface.redstone",
                labelFor(f_97732_.getPipeRedstoneMode()));
    }

    private ItemStack sideIcon(Direction direction) {
        // Same per-call lookup for one side. NONE reuses the item that BLACKLIST uses in
        // filterIcon.
        return switch (f_97732_.getSideMode(direction)) {
            case BOTH -> new ItemStack(Items.f_42522_);
            case INSERT -> new ItemStack(Items.f_42155_);
            case EXTRACT -> new ItemStack(Items.f_42162_);
            case NONE -> new ItemStack(Items.f_42127_);
        };
    }

    private Component sideTooltip(Direction direction) {
        // The translation gets two arguments: the side's label, then its access-mode label.
        return Component.m_237110_("gui.welsatia.network_interface.side",
                directionLabel(direction), labelFor(f_97732_.getSideMode(direction)));
    }

    private static Component directionLabel(Direction direction) {
        // The key is the fixed prefix plus m_7912_ of the direction, giving one key per direction.
        return Component.m_237115_("gui.welsatia.direction." + direction.m_7912_());
    }

    /**
     * The three labelFor overloads follow one pattern with separate key prefixes. Java picks the
     * overload by the argument's static enum type.
     */
    private static Component labelFor(SideAccessMode mode) {
        return Component.m_237115_("gui.welsatia.side_mode." + mode.m_7912_());
    }

    private static Component labelFor(PipeRedstoneMode mode) {
        return Component.m_237115_("gui.welsatia.redstone_mode." + mode.m_7912_());
    }

    private static Component labelFor(FilterMode mode) {
        return Component.m_237115_("gui.welsatia.filter_mode." + mode.m_7912_());
    }
}
