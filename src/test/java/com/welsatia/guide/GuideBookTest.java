/*
 * Checks the guide item: using it opens the guide screen at the introduction, and its page buttons
 * move between two pages and wrap in both directions. shows renders the open screen and looks for
 * a visible text. press clicks just inside a widget's corner, by its index in the screen's widget
 * list.
 */
package com.welsatia.guide;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welsatia.WelsaTia;
import com.welsatia.client.gui.guide.GuideBookScreen;

import example.WelsaTiaExample;
import example.WelsaTiaExample.World;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class GuideBookTest {
    static boolean shows(String text) {
        GuiGraphics graphics = new GuiGraphics(Minecraft.m_91087_());
        Minecraft.m_91087_().f_91080_.m_88315_(graphics, 0, 0, 0.0F);
        return graphics.drawn().stream().anyMatch(d -> d.visible() && d.text().equals(text));
    }

    static void press(int widget) {
        Button button = (Button) Minecraft.m_91087_().f_91080_.m_6702_().get(widget);
        Minecraft.m_91087_().f_91080_.m_6375_(button.m_252754_() + 2, button.m_252907_() + 2, 0);
    }

    @Test
    void usingTheGuideOpensItAtTheIntroAndPagesWrap() {
        WelsaTiaExample.loadMod();
        World world = WelsaTiaExample.newWorld();
        world.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(WelsaTia.GUIDE_ITEM.get()));
        Minecraft.m_91087_().f_91072_.m_233721_(world.player(), InteractionHand.MAIN_HAND);
        assertInstanceOf(GuideBookScreen.class, Minecraft.m_91087_().f_91080_);
        assertTrue(shows("Introduction") && shows("Page 1 of 2"));
        // The widget list is taken to hold one button per chapter and then previous and next, so
        // next is at index chapters + 1 and previous just before it.
        int next = GuideChapter.values().length + 1;
        press(next);
        assertTrue(shows("Page 2 of 2"));
        // Next from the last page wraps to page 1, and previous from page 1 wraps to page 2.
        press(next);
        assertTrue(shows("Page 1 of 2"));
        press(next - 1);
        assertTrue(shows("Page 2 of 2"));
    }
}
