// Stand-in for Jade 11's BlockAccessor: the looked-at block, its block entity, level, position and
// the looking player.
package snownee.jade.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public interface BlockAccessor {
    Level getLevel();

    Player getPlayer();

    BlockPos getPosition();

    BlockState getBlockState();

    Block getBlock();

    @Nullable
    BlockEntity getBlockEntity();
}
