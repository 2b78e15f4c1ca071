/*
 * Replaces the current screen with a guide book screen for the given chapter, handing over the
 * screen that was open as its parent.
 */
package com.welsatia.client.guide;

import com.welsatia.client.gui.guide.GuideBookScreen;
import com.welsatia.guide.GuideChapter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class GuideBookClient {
    private GuideBookClient() {
    }

    public static void open(Screen parent, GuideChapter chapter) {
        Minecraft.m_91087_().m_91152_(new GuideBookScreen(parent, chapter));
    }
}
