// Stand-in for Mojang's RenderSystem: only the scissor, in framebuffer pixels with a bottom-left
// origin, as the game takes it (plain stand-in of the host).
package com.mojang.blaze3d.systems;

import java.awt.Rectangle;

public final class RenderSystem {
    private static Rectangle scissor;

    private RenderSystem() {
    }

    /**
     * Only records the box; the game also sets the GL scissor.
     */
    public static void enableScissor(int x, int y, int width, int height) {
        scissor = new Rectangle(x, y, width, height);
    }

    public static void disableScissor() {
        scissor = null;
    }

    /** The scissor box, bottom-left origin, or null when off. */
    public static Rectangle scissor() {
        return scissor;
    }
}
