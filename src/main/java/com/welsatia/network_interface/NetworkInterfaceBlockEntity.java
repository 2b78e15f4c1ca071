/*
 * Refined Storage network node block whose Forge item-handler capability is built on its node.
 * getItemHandler creates one shared unfiltered handler and caches a filtered wrapper per side,
 * each built from that side's access mode, the filter mode and the filter slots. Every setter
 * clears that cache so the next lookup rebuilds with the current settings, and redstone gating is
 * checked on each lookup through isPipeActive. Settings pass through one pair of helpers for both
 * saved data and update tags, and serverTick keeps the POWERED block state in step with the node.
 */
package com.welsatia.network_interface;

import com.refinedmods.refinedstorage.blockentity.NetworkNodeBlockEntity;
import com.welsatia.WelsaTia;
import com.welsatia.network_interface.rs.NetworkInterfaceNetworkNode;
import com.welsatia.network_interface.rs.NetworkItemHandler;
import com.welsatia.network_interface.rs.SideFilteredNetworkItemHandler;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;

import org.jetbrains.annotations.Nullable;

public class NetworkInterfaceBlockEntity extends NetworkNodeBlockEntity<NetworkInterfaceNetworkNode> implements MenuProvider {
    private static final String TAG_SIDE_MODES = "side_modes";
    private static final String TAG_REDSTONE_MODE = "redstone_mode";
    private static final String TAG_FILTER_MODE = "filter_mode";
    private static final String TAG_FILTERS = "filters";
    public static final int FILTER_SIZE = 9;

    /**
     * The constructor sets every side to BOTH, and getSideMode still defaults to BOTH if an entry
     * is missing.
     */
    private final EnumMap<Direction, SideAccessMode> sideModes = new EnumMap<>(Direction.class);
    private PipeRedstoneMode pipeRedstoneMode = PipeRedstoneMode.IGNORE;
    private FilterMode filterMode = FilterMode.NONE;
    private final NonNullList<ItemStack> filters = NonNullList.m_122780_(FILTER_SIZE, ItemStack.f_41583_);
    /**
     * Created lazily on the first lookup and then reused. It is the view handed out for a null
     * side and the one every side wrapper wraps.
     */
    private NetworkItemHandler coreHandler;
    /**
     * Wrappers receive the mode values when they are built, so any change to side, redstone or
     * filter settings must clear this map, or the old wrappers stay in use.
     */
    private final Map<Direction, SideFilteredNetworkItemHandler> sideHandlers = new EnumMap<>(Direction.class);

    public NetworkInterfaceBlockEntity(BlockPos pos, BlockState state) {
        super(WelsaTia.NETWORK_INTERFACE_BLOCK_ENTITY.get(), pos, state,
                WelsaTia.EMPTY_SYNC_SPEC, NetworkInterfaceNetworkNode.class);
        for (Direction dir : Direction.values()) {
            this.sideModes.put(dir, SideAccessMode.BOTH);
        }
    }

    public void serverTick() {
        // Does nothing without a level or on a client-side level, so node updates run only on the
        // server.
        if (this.f_58857_ == null || this.f_58857_.m_5776_()) return;
        this.getNode().update();
        updatePoweredState();
    }

    private void updatePoweredState() {
        // Counts as active only when the node has a network, that network can run, and the node
        // itself is active.
        boolean active = this.getNode().getNetwork() != null
                && this.getNode().getNetwork().canRun()
                && this.getNode().isActive();
        BlockState currentState = this.m_58900_();
        // The state is rewritten only when it changes, which avoids a block update every tick.
        // Flag 3 notifies neighbours and sends the change to clients.
        if (currentState.m_61143_(NetworkInterfaceBlock.POWERED) != active) {
            this.f_58857_.m_7731_(this.f_58858_, currentState.m_61124_(NetworkInterfaceBlock.POWERED, active), 3);
        }
    }

    public SideAccessMode getSideMode(Direction side) {
        return this.sideModes.getOrDefault(side, SideAccessMode.BOTH);
    }

    public void setSideMode(Direction side, SideAccessMode mode) {
        this.sideModes.put(side, mode);
        this.sideHandlers.clear();
        // Marks the block entity as changed so the new mode is saved.
        this.m_6596_();
    }

    public void cycleSideMode(Direction side) {
        setSideMode(side, getSideMode(side).next());
    }

    public PipeRedstoneMode getPipeRedstoneMode() {
        return this.pipeRedstoneMode;
    }

    public void setPipeRedstoneMode(PipeRedstoneMode mode) {
        this.pipeRedstoneMode = mode;
        this.sideHandlers.clear();
        this.m_6596_();
    }

    public void cyclePipeRedstoneMode() {
        setPipeRedstoneMode(this.pipeRedstoneMode.next());
    }

    public FilterMode getFilterMode() {
        return this.filterMode;
    }

    public void setFilterMode(FilterMode mode) {
        this.filterMode = mode;
        this.sideHandlers.clear();
        this.m_6596_();
    }

    public void cycleFilterMode() {
        setFilterMode(this.filterMode.next());
    }

    /**
     * Returns the live list, so edits made through it bypass the setters. invalidateSideHandlers
     * drops the cache after such edits.
     */
    public NonNullList<ItemStack> getFilters() {
        return this.filters;
    }

    public void invalidateSideHandlers() {
        this.sideHandlers.clear();
        this.m_6596_();
    }

    public boolean isPipeActive() {
        // With no level there is no signal to read, so the pipe is treated as active.
        if (this.f_58857_ == null) return true;
        boolean powered = this.f_58857_.m_276867_(this.f_58858_);
        // For example, ACTIVE_WITH_SIGNAL on an unpowered block gives false, and getItemHandler
        // then returns null.
        return this.pipeRedstoneMode.isActive(powered);
    }

    @Nullable
    public IItemHandler getItemHandler(@Nullable Direction side) {
        // An inactive pipe exposes nothing on any side, including the null side.
        if (!isPipeActive()) return null;
        if (this.coreHandler == null) {
            this.coreHandler = new NetworkItemHandler(this.getNode());
        }
        if (side == null) return this.coreHandler;

        // isPipeActive is passed as a supplier rather than a value, so it can be evaluated again
        // after the wrapper is built.
        return this.sideHandlers.computeIfAbsent(side, s ->
                new SideFilteredNetworkItemHandler(
                        this.coreHandler,
                        s, this.getSideMode(s), this.filterMode, this.filters,
                        this::isPipeActive));
    }

    @Override
    public CompoundTag writeUpdate(CompoundTag tag) {
        CompoundTag result = super.writeUpdate(tag);
        // The update tag carries the same custom fields as the saved data.
        writeCustomData(result);
        return result;
    }

    @Override
    public void readUpdate(CompoundTag tag) {
        super.readUpdate(tag);
        readCustomData(tag);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        writeCustomData(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        readCustomData(tag);
    }

    /**
     * Side modes go into a nested tag keyed by each direction's serialized name. All modes are
     * stored by their string names, not by position.
     */
    private void writeCustomData(CompoundTag tag) {
        CompoundTag modesTag = new CompoundTag();
        for (Direction dir : Direction.values()) {
            modesTag.m_128359_(dir.m_7912_(), this.getSideMode(dir).m_7912_());
        }
        tag.m_128365_(TAG_SIDE_MODES, modesTag);
        tag.m_128359_(TAG_REDSTONE_MODE, this.pipeRedstoneMode.m_7912_());
        tag.m_128359_(TAG_FILTER_MODE, this.filterMode.m_7912_());
        ContainerHelper.m_18973_(tag, this.filters);
    }

    private void readCustomData(CompoundTag tag) {
        // Missing keys leave the current values alone, and unknown names fall back to each enum's
        // default.
        if (tag.m_128441_(TAG_SIDE_MODES)) {
            CompoundTag modesTag = tag.m_128469_(TAG_SIDE_MODES);
            for (Direction dir : Direction.values()) {
                if (modesTag.m_128441_(dir.m_7912_())) {
                    this.sideModes.put(dir, SideAccessMode.fromSerializedName(modesTag.m_128461_(dir.m_7912_())));
                }
            }
        }
        if (tag.m_128441_(TAG_REDSTONE_MODE)) {
            this.pipeRedstoneMode = PipeRedstoneMode.fromSerializedName(tag.m_128461_(TAG_REDSTONE_MODE));
        }
        if (tag.m_128441_(TAG_FILTER_MODE)) {
            this.filterMode = FilterMode.fromSerializedName(tag.m_128461_(TAG_FILTER_MODE));
        }
        // Empty slots are not written, so a tag holding the filters clears them before reading.
        if (tag.m_128441_("Items")) {
            Collections.fill(this.filters, ItemStack.f_41583_);
        }
        ContainerHelper.m_18980_(tag, this.filters);
        // The loaded settings replace what the cached wrappers were built from, so those wrappers
        // are discarded.
        this.sideHandlers.clear();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // An inactive pipe exposes no handler; LazyOptional suppliers must not yield null
            IItemHandler handler = getItemHandler(side);
            if (handler == null) {
                return LazyOptional.empty();
            }
            // cast retypes the optional to the requested capability type. The handler is fixed at
            // the moment of the query.
            return LazyOptional.of(() -> handler).cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public NetworkInterfaceNetworkNode createNode(Level level, BlockPos pos) {
        return new NetworkInterfaceNetworkNode(level, pos);
    }

    @Override
    public Component m_5446_() {
        // Translation key for the menu title.
        return Component.m_237115_("block.welsatia.network_interface");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int windowId, Inventory playerInventory, Player player) {
        // Opens the interface menu bound to this block entity.
        return new NetworkInterfaceMenu(windowId, playerInventory, this);
    }
}
