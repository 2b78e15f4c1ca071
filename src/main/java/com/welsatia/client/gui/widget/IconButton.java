/*
 * Draws a square button styled as a bevelled inventory slot holding an item icon, with its tooltip
 * text coming from a supplier while the button label stays empty. The icon is chosen on every
 * render, so a supplier can change it without rebuilding the button. Painting runs slot frame,
 * then a half-transparent white wash while highlighted, then the item, keeping the item above the
 * wash.
 */
package com.welsatia.client.gui.widget;

import com.welsatia.client.gui.VanillaGuiPanel;

import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class IconButton extends Button {
    private final ItemStack icon;
    private final Supplier<ItemStack> iconSupplier;
    private final Supplier<Component> tooltip;

    public IconButton(int x, int y, int size, ItemStack icon, Supplier<Component> tooltip, OnPress onPress) {
        // Passing no supplier makes rendering always use the fixed icon.
        this(x, y, size, icon, null, tooltip, onPress);
    }

    public IconButton(int x, int y, int size, ItemStack icon, Supplier<ItemStack> iconSupplier, Supplier<Component> tooltip, OnPress onPress) {
        super(x, y, size, size, Component.m_237119_(), onPress, f_252438_);
        this.icon = icon;
        this.iconSupplier = iconSupplier;
        this.tooltip = tooltip;
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderSlot(graphics, m_252754_(), m_252907_(), m_5711_(), m_93694_());
        if (m_198029_()) {
            graphics.m_280509_(m_252754_(), m_252907_(), m_252754_() + m_5711_(), m_252907_() + m_93694_(), 0x80FFFFFF);
        }
        ItemStack renderedStack = iconSupplier != null ? iconSupplier.get() : icon;
        if (!renderedStack.m_41619_()) {
            // The 1-pixel offset puts a 16-pixel item just inside the frame; at size 18 it leaves
            // a 1-pixel border on every side.
            graphics.m_280480_(renderedStack, m_252754_() + 1, m_252907_() + 1);
        }
    }

    private static void renderSlot(GuiGraphics graphics, int x, int y, int width, int height) {
        graphics.m_280509_(x, y, x + width, y + height, 0xFF8B8B8B);
        graphics.m_280509_(x, y, x + width, y + 1, 0xFF373737);
        graphics.m_280509_(x, y, x + 1, y + height, 0xFF373737);
        graphics.m_280509_(x + width - 1, y, x + width, y + height, VanillaGuiPanel.PANEL_LIGHT);
        graphics.m_280509_(x, y + height - 1, x + width, y + height, VanillaGuiPanel.PANEL_LIGHT);
    }

    public Component tooltipText() {
        return tooltip.get();
    }
}
