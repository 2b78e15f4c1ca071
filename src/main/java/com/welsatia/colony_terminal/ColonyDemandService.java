/*
 * Turns a colony's aggregated item needs into terminal rows by comparing each need with what the
 * Refined Storage network holds. It returns an empty list when the colony integration is
 * unavailable, no colony resolves, or the colony needs nothing; otherwise rows are sorted by
 * largest shortfall and capped at the configured display count.
 */
package com.welsatia.colony_terminal;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.welsatia.Config;
import com.welsatia.colony_terminal.rs.ColonyDemandTerminalNetworkNode;
import com.welsatia.rs.NetworkStorageAccess;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

public final class ColonyDemandService {
    private ColonyDemandService() {
    }

    public static List<ColonyNeedEntry> calculate(ServerLevel level, BlockPos terminalPos, int colonyId, ColonyDemandTerminalNetworkNode node) {
        ColonyNeedsProvider provider = ColonyIntegration.provider();
        if (!provider.isAvailable()) {
            return List.of();
        }

        // A negative id means no choice was made, so the colony nearest the terminal is used.
        int resolvedColonyId = colonyId >= 0 ? colonyId : provider.resolveNearestColonyId(level, terminalPos);
        if (resolvedColonyId < 0) {
            return List.of();
        }

        Map<ItemStack, Integer> needs = provider.getAggregatedNeeds(level, resolvedColonyId, terminalPos);
        if (needs.isEmpty()) {
            return List.of();
        }

        INetwork network = NetworkStorageAccess.getNetwork(node);
        Map<ItemStack, Integer> totals = NetworkStorageAccess.buildItemTotals(network);
        List<ColonyNeedEntry> entries = new ArrayList<>();
        for (var entry : needs.entrySet()) {
            // Copied so rows don't share stack objects with the provider's map.
            ItemStack stack = entry.getKey().m_41777_();
            int needed = entry.getValue();
            int inRs = NetworkStorageAccess.getStoredCount(totals, stack);
            // Example: 64 needed with 20 stored gives a deficit of 44; with 100 stored it gives 0,
            // never negative.
            int deficit = Math.max(0, needed - inRs);
            entries.add(new ColonyNeedEntry(stack, needed, inRs, deficit));
        }

        // Largest deficit first, ties broken alphabetically by display name so the order stays the
        // same between refreshes.
        entries.sort(Comparator
                .comparingInt(ColonyNeedEntry::deficit).reversed()
                .thenComparing(entry -> entry.stack().m_41786_().getString()));
        return List.copyOf(entries.subList(0, Math.min(entries.size(), Config.COLONY_MAX_DISPLAY_ENTRIES.get())));
    }

    public static String colonyName(ServerLevel level, int colonyId) {
        if (colonyId < 0) {
            return "";
        }
        return ColonyIntegration.provider().getColonyName(level, colonyId);
    }
}
