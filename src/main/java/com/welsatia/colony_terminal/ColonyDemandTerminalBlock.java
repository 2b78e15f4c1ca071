/*
 * Defines the wired terminal block: its state carries POWERED, starting false, each placement
 * creates a ColonyDemandTerminalBlockEntity, and only the server ticks that entity. A use on the
 * server opens the terminal's menu for that player and then sends the terminal's rows to them
 * again.
 */
package com.welsatia.colony_terminal;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

/**
 * POWERED mirrors whether the terminal's network is running; the wireless terminal shares this
 * property by extending the block.
 */
public class ColonyDemandTerminalBlock extends Block implements EntityBlock {
    public static final BooleanProperty POWERED = BooleanProperty.m_61465_("powered");

    public ColonyDemandTerminalBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(3.5F, 6.0F));
        // POWERED can be set on the default state only because the state builder below adds it;
        // this state starts unpowered.
        this.m_49959_(this.m_49966_().m_61124_(POWERED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(POWERED);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ColonyDemandTerminalBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The client gets no ticker, so serverTick runs only in the server level; the instanceof
        // check skips any other block entity handed to the ticker.
        if (level.m_5776_()) return null;
        return (tickLevel, pos, tickState, blockEntity) -> {
            if (blockEntity instanceof ColonyDemandTerminalBlockEntity terminal) {
                terminal.serverTick();
            }
        };
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer
                && level.m_7702_(pos) instanceof ColonyDemandTerminalBlockEntity terminal) {
            // The terminal itself is passed as the menu provider, and pos is sent along in the
            // opening data.
            NetworkHooks.openScreen(serverPlayer, terminal, pos);
            // The menu's own sync is sent before the client's menu exists, so the rows are sent
            // again now that it does.
            terminal.syncToPlayer(serverPlayer);
        }
        // The result depends only on which side is running, whether or not a screen was opened.
        return InteractionResult.m_19078_(level.m_5776_());
    }
}
