// Stand-in for Jade 11's BlockAccessor: the looked-at block.
package snownee.jade.api;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockAccessor {
    BlockState getBlockState();

    BlockEntity getBlockEntity();
}
