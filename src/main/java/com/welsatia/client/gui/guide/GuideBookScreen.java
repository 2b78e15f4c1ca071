/*
 * Shows a paged guide with a sidebar of icon buttons, one per GuideChapter constant, and Prev/Next
 * buttons that step through the selected chapter's pages. The fields chapter and pageIndex are the
 * only state. Button callbacks change them, and each render pass reads them to highlight the
 * sidebar entry, draw the wrapped page text clipped above the footer, and print the page counter.
 */
package com.welsatia.client.gui.guide;

import com.welsatia.client.gui.VanillaGuiPanel;
import com.welsatia.client.gui.widget.IconButton;
import com.welsatia.guide.GuideChapter;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class GuideBookScreen extends Screen {
    private static final int PANEL_WIDTH = 276;
    private static final int PANEL_HEIGHT = 186;
    private static final int SIDEBAR_WIDTH = 28;
    private static final int CONTENT_X = 34;
    private static final int CONTENT_TOP = 22;
    private static final int FOOTER_HEIGHT = 22;
    // Content is clipped above the footer's top divider so it never overlaps
    // the Prev/Next buttons or the page number.
    private static final int CONTENT_BOTTOM = PANEL_HEIGHT - FOOTER_HEIGHT - 6;

    private final Screen parent;
    private GuideChapter chapter;
    /**
     * Zero-based page within the chapter. The constructor leaves it at 0, selectChapter resets it,
     * and changePage wraps it, so chapter.page(pageIndex) always gets an index below
     * getPageCount().
     */
    private int pageIndex;

    public GuideBookScreen(Screen parent, GuideChapter chapter) {
        super(Component.m_237115_("guide.welsatia.title"));
        this.parent = parent;
        this.chapter = chapter;
    }

    @Override
    protected void m_7856_() {
        // Centers the panel: with a screen width of 480, left = (480 - 276) / 2 = 102. The render
        // method repeats this arithmetic, so both must stay in step.
        int left = (f_96543_ - PANEL_WIDTH) / 2;
        int top = (f_96544_ - PANEL_HEIGHT) / 2;

        int y = top + CONTENT_TOP;
        // Buttons step down 22 px in values() order. The highlight loop in the render method uses
        // the same start and step, so changing one alone misplaces the highlight.
        for (GuideChapter entry : GuideChapter.values()) {
            m_142416_(new IconButton(left + 6, y, 18,
                    chapterIcon(entry), entry::title, button -> selectChapter(entry)));
            y += 22;
        }

        int footerY = top + PANEL_HEIGHT - FOOTER_HEIGHT;
        // Prev starts at the content column (left + 34). Next starts at left + 218, so its 52 px
        // width ends 6 px inside the panel.
        m_142416_(Button.m_253074_(Component.m_237115_("guide.welsatia.prev"),
                        button -> changePage(-1))
                .m_252987_(left + CONTENT_X, footerY, 52, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("guide.welsatia.next"),
                        button -> changePage(1))
                .m_252987_(left + PANEL_WIDTH - 58, footerY, 52, 20).m_253136_());
    }

    private static ItemStack chapterIcon(GuideChapter chapter) {
        // This is a switch expression over the enum, so a new GuideChapter constant without a case
        // here stops compilation.
        return switch (chapter) {
            case INTRO -> new ItemStack(Items.f_42517_);
            case NETWORK_INTERFACE -> new ItemStack(Items.f_42522_);
            case COLONY_TERMINAL -> new ItemStack(Items.f_42573_);
            case WIRELESS_TERMINAL -> new ItemStack(Items.f_42584_);
            case TROUBLESHOOTING -> new ItemStack(Items.f_41978_);
        };
    }

    private void selectChapter(GuideChapter selected) {
        chapter = selected;
        // Resetting keeps an index taken from a longer chapter from pointing past the end of this
        // one.
        pageIndex = 0;
    }

    private void changePage(int delta) {
        // floorMod wraps both ways: with 3 pages, Prev on page 0 gives floorMod(-1, 3) = 2, and
        // Next on page 2 gives 0. A chapter reporting 0 pages makes floorMod throw
        // ArithmeticException.
        pageIndex = Math.floorMod(pageIndex + delta, chapter.getPageCount());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        int left = (f_96543_ - PANEL_WIDTH) / 2;
        int top = (f_96544_ - PANEL_HEIGHT) / 2;
        int contentWidth = PANEL_WIDTH - CONTENT_X - 8;
        int contentBottom = top + CONTENT_BOTTOM; // clip limit, see CONTENT_BOTTOM
        int footerY = top + PANEL_HEIGHT - FOOTER_HEIGHT;

        VanillaGuiPanel.renderPanel(graphics, left, top, PANEL_WIDTH, PANEL_HEIGHT);
        graphics.m_280614_(f_96547_, f_96539_, left + 8, top + 6, VanillaGuiPanel.TEXT, false);
        graphics.m_280509_(left + SIDEBAR_WIDTH, top + 16, left + SIDEBAR_WIDTH + 1,
                footerY - 2, VanillaGuiPanel.PANEL_DARK);

        int y = top + CONTENT_TOP;
        for (GuideChapter entry : GuideChapter.values()) {
            if (entry == chapter) {
                // The fill spans left + 5 to left + 27 and y - 1 to y + 19, framing the 18 px
                // button placed at left + 6, y.
                graphics.m_280509_(left + 5, y - 1, left + SIDEBAR_WIDTH - 1, y + 19, 0xFFE3F2FD);
            }
            y += 22;
        }

        graphics.m_280614_(f_96547_, chapter.title(), left + CONTENT_X, top + 18, 0xFF1565C0, false);
        // Wrap text and clip drawing to the content area.
        List<FormattedCharSequence> lines = f_96547_.m_92923_(chapter.page(pageIndex), contentWidth);
        int lineY = top + CONTENT_TOP + 8;
        graphics.m_280588_(left + CONTENT_X, top + CONTENT_TOP + 6,
                left + CONTENT_X + contentWidth, contentBottom);
        for (FormattedCharSequence line : lines) {
            // Stops at the first line whose bottom would pass the clip limit, so no half-cut line
            // is drawn and later text on the page is not shown.
            if (lineY + f_96547_.f_92710_ > contentBottom) {
                break;
            }
            graphics.m_280649_(f_96547_, line, left + CONTENT_X, lineY, VanillaGuiPanel.TEXT, false);
            lineY += f_96547_.f_92710_;
        }
        graphics.m_280618_();

        graphics.m_280509_(left + CONTENT_X, footerY - 2,
                left + PANEL_WIDTH - 8, footerY - 1, VanillaGuiPanel.PANEL_DARK);
        // The counter is one-based: pageIndex 0 of a 3-page chapter is passed as 1 and 3.
        Component pageText = Component.m_237110_("guide.welsatia.page",
                pageIndex + 1, chapter.getPageCount());
        // Centered on the panel: a 40 px string starts at left + (276 - 40) / 2 = left + 118.
        graphics.m_280614_(f_96547_, pageText, left + (PANEL_WIDTH - f_96547_.m_92852_(pageText)) / 2,
                footerY + 5, VanillaGuiPanel.TEXT, false);

        for (Renderable renderable : f_169369_) {
            renderable.m_88315_(graphics, mouseX, mouseY, partialTick);
        }

        // Only the first hovered IconButton gets a tooltip, and it is drawn after every widget so
        // none covers it.
        for (Renderable renderable : f_169369_) {
            if (renderable instanceof IconButton iconButton && iconButton.m_274382_()) {
                graphics.m_280557_(f_96547_, iconButton.tooltipText(), mouseX, mouseY);
                break;
            }
        }
    }

    @Override
    public void m_7379_() {
        // Passes the parent given to the constructor on to f_96541_.
        f_96541_.m_91152_(parent);
    }
}
