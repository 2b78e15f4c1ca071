// Stand-in for Minecraft 1.20.1's GuiGraphics (plain stand-in of the host): draws into a
// BufferedImage of the window's size, GUI coordinates scaled by the GUI scale and moved by the pose;
// the scissor comes from RenderSystem in framebuffer pixels. Each text, item icon and tooltip drawn
// is also recorded, with whether any of it was inside the scissor and the image.
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public enum Kind { TEXT, ITEM, TOOLTIP }

    /** One recorded drawing, at GUI coordinates after the pose. */
    public record Drawn(Kind kind, String text, int x, int y, boolean visible) {
    }

    private final Window window;
    private final BufferedImage image;
    private final Graphics2D graphics;
    private final PoseStack pose = new PoseStack();
    private final Deque<int[]> scissorStack = new ArrayDeque<>();
    private final List<Drawn> drawn = new ArrayList<>();

    public GuiGraphics(Minecraft minecraft) {
        this.window = minecraft.m_91268_();
        this.image = new BufferedImage(window.m_85441_(), window.m_85442_(), BufferedImage.TYPE_INT_ARGB);
        this.graphics = image.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9));
        graphics.setColor(Color.BLACK);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
    }

    public BufferedImage image() {
        return image;
    }

    public List<Drawn> drawn() {
        return drawn;
    }

    public PoseStack m_280168_() {
        return pose;
    }

    private Rectangle applyState() {
        double scale = window.m_85449_();
        graphics.setTransform(new AffineTransform());
        Rectangle scissor = RenderSystem.scissor();
        Rectangle clip = scissor == null ? new Rectangle(0, 0, image.getWidth(), image.getHeight())
                : new Rectangle(scissor.x, image.getHeight() - scissor.y - scissor.height, scissor.width, scissor.height);
        graphics.setClip(clip);
        graphics.setTransform(new AffineTransform(scale, 0, 0, scale, pose.translateX() * scale, pose.translateY() * scale));
        return clip.intersection(new Rectangle(0, 0, image.getWidth(), image.getHeight()));
    }

    private boolean visible(Rectangle clip, double x, double y, double width, double height) {
        double scale = window.m_85449_();
        Rectangle box = new Rectangle((int) ((x + pose.translateX()) * scale), (int) ((y + pose.translateY()) * scale),
                (int) Math.max(1, width * scale), (int) Math.max(1, height * scale));
        return clip.intersects(box);
    }

    private void record(Kind kind, String text, Rectangle clip, int x, int y, int width, int height) {
        drawn.add(new Drawn(kind, text, (int) (x + pose.translateX()), (int) (y + pose.translateY()),
                visible(clip, x, y, width, height)));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        applyState();
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        applyState();
        graphics.setPaint(new GradientPaint(0, y1, new Color(colorFrom, true), 0, y2, new Color(colorTo, true)));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        Rectangle clip = applyState();
        // As in the game, a colour without alpha is drawn opaque.
        graphics.setColor(new Color((color & 0xFC000000) == 0 ? color | 0xFF000000 : color, true));
        // The shadow flag is ignored here, while the game draws a shadow one pixel down and right
        // when it is true.
        graphics.drawString(text, x, y + 7);
        record(Kind.TEXT, text, clip, x, y, font.m_92895_(text), font.f_92710_);
        return x + font.m_92895_(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.text(), x, y, color, shadow);
    }

    public void m_280137_(Font font, String text, int centerX, int y, int color) {
        m_280056_(font, text, centerX - font.m_92895_(text) / 2, y, color, true);
    }

    public void m_280554_(Font font, FormattedText text, int x, int y, int width, int color) {
        for (FormattedCharSequence line : font.m_92923_(text, width)) {
            m_280649_(font, line, x, y, color, false);
            y += font.f_92710_;
        }
    }

    /** A square placeholder for the item's icon: a colour of its own and its first letter. */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) {
            return;
        }
        Rectangle clip = applyState();
        String name = stack.m_41786_().getString();
        graphics.setColor(new Color(0xFF000000 | (name.hashCode() & 0x7F7F7F) | 0x404040, true));
        graphics.fillRect(x, y, 16, 16);
        graphics.setColor(Color.WHITE);
        graphics.drawString(name.substring(0, 1), x + 5, y + 12);
        record(Kind.ITEM, name, clip, x, y, 16, 16);
    }

    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        // Only the count is drawn here, and only above 1; the game's version also draws the
        // durability bar and the cooldown overlay.
        if (stack.m_41613_() > 1) {
            String count = Integer.toString(stack.m_41613_());
            m_280056_(font, count, x + 17 - font.m_92895_(count), y + 9, 0xFFFFFFFF, true);
        }
    }

    public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
        String line = text.getString();
        // The tooltip stays at this fixed offset from the mouse; the game's positioner also moves
        // a tooltip that would cross the screen edge, which this stub does not.
        int x = mouseX + 12;
        int y = mouseY - 12;
        Rectangle clip = applyState();
        graphics.setColor(new Color(0xF0100010, true));
        graphics.fillRect(x - 3, y - 3, font.m_92895_(line) + 6, font.f_92710_ + 6);
        graphics.setColor(new Color(0xFF5000FF, true));
        graphics.drawRect(x - 3, y - 3, font.m_92895_(line) + 6, font.f_92710_ + 6);
        graphics.setColor(Color.WHITE);
        graphics.drawString(line, x, y + 7);
        record(Kind.TOOLTIP, line, clip, x, y, font.m_92895_(line), font.f_92710_);
    }

    /** GUI coordinates, without the pose, turned into the framebuffer scissor as the game does. */
    public void m_280588_(int x1, int y1, int x2, int y2) {
        // Each box is pushed as given, unlike the game, which intersects a nested scissor with the
        // one below it.
        scissorStack.push(new int[] {x1, y1, x2, y2});
        applyScissor();
    }

    public void m_280618_() {
        // Popping an empty stack throws NoSuchElementException here, where the game throws
        // IllegalStateException.
        scissorStack.pop();
        applyScissor();
    }

    private void applyScissor() {
        int[] box = scissorStack.peek();
        if (box == null) {
            RenderSystem.disableScissor();
            return;
        }
        double scale = window.m_85449_();
        // Width and height are not clamped to 0 here, unlike the game, so a box with x2 below x1
        // gives a negative scissor size.
        RenderSystem.enableScissor((int) (box[0] * scale), (int) (window.m_85442_() - box[3] * scale),
                (int) ((box[2] - box[0]) * scale), (int) ((box[3] - box[1]) * scale));
    }
}
