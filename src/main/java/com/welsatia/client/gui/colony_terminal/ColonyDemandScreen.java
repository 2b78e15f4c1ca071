/*
 * Shows one colony's unmet item needs: the menu supplies client-side entries, the colony name and
 * mod and network status, and the screen lists entries four rows at a time with wheel scrolling,
 * hover tooltips and a left click that opens recipes for a row's item. Buttons left of the panel
 * send refresh, colony cycle, craft and copy actions through the menu or open the guide.
 */
package com.welsatia.client.gui.colony_terminal;

import com.welsatia.client.gui.GuiLayoutHelper;
import com.welsatia.client.gui.VanillaGuiPanel;
import com.welsatia.client.gui.widget.IconButton;
import com.welsatia.client.guide.GuideBookClient;
import com.welsatia.client.integration.EmiIntegration;
import com.welsatia.colony_terminal.ColonyDemandMenu;
import com.welsatia.colony_terminal.ColonyNeedEntry;
import com.welsatia.guide.GuideChapter;
import com.welsatia.network.ColonyDemandActionPacket;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ColonyDemandScreen extends AbstractContainerScreen<ColonyDemandMenu> {
    private static final int SIDE_PANEL = 22;
    private static final int ROW_HEIGHT = 18;
    private static final int LIST_TOP = 40;
    /**
     * Row hit area height: the four visible 18-pixel rows.
     */
    private static final int LIST_HEIGHT = 72;
    private static final int VISIBLE_ROWS = 4;
    private static final int STATUS_Y = 58;

    /**
     * Index of the first visible entry, clamped on each wheel step to between 0 and the entry
     * count minus VISIBLE_ROWS.
     */
    private int scrollOffset;
    /**
     * Creation time in milliseconds; the row renderer measures the deficit blink from it, so every
     * new screen starts on the amber phase.
     */
    private long pulseStart;

    public ColonyDemandScreen(ColonyDemandMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.scrollOffset = 0;
        this.pulseStart = System.currentTimeMillis();
        this.f_97726_ = 176;
        this.f_97727_ = 132;
    }

    /**
     * super.init centres the panel, then leftPos is replaced by the JEI-aware value; the buttons
     * are added only afterwards because their x is read from leftPos and would otherwise follow
     * the centred spot. The five 18-pixel buttons sit 22 pixels left of the panel, 20 pixels apart
     * from y 8 to 88.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.f_97735_ = GuiLayoutHelper.leftPosWithJeiOffset(this.f_96543_, this.f_97726_);
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
        this.m_142416_(new IconButton(this.f_97735_ - SIDE_PANEL, this.f_97736_ + 8, 18,
                new ItemStack(Items.f_42524_),
                () -> Component.m_237115_("gui.welsatia.colony_demand.refresh"),
                button -> this.f_97732_.sendAction(ColonyDemandActionPacket.Action.REFRESH)));
        this.m_142416_(new IconButton(this.f_97735_ - SIDE_PANEL, this.f_97736_ + 28, 18,
                new ItemStack(Items.f_42573_),
                () -> Component.m_237115_("gui.welsatia.colony_demand.cycle_colony"),
                button -> this.f_97732_.sendAction(ColonyDemandActionPacket.Action.CYCLE_COLONY)));
        // Help is the only button that acts locally, opening the guide at the colony terminal
        // chapter with this screen passed in; the other four go through the menu as action
        // packets.
        this.m_142416_(new IconButton(this.f_97735_ - SIDE_PANEL, this.f_97736_ + 48, 18,
                new ItemStack(Items.f_42517_),
                () -> Component.m_237115_("gui.welsatia.colony_demand.help"),
                button -> GuideBookClient.open(this, GuideChapter.COLONY_TERMINAL)));
        this.m_142416_(new IconButton(this.f_97735_ - SIDE_PANEL, this.f_97736_ + 68, 18,
                new ItemStack(Items.f_41960_),
                () -> Component.m_237115_("gui.welsatia.colony_demand.craft_deficits"),
                button -> this.f_97732_.sendAction(ColonyDemandActionPacket.Action.CRAFT_DEFICITS)));
        this.m_142416_(new IconButton(this.f_97735_ - SIDE_PANEL, this.f_97736_ + 88, 18,
                new ItemStack(Items.f_42614_),
                () -> Component.m_237115_("gui.welsatia.colony_demand.copy"),
                button -> this.f_97732_.sendAction(ColonyDemandActionPacket.Action.COPY_DEFICIT)));
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        VanillaGuiPanel.renderPanel(graphics, this.f_97735_, this.f_97736_, this.f_97726_, this.f_97727_);
        VanillaGuiPanel.renderStatusLed(graphics, this.f_97735_ + this.f_97726_ - 12, this.f_97736_ + 6,
                this.f_97732_.isNetworkActive());
    }

    /**
     * A left click on a list row opens recipes for that row's item and consumes the click; clicks
     * outside rows or with other buttons get the default handling.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            ColonyNeedEntry entry = getHoveredEntry(mouseX, mouseY);
            if (entry != null) {
                EmiIntegration.showRecipesPreferred(entry.stack());
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Maps the mouse to a row inside the list area, panel x 8 to width - 8 and y 40 to 111. With
     * leftPos 100, topPos 50 and the mouse at (150, 130), localX is 42 and localY 40, giving row
     * scrollOffset + 2; outside the area or past the last entry it returns null.
     */
    @Nullable
    private ColonyNeedEntry getHoveredEntry(double mouseX, double mouseY) {
        int localX = (int) mouseX - this.f_97735_ - 8;
        int localY = (int) mouseY - this.f_97736_ - LIST_TOP;
        if (localX < 0 || localX > this.f_97726_ - 16 || localY < 0 || localY >= LIST_HEIGHT) {
            return null;
        }
        int row = this.scrollOffset + localY / ROW_HEIGHT;
        List<ColonyNeedEntry> entries = this.f_97732_.getClientEntries();
        if (row < 0 || row >= entries.size()) {
            return null;
        }
        return entries.get(row);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // The title is cut to width - 20 pixels so it stays clear of the LED, and the colony line
        // to width - 16.
        graphics.m_280056_(this.f_96547_, this.f_96547_.m_92834_(this.f_96539_.getString(), this.f_97726_ - 20), 8, 6,
                VanillaGuiPanel.TEXT, false);
        String colonyLine = Component.m_237110_("gui.welsatia.colony_demand.colony",
                this.f_97732_.getColonyName()).getString();
        graphics.m_280056_(this.f_96547_, this.f_96547_.m_92834_(colonyLine, this.f_97726_ - 16), 8, 18,
                VanillaGuiPanel.TEXT, false);
        graphics.m_280614_(this.f_96547_,
                Component.m_237115_("gui.welsatia.colony_demand.column_item"),
                ColonyDemandColumns.ITEM, 30, VanillaGuiPanel.TEXT, false);
        graphics.m_280614_(this.f_96547_,
                Component.m_237115_("gui.welsatia.colony_demand.column_needs"),
                ColonyDemandColumns.NEEDS, 30, VanillaGuiPanel.TEXT, false);
        graphics.m_280614_(this.f_96547_,
                Component.m_237115_("gui.welsatia.colony_demand.column_in_rs"),
                ColonyDemandColumns.IN_RS, 30, VanillaGuiPanel.TEXT, false);
        graphics.m_280614_(this.f_96547_,
                Component.m_237115_("gui.welsatia.colony_demand.column_deficit"),
                ColonyDemandColumns.DEFICIT, 30, VanillaGuiPanel.TEXT, false);

        // The checks run in this order and the first that fails prints its message and returns, so
        // the list and row tooltips appear only with MineColonies present, a colony id of 0 or
        // more, an active network and at least one entry.
        List<ColonyNeedEntry> entries = this.f_97732_.getClientEntries();
        if (!this.f_97732_.isMinecoloniesPresent()) {
            drawStatus(graphics, Component.m_237115_("gui.welsatia.colony_demand.requires_minecolonies"));
            return;
        }
        if (this.f_97732_.getColonyId() < 0) {
            drawStatus(graphics, Component.m_237115_("gui.welsatia.colony_demand.no_colony"));
            return;
        }
        if (!this.f_97732_.isNetworkActive()) {
            drawStatus(graphics, Component.m_237115_("gui.welsatia.colony_demand.network_inactive"));
            return;
        }
        if (entries.isEmpty()) {
            drawStatus(graphics, Component.m_237115_("gui.welsatia.colony_demand.all_fulfilled"));
            return;
        }
        // Rows are drawn in screen space, because their scissor does not follow the label pose.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(-this.f_97735_, -this.f_97736_, 0.0F);
        ColonyDemandRowRenderer.renderRows(graphics, this.f_96547_, entries, this.scrollOffset, VISIBLE_ROWS,
                this.f_97735_ + 8, this.f_97736_ + LIST_TOP, this.f_97726_ - 16, ROW_HEIGHT, this.pulseStart);
        graphics.m_280168_().m_85849_();
        // Labels are drawn with the pose shifted to the panel origin, so the hover test uses
        // screen coordinates while the tooltip is placed at panel-relative ones.
        ColonyNeedEntry hovered = getHoveredEntry(mouseX, mouseY);
        if (hovered != null) {
            graphics.m_280557_(this.f_96547_, ColonyDemandRowRenderer.tooltipFor(hovered),
                    mouseX - this.f_97735_, mouseY - this.f_97736_);
        }
    }

    private void drawStatus(GuiGraphics graphics, Component message) {
        graphics.m_280554_(this.f_96547_, message, 12, STATUS_Y, this.f_97726_ - 24, VanillaGuiPanel.TEXT);
    }

    /**
     * Each wheel event moves exactly one row whatever the size of its delta; with 10 entries the
     * offset stays within 0 to 6. The event is reported handled even when there is no list.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        int maxScroll = Math.max(0, this.f_97732_.getClientEntries().size() - VISIBLE_ROWS);
        if (delta > 0) {
            this.scrollOffset = Math.max(0, this.scrollOffset - 1);
        } else if (delta < 0) {
            this.scrollOffset = Math.min(maxScroll, this.scrollOffset + 1);
        }
        return true;
    }

    /**
     * After the normal render, the first hovered IconButton shows its tooltip at the mouse, and
     * the loop stops there so at most one button tooltip is drawn.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        for (Renderable widget : this.f_169369_) {
            if (widget instanceof IconButton button && button.m_274382_()) {
                graphics.m_280557_(this.f_96547_, button.tooltipText(), mouseX, mouseY);
                break;
            }
        }
    }
}
