/*
 * Adds the colony demand terminal's status to Jade's block tooltip. It shows the network power
 * line, then, when MineColonies is present, the cached colony name, the number of open entries and
 * up to five lines for the largest positive deficits. It reads only values cached on the block
 * entity and does no colony lookup itself.
 */
package com.welsatia.jade;

import com.welsatia.colony_terminal.ColonyDemandTerminalBlock;
import com.welsatia.colony_terminal.ColonyDemandTerminalBlockEntity;
import com.welsatia.colony_terminal.ColonyNeedEntry;

import java.util.Comparator;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

public class ColonyDemandJadeProvider implements IBlockComponentProvider {
    public static final ColonyDemandJadeProvider INSTANCE = new ColonyDemandJadeProvider();
    public static final ResourceLocation UID = new ResourceLocation("welsatia", "colony_demand_terminal");

    @Override
    public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
        if (!(accessor.getBlockEntity() instanceof ColonyDemandTerminalBlockEntity blockEntity)) {
            return;
        }

        // Power comes from the block state's POWERED property, not from the block entity.
        boolean powered = accessor.getBlockState().m_61143_(ColonyDemandTerminalBlock.POWERED);
        tooltip.add(Component.m_237115_(powered ? "jade.welsatia.network_active" : "jade.welsatia.network_inactive"));

        if (!blockEntity.isMinecoloniesPresent()) {
            tooltip.add(Component.m_237115_("jade.welsatia.colony_requires_minecolonies"));
            // Without MineColonies only the power line and this notice are shown.
            return;
        }

        if (!blockEntity.getCachedColonyName().isEmpty()) {
            tooltip.add(Component.m_237110_("jade.welsatia.colony_name", blockEntity.getCachedColonyName()));
        }

        List<ColonyNeedEntry> entries = blockEntity.getCachedEntries();
        // This count includes entries with zero deficit, which the lines below leave out.
        tooltip.add(Component.m_237110_("jade.welsatia.colony_open_requests", entries.size()));

        // Sorted by descending deficit: deficits 3, 9, 0 and 5 show as 9, 5, 3.
        entries.stream()
                .filter(entry -> entry.deficit() > 0)
                .sorted(Comparator.comparingInt(ColonyNeedEntry::deficit).reversed())
                .limit(5)
                .forEach(entry -> tooltip.add(Component.m_237110_(
                        "jade.welsatia.colony_deficit_line",
                        entry.deficit(),
                        entry.stack().m_41786_())));
    }

    public ResourceLocation getUid() {
        return UID;
    }
}
