/*
 * Builds the Jade tooltip for the network interface. An unpowered block shows only its power line.
 * A powered one adds up to five stock lines ranked by m_41613_, a hint, a virtual slot count, and
 * the pipe redstone and filter modes. Both the stock lines and the slot count read the item
 * handler the block entity returns for a null argument, and each skips its part when that handler
 * is null.
 */
package com.welsatia.jade;

import com.welsatia.network_interface.NetworkInterfaceBlock;
import com.welsatia.network_interface.NetworkInterfaceBlockEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

public class NetworkInterfaceJadeProvider implements IBlockComponentProvider {
    /**
     * Upper bound on stock lines; fewer appear when fewer slots are non-empty.
     */
    private static final int TOP_STOCK_LINES = 5;

    public static final NetworkInterfaceJadeProvider INSTANCE = new NetworkInterfaceJadeProvider();
    public static final ResourceLocation UID = new ResourceLocation("welsatia", "network_interface");

    @Override
    public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
        if (!(accessor.getBlockEntity() instanceof NetworkInterfaceBlockEntity blockEntity)) {
            return;
        }

        boolean powered = accessor.getBlockState().m_61143_(NetworkInterfaceBlock.POWERED);
        tooltip.add(Component.m_237115_(powered ? "jade.welsatia.network_active" : "jade.welsatia.network_inactive"));

        if (!powered) {
            return;
        }

        appendTopStockLines(tooltip, blockEntity.getItemHandler(null));
        tooltip.add(Component.m_237115_("jade.welsatia.create_hint"));

        IItemHandler handler = blockEntity.getItemHandler(null);
        if (handler != null) {
            int slotCount = handler.getSlots();
            // Shows one less than the handler's slot count, clamped at zero: 10 slots show 9, 0
            // slots show 0.
            tooltip.add(Component.m_237110_("jade.welsatia.virtual_slots", Math.max(0, slotCount - 1)));
        }
        tooltip.add(Component.m_237110_("jade.welsatia.pipe_redstone",
                Component.m_237115_("gui.welsatia.redstone_mode." + blockEntity.getPipeRedstoneMode().m_7912_())));
        tooltip.add(Component.m_237110_("jade.welsatia.filter_mode",
                Component.m_237115_("gui.welsatia.filter_mode." + blockEntity.getFilterMode().m_7912_())));
    }

    private static void appendTopStockLines(ITooltip tooltip, IItemHandler handler) {
        if (handler == null) {
            return;
        }
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < handler.getSlots(); i++) {
            ItemStack stack = handler.getStackInSlot(i);
            // Empty slots are skipped, so a handler holding only empty stacks adds no stock lines.
            if (stack.m_41619_()) {
                continue;
            }
            stacks.add(stack.m_41777_());
        }
        if (stacks.isEmpty()) {
            return;
        }
        // Descending by m_41613_; List.sort is stable, so equal values keep slot order. Example:
        // 12, 64, 3 becomes 64, 12, 3.
        stacks.sort(Comparator.comparingInt(ItemStack::m_41613_).reversed());
        int limit = Math.min(TOP_STOCK_LINES, stacks.size());
        for (int i = 0; i < limit; i++) {
            ItemStack stack = stacks.get(i);
            tooltip.add(Component.m_237110_("jade.welsatia.stock_line", stack.m_41613_(), stack.m_41786_()));
        }
    }

    @Override
    public ResourceLocation getUid() {
        return UID;
    }
}
