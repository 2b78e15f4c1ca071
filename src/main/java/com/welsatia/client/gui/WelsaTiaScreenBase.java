/*
 * Gives container screens a shared dark look: a subclass passes the image size to the constructor,
 * and the background pass draws a vertical gradient panel with a one-pixel border, then two brass
 * bands across the top. Subclasses can also draw a themed status LED from the same palette.
 */
package com.welsatia.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Base screen with dark panel and brass header styling.
 */
public abstract class WelsaTiaScreenBase<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
    protected static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("welsatia", "textures/gui/colony_demand_terminal.png");

    protected WelsaTiaScreenBase(T menu, Inventory inventory, Component title, int width, int height) {
        super(menu, inventory, title);
        this.f_97726_ = width;
        this.f_97727_ = height;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        renderPanelBackground(graphics, this.f_97735_, this.f_97736_, this.f_97726_, this.f_97727_);
        renderBrassHeader(graphics, this.f_97735_, this.f_97736_, this.f_97726_);
    }

    protected void renderPanelBackground(GuiGraphics graphics, int x, int y, int width, int height) {
        graphics.m_280024_(x, y, x + width, y + height, WelsaTiaTheme.PANEL_TOP, WelsaTiaTheme.PANEL_BOTTOM);
        graphics.m_280509_(x, y, x + width, y + 1, WelsaTiaTheme.BORDER);
        graphics.m_280509_(x, y + height - 1, x + width, y + height, WelsaTiaTheme.BORDER);
        graphics.m_280509_(x, y, x + 1, y + height, WelsaTiaTheme.BORDER);
        graphics.m_280509_(x + width - 1, y, x + width, y + height, WelsaTiaTheme.BORDER);
    }

    /**
     * The bands cover rows 1 to 2 and 14 to 15 inside the border, framing an 11-pixel header strip
     * between them.
     */
    protected void renderBrassHeader(GuiGraphics graphics, int x, int y, int width) {
        graphics.m_280509_(x + 1, y + 1, x + width - 1, y + 3, WelsaTiaTheme.BRASS);
        graphics.m_280509_(x + 1, y + 14, x + width - 1, y + 16, WelsaTiaTheme.BRASS);
    }

    /**
     * A 6 by 6 square in the theme's active or inactive colour, with a brighter 4 by 4 core.
     */
    protected void renderStatusLed(GuiGraphics graphics, int x, int y, boolean active) {
        int color = active ? WelsaTiaTheme.CYAN_ACTIVE : WelsaTiaTheme.CYAN_INACTIVE;
        graphics.m_280509_(x, y, x + 6, y + 6, color);
        graphics.m_280509_(x + 1, y + 1, x + 5, y + 5, active ? 0xFF66FFE0 : 0xFF777777);
    }

    /**
     * The backdrop is drawn before the inherited render so it sits underneath, and the tooltip
     * call comes last so tooltips land on top of slots and labels.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }
}
