// Stand-in for Minecraft 1.20.1's ServerLevel (plain stand-in of the host): ticking runs each block
// entity's ticker from its block, then every open menu broadcasts its changes.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension, false, null);
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return players;
    }

    public boolean m_8834_(ServerPlayer player) {
        return players.add(player);
    }

    /**
     * Ticks only block entities, then broadcasts each player's open menu; Minecraft also ticks
     * entities, chunks and weather, and broadcasts menus from each player's own tick.
     */
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        for (Map.Entry<BlockPos, BlockEntity> entry : new ArrayList<>(blockEntities.entrySet())) {
            BlockEntity blockEntity = entry.getValue();
            if (blockEntity.m_58901_()) {
                continue;
            }
            tick(blockEntity, m_8055_(entry.getKey()));
        }
        for (ServerPlayer player : players) {
            if (player.f_36096_ != null) {
                player.f_36096_.m_38946_();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tick(T blockEntity, BlockState state) {
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntityTicker<T> ticker = entityBlock.m_142354_(this, state,
                    (net.minecraft.world.level.block.entity.BlockEntityType<T>) blockEntity.m_58903_());
            if (ticker != null) {
                ticker.m_155252_(this, blockEntity.m_58899_(), state, blockEntity);
            }
        }
    }
}
