// Stand-in for MineColonies' IColonyManager; the lookups are on ColonyManager.
package com.minecolonies.api.colony;

import com.minecolonies.core.colony.ColonyManager;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface IColonyManager {
    static IColonyManager getInstance() {
        return ColonyManager.INSTANCE;
    }

    /** Host hook: ids count up from 1 per dimension. */
    IColony createColony(Level level, String name, BlockPos center);

    /** Host hook. */
    void clear();
}
