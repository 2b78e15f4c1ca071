// Stand-in for Minecraft 1.20.1's ClientLevel (plain stand-in of the host): a client-side view of
// the single-player server level's blocks and block entities.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final List<LocalPlayer> players = new ArrayList<>();

    public ClientLevel(ServerLevel serverLevel) {
        super(serverLevel.m_46472_(), true, serverLevel);
    }

    @Override
    public List<LocalPlayer> m_6907_() {
        // This list always stays empty, unlike the game's.
        return players;
    }
}
