// Stand-in for Refined Storage 1.12's ControllerBlock (small working replacement).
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

/**
 * The controller block: {@code new ControllerBlock(itemCapacity, energyCapacity)} (no-argument form:
 * DEFAULT_ITEM_CAPACITY, DEFAULT_ENERGY_CAPACITY). Each instance owns its BlockEntityType
 * (getBlockEntityType()); placing it makes a ControllerBlockEntity whose network has these
 * capacities, and its server ticker updates that network once per level tick.
 */
public class ControllerBlock extends Block implements EntityBlock {
    public static final int DEFAULT_ITEM_CAPACITY = 64_000;
    public static final int DEFAULT_ENERGY_CAPACITY = 32_000;

    private final int itemCapacity;
    private final int energyCapacity;
    private final BlockEntityType<ControllerBlockEntity> blockEntityType;

    public ControllerBlock() {
        this(DEFAULT_ITEM_CAPACITY, DEFAULT_ENERGY_CAPACITY);
    }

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
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        if (level.m_5776_() || type != blockEntityType) {
            return null;
        }
        return (BlockEntityTicker<T>) (BlockEntityTicker<ControllerBlockEntity>)
                (tickLevel, pos, tickState, controller) -> controller.getNetwork().update();
    }
}
