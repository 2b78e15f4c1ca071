/*
 * Serves the interface's menu on both sides: on the server the modes come straight from the block
 * entity, and on the client they come from data slots that the menu synchronisation fills.
 * fromBuffer builds the client copy from the position in the open packet, and both sides then add
 * the same slots in the same order: filters first, then the player's 27 main inventory slots, then
 * the 9 hotbar slots. The filter slots write through FilterContainer into the block entity's
 * filter list, and each write drops its cached side handlers.
 */
package com.welsatia.network_interface;

import com.welsatia.network.WelsaTiaNetworking;

import java.util.Collections;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.extensions.IForgeMenuType;

import org.jetbrains.annotations.Nullable;

/**
 * Nine filter slots over the block entity's filters, then the player's inventory. The modes reach
 * the client's menu through data slots: the six sides in Direction order, then the redstone and
 * filter modes, each as its enum ordinal.
 */
public class NetworkInterfaceMenu extends AbstractContainerMenu {
    public static final MenuType<NetworkInterfaceMenu> TYPE = IForgeMenuType.create(NetworkInterfaceMenu::fromBuffer);

    /**
     * Indices 0 to 5 are the six sides by Direction ordinal, so the redstone and filter modes
     * follow at 6 and 7, and DATA_COUNT must stay one past the last index.
     */
    private static final int DATA_REDSTONE = 6;
    private static final int DATA_FILTER = 7;
    private static final int DATA_COUNT = 8;

    private final NetworkInterfaceBlockEntity blockEntity;
    private final ContainerData modes;

    public NetworkInterfaceMenu(int containerId, Inventory inventory, NetworkInterfaceBlockEntity blockEntity) {
        super(TYPE, containerId);
        this.blockEntity = blockEntity;
        // The server reads the block entity; the client's copy is filled by the synced data slots.
        this.modes = inventory.f_35978_.m_9236_().m_5776_() ? new SimpleContainerData(DATA_COUNT) : new ContainerData() {
            @Override
            public int m_6413_(int index) {
                // Direction.values()[i] has ordinal i, so getSideMode's side.ordinal() reads back
                // the same slot; index 2, for example, is NORTH.
                if (index < DATA_REDSTONE) return blockEntity.getSideMode(Direction.values()[index]).ordinal();
                return index == DATA_REDSTONE ? blockEntity.getPipeRedstoneMode().ordinal() : blockEntity.getFilterMode().ordinal();
            }

            @Override
            public void m_8050_(int index, int value) {
            }

            @Override
            public int m_6499_() {
                return DATA_COUNT;
            }
        };
        this.m_38884_(this.modes);

        // Slot positions sit one pixel inside the 18-pixel boxes the screen draws.
        Container filters = new FilterContainer(blockEntity);
        for (int i = 0; i < NetworkInterfaceBlockEntity.FILTER_SIZE; i++) {
            // Filter slot i sits at x 9 + 18i on row y 21, so the ninth filter, i = 8, is at x
            // 153.
            this.m_38897_(new Slot(filters, i, 9 + i * 18, 21));
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory indices start at 9, past the hotbar: row 2, column 8 is index 35,
                // drawn at (153, 121).
                this.m_38897_(new Slot(inventory, 9 + row * 9 + col, 9 + col * 18, 85 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // The hotbar's indices 0 to 8 go last, on the row at y 143, so menu slot numbers run
            // filters, then main inventory, then hotbar.
            this.m_38897_(new Slot(inventory, col, 9 + col * 18, 143));
        }
    }

    /**
     * Client factory: the buffer starts with the interface's position, whose block entity must
     * already be loaded on the client.
     */
    public static NetworkInterfaceMenu fromBuffer(int containerId, Inventory inventory, FriendlyByteBuf buffer) {
        BlockPos pos = buffer.m_130135_();
        // The position is read from the buffer before the lookup; anything other than an interface
        // at that position on the client ends in the exception below.
        BlockEntity blockEntity = inventory.f_35978_.m_9236_().m_7702_(pos);
        if (blockEntity instanceof NetworkInterfaceBlockEntity networkInterface) {
            return new NetworkInterfaceMenu(containerId, inventory, networkInterface);
        }
        throw new IllegalStateException("Network interface block entity not found");
    }

    public NetworkInterfaceBlockEntity getBlockEntity() {
        return blockEntity;
    }

    public SideAccessMode getSideMode(Direction side) {
        // An ordinal outside VALUES, for instance from a mismatched enum, would throw
        // ArrayIndexOutOfBoundsException.
        return SideAccessMode.VALUES[modes.m_6413_(side.ordinal())];
    }

    public PipeRedstoneMode getPipeRedstoneMode() {
        return PipeRedstoneMode.VALUES[modes.m_6413_(DATA_REDSTONE)];
    }

    public FilterMode getFilterMode() {
        return FilterMode.VALUES[modes.m_6413_(DATA_FILTER)];
    }

    public void sendAction(WelsaTiaNetworking.NetworkInterfaceAction action, @Nullable Direction direction) {
        // Only forwards to the networking class; direction can be null, as its annotation allows.
        WelsaTiaNetworking.sendNetworkInterfaceAction(action, direction);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Every index yields the empty stack, whichever slot is asked for.
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The player's value is measured against the block's centre, not its corner, and compared
        // with 64.0.
        return player.m_20238_(Vec3.m_82512_(blockEntity.m_58899_())) <= 64.0D;
    }

    /**
     * The block entity's filter list seen as a container; any change drops the cached side
     * handlers so the new filters apply.
     */
    private static final class FilterContainer implements Container {
        private final NetworkInterfaceBlockEntity blockEntity;
        private final NonNullList<ItemStack> filters;

        FilterContainer(NetworkInterfaceBlockEntity blockEntity) {
            this.blockEntity = blockEntity;
            // The container holds the list getFilters returned, so writes through the slots land
            // in that list.
            this.filters = blockEntity.getFilters();
        }

        @Override
        public int m_6643_() {
            return filters.size();
        }

        @Override
        public boolean m_7983_() {
            return filters.stream().allMatch(ItemStack::m_41619_);
        }

        @Override
        public ItemStack m_8020_(int slot) {
            return filters.get(slot);
        }

        @Override
        public ItemStack m_7407_(int slot, int amount) {
            ItemStack removed = ContainerHelper.m_18969_(filters, slot, amount);
            // Removing part of a stack also counts as a change, so the side handlers are dropped.
            m_6596_();
            return removed;
        }

        @Override
        public ItemStack m_8016_(int slot) {
            return ContainerHelper.m_18966_(filters, slot);
        }

        @Override
        public void m_6836_(int slot, ItemStack stack) {
            filters.set(slot, stack);
            m_6596_();
        }

        @Override
        public void m_6596_() {
            // Every change anywhere in the container drops every cached side handler, not just
            // those for one slot.
            blockEntity.invalidateSideHandlers();
        }

        @Override
        public boolean m_6542_(Player player) {
            // Always true; the menu's own distance check decides whether it stays open.
            return true;
        }

        @Override
        public void m_6211_() {
            Collections.fill(filters, ItemStack.f_41583_);
            // Clearing fills every filter with the empty stack before dropping the handlers, so
            // the list keeps its size.
            m_6596_();
        }
    }
}
