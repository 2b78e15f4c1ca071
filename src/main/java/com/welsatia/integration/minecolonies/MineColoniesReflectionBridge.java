/*
 * Reads MineColonies colony data purely through reflection, naming its classes only as strings,
 * and isAvailable checks for the manager class. Every lookup starts from the manager singleton and
 * tries one method signature, falling back to an alternative name when the first is missing.
 * Request reading walks from colony to request manager, data store and identity map, keeps open
 * stack requests and sums their amounts per matching item. Each public method catches
 * ReflectiveOperationException and then returns an empty result or -1 instead of throwing; all
 * except getColonyName log the failure.
 */
package com.welsatia.integration.minecolonies;

import com.welsatia.Config;
import com.welsatia.WelsaTia;
import com.welsatia.colony_terminal.ColonyNeedsProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class MineColoniesReflectionBridge implements ColonyNeedsProvider {
    private static final String COLONY_MANAGER = "com.minecolonies.api.colony.IColonyManager";
    private static final String DELIVERABLE = "com.minecolonies.api.colony.requestsystem.requestable.IDeliverable";
    private static final String STACK_REQUEST = "com.minecolonies.api.colony.requestsystem.requestable.Stack";
    /**
     * State names that still count as demand. States are matched by enum constant name, so an
     * unlisted or non-enum state drops the request from the totals.
     */
    private static final Set<String> OPEN_REQUEST_STATES = Set.of(
            "REPORTED",
            "ASSIGNING",
            "ASSIGNED",
            "IN_PROGRESS",
            "RESOLVED",
            "FOLLOWUP_IN_PROGRESS"
    );

    @Override
    public boolean isAvailable() {
        try {
            // Only the manager class's presence is checked; no instance is fetched here.
            Class.forName(COLONY_MANAGER);
            return true;
        } catch (ClassNotFoundException exception) {
            return false;
        }
    }

    @Override
    public Map<ItemStack, Integer> getAggregatedNeeds(ServerLevel level, int colonyId, BlockPos terminalPos) {
        Map<ItemStack, Integer> aggregated = new HashMap<>();
        try {
            Object colony = getColony(level, colonyId);
            // A negative or unknown colony id yields an empty map.
            if (colony == null) {
                return aggregated;
            }
            Object requestManager = colony.getClass().getMethod("getRequestManager").invoke(colony);
            Collection<?> requests = collectRequests(requestManager);

            // Resolved once per call, before the loop; a missing class throws here and the
            // still-empty map is returned.
            Class<?> deliverableClass = Class.forName(DELIVERABLE);
            Class<?> stackRequestClass = Class.forName(STACK_REQUEST);

            for (Object request : requests) {
                Object state = request.getClass().getMethod("getState").invoke(request);
                if (!isOpenRequest(state)) {
                    continue;
                }
                Object requestable = request.getClass().getMethod("getRequest").invoke(request);
                if (requestable == null) {
                    continue;
                }
                // Only requestables that are both deliverable and a Stack request are counted;
                // other request kinds are skipped.
                if (!deliverableClass.isInstance(requestable) || !stackRequestClass.isInstance(requestable)) {
                    continue;
                }
                ItemStack stack = (ItemStack) requestable.getClass().getMethod("getStack").invoke(requestable);
                if (stack == null || stack.m_41619_()) {
                    continue;
                }
                ItemStack copy = stack.m_41777_();
                // Math.max raises the copy's m_41613_ value to at least 1 before it is written
                // back and added, so a request reading 0 still adds 1.
                copy.m_41764_(Math.max(1, copy.m_41613_()));
                mergeStackCount(aggregated, copy, copy.m_41613_());
            }
        } catch (ReflectiveOperationException exception) {
            // A failure mid-loop keeps the totals gathered so far, logs once and returns them.
            WelsaTia.LOGGER.error("[WelsaTia] MineColonies reflection failed while reading requests", exception);
        }
        return aggregated;
    }

    @Override
    public String getColonyName(ServerLevel level, int colonyId) {
        try {
            Object colony = getColony(level, colonyId);
            if (colony == null) {
                // Yields an empty string, never null, for a missing colony or a reflective
                // failure, and logs nothing.
                return "";
            }
            return (String) colony.getClass().getMethod("getName").invoke(colony);
        } catch (ReflectiveOperationException exception) {
            return "";
        }
    }

    @Override
    public List<ColonyOption> getColonyOptions(ServerLevel level, BlockPos terminalPos) {
        List<ColonyOption> options = new ArrayList<>();
        try {
            Object manager = colonyManager();
            List<?> colonies = listColoniesInLevel(manager, level);
            for (Object colony : colonies) {
                int id = colonyId(colony);
                String name = (String) colony.getClass().getMethod("getName").invoke(colony);
                options.add(new ColonyOption(id, name));
            }
            options.sort((left, right) -> left.name().compareToIgnoreCase(right.name()));
        } catch (ReflectiveOperationException exception) {
            WelsaTia.LOGGER.error("[WelsaTia] MineColonies reflection failed while listing colonies", exception);
        }
        return options;
    }

    @Override
    public int resolveNearestColonyId(ServerLevel level, BlockPos terminalPos) {
        try {
            Object manager = colonyManager();
            // getClosestColony is preferred; only when it is absent or returns null is the colony
            // at terminalPos asked for.
            Object colony = invokeClosestColony(manager, level, terminalPos);
            if (colony == null) {
                colony = invokeColonyAtPos(manager, level, terminalPos);
            }
            if (colony == null) {
                return -1;
            }

            BlockPos center = (BlockPos) colony.getClass().getMethod("getCenter").invoke(colony);
            // A colony without a centre skips the range check and is accepted.
            if (center != null) {
                // Casting the first factor makes the product double, so a large radius cannot
                // overflow int. Example: radius 64 gives 4096, so a m_123331_ result of 4900
                // yields -1.
                double maxDistanceSq = (double) Config.COLONY_SCAN_RADIUS.get() * Config.COLONY_SCAN_RADIUS.get();
                if (center.m_123331_(terminalPos) > maxDistanceSq) {
                    return -1;
                }
            }

            return colonyId(colony);
        } catch (ReflectiveOperationException exception) {
            WelsaTia.LOGGER.error("[WelsaTia] MineColonies reflection failed while resolving colony", exception);
            return -1;
        }
    }

    private static Object colonyManager() throws ReflectiveOperationException {
        Class<?> managerClass = Class.forName(COLONY_MANAGER);
        // invoke with a null receiver works because getInstance is called as a static method.
        return managerClass.getMethod("getInstance").invoke(null);
    }

    private static Object getColony(Level level, int colonyId) throws ReflectiveOperationException {
        // A negative id returns null without touching the manager; otherwise the Level-based
        // lookup is tried first, then the dimension-key one.
        if (colonyId < 0) {
            return null;
        }
        Object manager = colonyManager();
        try {
            return manager.getClass().getMethod("getColonyByWorld", int.class, Level.class)
                    .invoke(manager, colonyId, level);
        } catch (NoSuchMethodException ignored) {
            return manager.getClass().getMethod("getColonyByDimension", int.class, ResourceKey.class)
                    .invoke(manager, colonyId, level.m_46472_());
        }
    }

    private static List<?> listColoniesInLevel(Object manager, Level level) throws ReflectiveOperationException {
        try {
            return (List<?>) manager.getClass().getMethod("getColonies", Level.class).invoke(manager, level);
        } catch (NoSuchMethodException ignored) {
            // Fallback when getColonies(Level) is absent: keeps each colony whose getDimension key
            // equals level's m_46472_ key.
            List<?> allColonies = (List<?>) manager.getClass().getMethod("getAllColonies").invoke(manager);
            List<Object> filtered = new ArrayList<>();
            for (Object colony : allColonies) {
                ResourceKey<?> dimension =
                        (ResourceKey<?>) colony.getClass().getMethod("getDimension").invoke(colony);
                if (dimension.equals(level.m_46472_())) {
                    filtered.add(colony);
                }
            }
            return filtered;
        }
    }

    private static Object invokeClosestColony(Object manager, Level level, BlockPos terminalPos)
            throws ReflectiveOperationException {
        try {
            return manager.getClass().getMethod("getClosestColony", Level.class, BlockPos.class)
                    .invoke(manager, level, terminalPos);
        } catch (NoSuchMethodException ignored) {
            // A missing method gives null, so resolveNearestColonyId falls back to a position
            // lookup; other reflective errors still propagate.
            return null;
        }
    }

    private static Object invokeColonyAtPos(Object manager, Level level, BlockPos terminalPos)
            throws ReflectiveOperationException {
        try {
            return manager.getClass().getMethod("getColonyByPosFromWorld", Level.class, BlockPos.class)
                    .invoke(manager, level, terminalPos);
        } catch (NoSuchMethodException ignored) {
            return manager.getClass().getMethod("getColonyByPosFromDim", ResourceKey.class, BlockPos.class)
                    .invoke(manager, level.m_46472_(), terminalPos);
        }
    }

    private static Collection<?> collectRequests(Object requestManager) throws ReflectiveOperationException {
        // Walks request manager, data store manager and request identities store, and returns the
        // identity map's values, which getAggregatedNeeds iterates as requests.
        Object dataStoreManager = requestManager.getClass().getMethod("getDataStoreManager").invoke(requestManager);
        Object identitiesStore = dataStoreManager.getClass().getMethod("getRequestIdentitiesDataStore").invoke(dataStoreManager);
        Map<?, ?> identities = (Map<?, ?>) identitiesStore.getClass().getMethod("getIdentities").invoke(identitiesStore);
        return identities.values();
    }

    private static int colonyId(Object colony) throws ReflectiveOperationException {
        try {
            // Accepts either getID or getId; the int cast unboxes the reflective result.
            return (int) colony.getClass().getMethod("getID").invoke(colony);
        } catch (NoSuchMethodException ignored) {
            return (int) colony.getClass().getMethod("getId").invoke(colony);
        }
    }

    private static boolean isOpenRequest(Object state) {
        if (state instanceof Enum<?> enumState) {
            return OPEN_REQUEST_STATES.contains(enumState.name());
        }
        return false;
    }

    private static void mergeStackCount(Map<ItemStack, Integer> aggregated, ItemStack stack, int count) {
        // A linear scan, since matches are decided by m_150942_. Example: amounts 16 and 4 for
        // matching stacks leave one key with value 20.
        for (Map.Entry<ItemStack, Integer> entry : aggregated.entrySet()) {
            if (ItemStack.m_150942_(entry.getKey(), stack)) {
                entry.setValue(entry.getValue() + count);
                return;
            }
        }
        ItemStack key = stack.m_41777_();
        // The key's own count is fixed at 1 so it carries no amount; the total lives only in the
        // map value.
        key.m_41764_(1);
        aggregated.put(key, count);
    }
}
