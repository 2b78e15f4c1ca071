// Stand-in for Minecraft 1.20.1's ChatComponent: the chat lines the player got, oldest first (plain stand-in of the host).
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ChatComponent {
    private final List<Component> messages = new ArrayList<>();

    public void m_93785_(Component message) {
        // Appended at the end, unlike the game's newest-first list.
        messages.add(message);
    }

    public List<Component> messages() {
        return messages;
    }
}
