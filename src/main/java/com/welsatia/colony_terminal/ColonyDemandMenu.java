/*
 * Backs the colony demand terminal screen as a slotless container menu tied to one terminal block
 * entity. On the server, creating it makes the terminal refresh and push its data to the opening
 * player. On the client it is built from the terminal's block position in the open buffer and
 * holds a copy of the synced rows, colony name and status flags that the screen reads. Player
 * actions go out through the networking helper rather than through slots.
 */
package com.welsatia.colony_terminal;

import com.welsatia.network.ColonyDemandActionPacket;
import com.welsatia.network.WelsaTiaNetworking;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.extensions.IForgeMenuType;

public class ColonyDemandMenu extends AbstractContainerMenu {
    public static final MenuType<ColonyDemandMenu> TYPE = IForgeMenuType.create(ColonyDemandMenu::fromBuffer);

    private final ColonyDemandTerminalBlockEntity terminal;
    /**
     * Client-side copy, empty until the first sync arrives; applySync replaces it wholesale rather
     * than merging.
     */
    private final List<ColonyNeedEntry> clientEntries = new ArrayList<>();
    private String colonyName = "";
    private boolean networkActive;
    private boolean minecoloniesPresent;
    /**
     * -1 means no colony is selected.
     */
    private int colonyId = -1;

    public ColonyDemandMenu(int containerId, Inventory inventory, ColonyDemandTerminalBlockEntity terminal) {
        super(TYPE, containerId);
        this.terminal = terminal;
        // Only the server-side instance refreshes, so the client gets current data as the menu
        // opens.
        if (inventory.f_35978_ instanceof ServerPlayer serverPlayer) {
            terminal.refreshNow(serverPlayer);
        }
    }

    public static ColonyDemandMenu fromBuffer(int containerId, Inventory inventory, FriendlyByteBuf buffer) {
        BlockPos pos = buffer.m_130135_();
        BlockEntity blockEntity = inventory.f_35978_.m_9236_().m_7702_(pos);
        if (blockEntity instanceof ColonyDemandTerminalBlockEntity terminalEntity) {
            return new ColonyDemandMenu(containerId, inventory, terminalEntity);
        }
        // Fails when the client has no terminal at the sent position, so no menu is built without
        // a terminal.
        throw new IllegalStateException("Colony demand terminal block entity not found");
    }

    public void applySync(List<ColonyNeedEntry> entries, String colonyName, boolean networkActive, boolean minecoloniesPresent, int colonyId) {
        clientEntries.clear();
        clientEntries.addAll(entries);
        this.colonyName = colonyName;
        this.networkActive = networkActive;
        this.minecoloniesPresent = minecoloniesPresent;
        this.colonyId = colonyId;
    }

    public List<ColonyNeedEntry> getClientEntries() {
        return clientEntries;
    }

    public String getColonyName() {
        return colonyName;
    }

    public boolean isNetworkActive() {
        return networkActive;
    }

    public boolean isMinecoloniesPresent() {
        return minecoloniesPresent;
    }

    public int getColonyId() {
        return colonyId;
    }

    public ColonyDemandTerminalBlockEntity getTerminal() {
        return terminal;
    }

    public void sendAction(ColonyDemandActionPacket.Action action) {
        WelsaTiaNetworking.sendColonyDemandAction(action);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // With no slots, shift-clicking never moves anything.
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        // 64 is a squared distance: the menu stays valid within 8 blocks of the terminal block's
        // centre.
        return terminal != null && player.m_20238_(Vec3.m_82512_(terminal.m_58899_())) <= 64.0D;
    }
}
