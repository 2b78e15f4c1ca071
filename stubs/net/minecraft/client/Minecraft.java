// Stand-in for Minecraft 1.20.1's Minecraft client (plain stand-in of the host): one single-player
// client with its window, font, player, level, screen, chat and game mode.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.util.concurrent.Executor;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft implements Executor {
    private static Minecraft instance = new Minecraft();

    private final Window window = new Window(854, 480, 2.0D);
    public final Font f_91062_ = new Font();
    public final Gui f_91065_ = new Gui();
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode();
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;

    public static Minecraft m_91087_() {
        return instance;
    }

    public Window m_91268_() {
        return window;
    }

    /** Runs the task on the game thread; the host has no other thread, so it runs at once. */
    @Override
    public synchronized void execute(Runnable task) {
        task.run();
    }

    /**
     * The old screen gets no removed() call here, unlike Minecraft.
     */
    public void m_91152_(Screen screen) {
        this.f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }
}
