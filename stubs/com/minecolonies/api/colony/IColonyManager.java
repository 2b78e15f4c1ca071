// Stand-in for MineColonies' IColonyManager (small working replacement): one manager per JVM that
// holds the colonies the host creates.
package com.minecolonies.api.colony;

import java.util.List;

import com.minecolonies.core.colony.ColonyManager;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public interface IColonyManager {
    static IColonyManager getInstance() {
        return ColonyManager.INSTANCE;
    }

    /** Host hook: founds a colony in the level's dimension; ids count up from 1 per dimension. */
    IColony createColony(Level level, String name, BlockPos center);

    /** Host hook: forgets every colony (for a fresh start between tests). */
    void clear();

    @Nullable
    IColony getColonyByWorld(int id, Level level);

    /** The colonies of the level's dimension, in the order they were created. */
    List<IColony> getColonies(Level level);

    List<IColony> getAllColonies();

    /** The colony of the level's dimension whose centre is closest to pos, at any distance; null if none. */
    @Nullable
    IColony getClosestColony(Level level, BlockPos pos);

    /** The colony of the level's dimension whose claimed chunks contain pos; null if none. */
    @Nullable
    IColony getColonyByPosFromWorld(Level level, BlockPos pos);
}
