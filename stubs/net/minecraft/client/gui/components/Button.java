// Stand-in for Minecraft 1.20.1's Button (plain stand-in of the host).
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractButton {
    public static final CreateNarration f_252438_ = supplier -> supplier.get();

    protected final OnPress f_93717_;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
        super(x, y, width, height, message);
        // The narration argument is dropped here; the game's Button keeps it to build its
        // narration.
        this.f_93717_ = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    @Override
    public void m_5691_() {
        f_93717_.m_93750_(this);
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = m_252754_();
        int y = m_252907_();
        // Flat fills stand in for the game's textured button sprite.
        graphics.m_280509_(x, y, x + f_93618_, y + f_93619_, m_274382_() ? 0xFFA0A0A0 : 0xFF6F6F6F);
        graphics.m_280509_(x + 1, y + 1, x + f_93618_ - 1, y + f_93619_ - 1, m_274382_() ? 0xFF7A8AC0 : 0xFF8B8B8B);
        graphics.m_280137_(Minecraft.m_91087_().f_91062_, m_6035_().getString(), x + f_93618_ / 2,
                y + (f_93619_ - 8) / 2, 0xFFFFFFFF);
    }

    public interface OnPress {
        void m_93750_(Button button);
    }

    public interface CreateNarration {
        Component m_253695_(Supplier<Component> message);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        public Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button m_253136_() {
            return new Button(x, y, width, height, message, onPress, f_252438_);
        }
    }
}
