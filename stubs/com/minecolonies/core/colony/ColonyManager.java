// Stand-in for MineColonies' ColonyManager (small working replacement): the colonies of every
// dimension, found by id, by level, by closest centre and by claimed chunks.
package com.minecolonies.core.colony;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.minecolonies.api.colony.IColony;
import com.minecolonies.api.colony.IColonyManager;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public final class ColonyManager implements IColonyManager {
    public static final ColonyManager INSTANCE = new ColonyManager();

    /** A colony claims the chunks this many chunks around its centre's chunk (MineColonies' initial size). */
    public static final int CLAIM_RADIUS_CHUNKS = 4;

    private final List<IColony> colonies = new ArrayList<>();
    private final Map<ResourceKey<Level>, Integer> lastIds = new HashMap<>();

    private ColonyManager() {
    }

    @Override
    public synchronized IColony createColony(Level level, String name, BlockPos center) {
        int id = lastIds.merge(level.m_46472_(), 1, Integer::sum);
        Colony colony = new Colony(id, name, center, level);
        colonies.add(colony);
        return colony;
    }

    @Override
    public synchronized void clear() {
        colonies.clear();
        lastIds.clear();
    }

    @Override
    @Nullable
    public synchronized IColony getColonyByWorld(int id, Level level) {
        for (IColony colony : colonies) {
            if (colony.getID() == id && colony.getDimension().equals(level.m_46472_())) {
                return colony;
            }
        }
        return null;
    }

    @Override
    public synchronized List<IColony> getColonies(Level level) {
        List<IColony> result = new ArrayList<>();
        for (IColony colony : colonies) {
            if (colony.getDimension().equals(level.m_46472_())) {
                result.add(colony);
            }
        }
        return result;
    }

    @Override
    public synchronized List<IColony> getAllColonies() {
        return new ArrayList<>(colonies);
    }

    @Override
    @Nullable
    public synchronized IColony getClosestColony(Level level, BlockPos pos) {
        IColony closest = null;
        double closestDistance = Double.MAX_VALUE;
        for (IColony colony : getColonies(level)) {
            double distance = colony.getCenter().m_123331_(pos);
            if (distance < closestDistance) {
                closest = colony;
                closestDistance = distance;
            }
        }
        return closest;
    }

    @Override
    @Nullable
    public synchronized IColony getColonyByPosFromWorld(Level level, BlockPos pos) {
        int chunkX = Math.floorDiv(pos.m_123341_(), 16);
        int chunkZ = Math.floorDiv(pos.m_123343_(), 16);
        for (IColony colony : getColonies(level)) {
            int centerX = Math.floorDiv(colony.getCenter().m_123341_(), 16);
            int centerZ = Math.floorDiv(colony.getCenter().m_123343_(), 16);
            if (Math.abs(chunkX - centerX) <= CLAIM_RADIUS_CHUNKS && Math.abs(chunkZ - centerZ) <= CLAIM_RADIUS_CHUNKS) {
                return colony;
            }
        }
        return null;
    }
}
