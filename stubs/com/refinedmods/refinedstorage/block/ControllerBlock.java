// Stand-in for Refined Storage 1.12's ControllerBlock.
package com.refinedmods.refinedstorage.block;

import com.refinedmods.refinedstorage.blockentity.ControllerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Its block entity's network has these capacities and updates every server tick. */
public class ControllerBlock extends Block implements EntityBlock {
    /**
     * Refined Storage controllers hold no items themselves, their network keeping them in disks
     * and other storages; here the controller fixes the network's whole item capacity.
     */
    private final int itemCapacity;
    private final int energyCapacity;
    private final BlockEntityType<ControllerBlockEntity> blockEntityType;

    public ControllerBlock(int itemCapacity, int energyCapacity) {
        super(BlockBehaviour.Properties.m_284310_());
        this.itemCapacity = itemCapacity;
        this.energyCapacity = energyCapacity;
        this.blockEntityType = BlockEntityType.Builder.m_155273_(ControllerBlockEntity::new, this).m_58966_(null);
    }

    public int getItemCapacity() {
        return itemCapacity;
    }

    public int getEnergyCapacity() {
        return energyCapacity;
    }

    public BlockEntityType<ControllerBlockEntity> getBlockEntityType() {
        return blockEntityType;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ControllerBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return level.m_5776_() || type != blockEntityType ? null
                : (tickLevel, pos, tickState, controller) -> ((ControllerBlockEntity) controller).getNetwork().update();
    }
}
