/*
 * Sets out what the terminal reads about colonies: whether integration is available, aggregated
 * item needs per colony, names, selectable colonies near a position and the nearest colony id,
 * with negative ids meaning no colony.
 */
package com.welsatia.colony_terminal;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

public interface ColonyNeedsProvider {
    /**
     * Fallback when no colony mod is loaded: reports unavailable and returns empty results and -1,
     * so callers need no null checks.
     */
    ColonyNeedsProvider NONE = new ColonyNeedsProvider() {
        @Override
        public boolean isAvailable() {
            return false;
        }

        @Override
        public Map<ItemStack, Integer> getAggregatedNeeds(ServerLevel level, int colonyId, BlockPos terminalPos) {
            return Map.of();
        }

        @Override
        public String getColonyName(ServerLevel level, int colonyId) {
            return "";
        }

        @Override
        public List<ColonyOption> getColonyOptions(ServerLevel level, BlockPos terminalPos) {
            return List.of();
        }

        @Override
        public int resolveNearestColonyId(ServerLevel level, BlockPos terminalPos) {
            return -1;
        }
    };

    boolean isAvailable();

    Map<ItemStack, Integer> getAggregatedNeeds(ServerLevel level, int colonyId, BlockPos terminalPos);

    String getColonyName(ServerLevel level, int colonyId);

    List<ColonyOption> getColonyOptions(ServerLevel level, BlockPos terminalPos);

    int resolveNearestColonyId(ServerLevel level, BlockPos terminalPos);

    /**
     * An id with its display name, as offered when cycling colonies.
     */
    record ColonyOption(int id, String name) {
    }
}
