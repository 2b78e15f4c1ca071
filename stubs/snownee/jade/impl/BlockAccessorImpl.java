// Stand-in for Jade 11's BlockAccessorImpl (plain host part): reads the block and block entity at
// the position from the level when built.
package snownee.jade.impl;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import snownee.jade.api.BlockAccessor;

public final class BlockAccessorImpl implements BlockAccessor {
    private final Level level;
    private final Player player;
    private final BlockPos pos;
    private final BlockState blockState;
    @Nullable
    private final BlockEntity blockEntity;

    public BlockAccessorImpl(Level level, Player player, BlockPos pos) {
        this.level = level;
        this.player = player;
        this.pos = pos;
        this.blockState = level.m_8055_(pos);
        this.blockEntity = level.m_7702_(pos);
    }

    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public Player getPlayer() {
        return player;
    }

    @Override
    public BlockPos getPosition() {
        return pos;
    }

    @Override
    public BlockState getBlockState() {
        return blockState;
    }

    @Override
    public Block getBlock() {
        return blockState.m_60734_();
    }

    @Override
    @Nullable
    public BlockEntity getBlockEntity() {
        return blockEntity;
    }
}
