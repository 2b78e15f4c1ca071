/*
 * Acts as the server side of the colony demand terminal: a Refined Storage network node block
 * entity that caches colony need rows and the colony name and pushes them to players whose open
 * menu belongs to it. Ticks update the node and powered block state, then refresh the cache every
 * configured number of ticks while a player is within 64 blocks. Player actions cycle the colony,
 * print deficits to chat or request crafts, then refresh and sync. Only the selected colony id is
 * saved; the cache is rebuilt after loading.
 */
package com.welsatia.colony_terminal;

import com.refinedmods.refinedstorage.blockentity.NetworkNodeBlockEntity;
import com.welsatia.Config;
import com.welsatia.WelsaTia;
import com.welsatia.colony_terminal.rs.ColonyDemandTerminalNetworkNode;
import com.welsatia.network.ColonyDemandSyncPacket;
import com.welsatia.network.WelsaTiaNetworking;
import com.welsatia.rs.NetworkCraftingAccess;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ColonyDemandTerminalBlockEntity extends NetworkNodeBlockEntity<ColonyDemandTerminalNetworkNode> implements MenuProvider {
    private static final String TAG_COLONY_ID = "colony_id";

    /**
     * -1 means auto-select: the next refresh resolves the nearest colony and keeps that id.
     */
    private int colonyId = -1;
    /**
     * Ticks left before the next periodic refresh; not saved, so a loaded terminal refreshes on
     * its first tick with a player near.
     */
    private int refreshCooldown = 0;
    private final List<ColonyNeedEntry> cachedEntries = new ArrayList<>();
    private String cachedColonyName = "";
    private boolean minecoloniesPresent;

    public ColonyDemandTerminalBlockEntity(BlockPos pos, BlockState state) {
        super(WelsaTia.COLONY_DEMAND_TERMINAL_BLOCK_ENTITY.get(), pos, state, WelsaTia.EMPTY_SYNC_SPEC, ColonyDemandTerminalNetworkNode.class);
    }

    /**
     * Lets subclasses supply their own block entity type and node class; the raw cast satisfies
     * the superclass's generic node class parameter.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected ColonyDemandTerminalBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, Class<? extends ColonyDemandTerminalNetworkNode> nodeClass) {
        super(type, pos, state, WelsaTia.EMPTY_SYNC_SPEC, (Class) nodeClass);
    }

    public List<ColonyNeedEntry> getCachedEntries() {
        return cachedEntries;
    }

    public String getCachedColonyName() {
        return cachedColonyName;
    }

    public int getColonyId() {
        return colonyId;
    }

    public boolean isMinecoloniesPresent() {
        return minecoloniesPresent;
    }

    public boolean isNetworkActive() {
        return getNode().isActive() && getNode().getNetwork() != null && getNode().getNetwork().canRun();
    }

    public void cycleColony(ServerPlayer player) {
        if (!(f_58857_ instanceof ServerLevel serverLevel)) {
            return;
        }
        ColonyNeedsProvider provider = ColonyIntegration.provider();
        if (!provider.isAvailable()) {
            return;
        }

        List<ColonyNeedsProvider.ColonyOption> options = provider.getColonyOptions(serverLevel, f_58858_);
        if (options.isEmpty()) {
            // No colonies to choose from: fall back to auto-select and still refresh and sync so
            // the screen shows the empty state.
            colonyId = -1;
            refreshData(serverLevel);
            syncToPlayer(player);
            return;
        }

        // Advances to the option after the current colony, wrapping at the end; if the current id
        // is not among the options, such as -1, it starts at the first. Example: ids [3, 7, 9]
        // with 9 selected gives 3.
        int nextIndex = 0;
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).id() == colonyId) {
                nextIndex = (i + 1) % options.size();
                break;
            }
        }
        colonyId = options.get(nextIndex).id();
        // Marks the block entity changed so the new colony id gets saved.
        m_6596_();
        refreshData(serverLevel);
        syncToPlayer(player);
    }

    public void refreshNow(ServerPlayer player) {
        if (f_58857_ instanceof ServerLevel serverLevel) {
            refreshData(serverLevel);
            syncToPlayer(player);
        }
    }

    /**
     * Works from the cached rows without recalculating and lists only positive deficits, as in
     * "44x Name, 12x Name"; an empty cache and a cache with no positive deficit get different
     * messages.
     */
    public void copyDeficitToChat(ServerPlayer player) {
        if (cachedEntries.isEmpty()) {
            player.m_5661_(Component.m_237115_("gui.welsatia.colony_demand.copy_empty"), false);
            return;
        }

        StringBuilder builder = new StringBuilder();
        for (ColonyNeedEntry entry : cachedEntries) {
            if (entry.deficit() <= 0) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(entry.deficit())
                    .append("x ")
                    .append(entry.stack().m_41786_().getString());
        }

        if (builder.length() == 0) {
            player.m_5661_(Component.m_237115_("gui.welsatia.colony_demand.copy_fulfilled"), false);
            return;
        }

        player.m_5661_(Component.m_237110_("gui.welsatia.colony_demand.copy_prefix", builder.toString()), false);
    }

    /**
     * Requests one craft per row with a positive deficit, for exactly the deficit amount, tagged
     * with a source naming the player's UUID.
     */
    public void craftDeficits(ServerPlayer player) {
        if (!isNetworkActive()) {
            player.m_5661_(Component.m_237115_("gui.welsatia.colony_demand.network_inactive"), false);
            return;
        }

        int started = 0;
        int failed = 0;
        String source = "welsatia:colony_terminal:" + player.m_20148_();
        for (ColonyNeedEntry entry : cachedEntries) {
            if (entry.deficit() <= 0) {
                continue;
            }

            NetworkCraftingAccess.CraftResult result = NetworkCraftingAccess.requestCraft(getNode(), entry.stack(), entry.deficit(), source);
            // A craft that is already running counts as started, so repeated clicks do not report
            // failures.
            if (result == NetworkCraftingAccess.CraftResult.STARTED || result == NetworkCraftingAccess.CraftResult.ALREADY_RUNNING) {
                started++;
            } else {
                failed++;
                player.m_5661_(result.messageComponent(entry.stack(), entry.deficit()), false);
            }
        }

        // Shows the started count when any started, the fulfilled message when nothing needed
        // crafting, and when every request failed only the per-item messages above.
        if (started > 0) {
            player.m_5661_(Component.m_237110_("gui.welsatia.colony_demand.craft_started", started), false);
        } else if (failed == 0) {
            player.m_5661_(Component.m_237115_("gui.welsatia.colony_demand.copy_fulfilled"), false);
        }
        refreshNow(player);
    }

    public void syncToPlayer(ServerPlayer player) {
        // Sends a copy of the cached rows, so a later refresh clearing the cache cannot change the
        // packet's data.
        WelsaTiaNetworking.sendColonyDemandSync(player, new ColonyDemandSyncPacket.Data(
                new ArrayList<>(cachedEntries),
                cachedColonyName,
                isNetworkActive(),
                minecoloniesPresent,
                colonyId));
    }

    public void serverTick() {
        if (f_58857_ == null || f_58857_.m_5776_()) {
            return;
        }

        // Node update and powered-state check run every server tick, even while the refresh
        // cooldown counts down.
        getNode().update();
        updatePoweredState();
        if (!(f_58857_ instanceof ServerLevel serverLevel)) {
            return;
        }

        if (refreshCooldown > 0) {
            refreshCooldown--;
            return;
        }

        // With no player within 64 blocks the cooldown stays at zero, so the check repeats each
        // tick and a refresh happens as soon as a player arrives.
        if (!f_58857_.m_45914_(f_58858_.m_123341_(), f_58858_.m_123342_(), f_58858_.m_123343_(), 64.0D)) {
            return;
        }

        refreshData(serverLevel);
        refreshCooldown = Config.COLONY_REFRESH_TICKS.get();
    }

    private void updatePoweredState() {
        boolean active = isNetworkActive();
        BlockState currentState = m_58900_();
        if (currentState.m_61143_(ColonyDemandTerminalBlock.POWERED) != active) {
            // Sets the state only when POWERED differs, avoiding a block update every tick; flag 3
            // notifies neighbours and sends the change to clients.
            f_58857_.m_7731_(f_58858_, currentState.m_61124_(ColonyDemandTerminalBlock.POWERED, active), 3);
        }
    }

    private void refreshData(ServerLevel serverLevel) {
        // Snapshots the old rows and name so open menus are synced only on a change.
        List<ColonyNeedEntry> previous = List.copyOf(cachedEntries);
        String previousName = cachedColonyName;

        minecoloniesPresent = ColonyIntegration.provider().isAvailable();
        if (colonyId < 0 && minecoloniesPresent) {
            // The resolved id is stored, so auto-selection sticks until the player cycles
            // colonies.
            colonyId = ColonyIntegration.provider().resolveNearestColonyId(serverLevel, f_58858_);
        }

        cachedEntries.clear();
        cachedEntries.addAll(ColonyDemandService.calculate(serverLevel, f_58858_, colonyId, getNode()));
        cachedColonyName = colonyId >= 0 ? ColonyDemandService.colonyName(serverLevel, colonyId) : Component.m_237115_("gui.welsatia.colony_demand.no_colony").getString();
        m_6596_();

        // Rows compare by item, tag, count and numbers; a change only in network activity or
        // integration availability does not sync here.
        if (!previous.equals(cachedEntries) || !previousName.equals(cachedColonyName)) {
            syncOpenMenus(serverLevel);
        }
    }

    private void syncOpenMenus(ServerLevel serverLevel) {
        for (ServerPlayer player : serverLevel.m_6907_()) {
            // Matches by instance, so players viewing another terminal are skipped.
            if (player.f_36096_ instanceof ColonyDemandMenu menu && menu.getTerminal() == this) {
                syncToPlayer(player);
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_(TAG_COLONY_ID, colonyId);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A missing key reads as 0, not -1.
        colonyId = tag.m_128451_(TAG_COLONY_ID);
    }

    @Override
    public ColonyDemandTerminalNetworkNode createNode(Level level, BlockPos pos) {
        return new ColonyDemandTerminalNetworkNode(level, pos);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.welsatia.colony_demand_terminal");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        // Building the menu on the server refreshes this terminal and syncs the opening player.
        return new ColonyDemandMenu(containerId, inventory, this);
    }
}
