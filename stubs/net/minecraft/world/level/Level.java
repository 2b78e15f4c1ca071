// Stand-in for Minecraft 1.20.1's Level: block states and block entities by position (plain
// stand-in of the host). A client level shares the server level's maps, so it sees the same blocks.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));

    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    protected final Map<BlockPos, BlockState> states;
    protected final Map<BlockPos, BlockEntity> blockEntities;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, @Nullable Level shared) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.states = shared != null ? shared.states : new HashMap<>();
        this.blockEntities = shared != null ? shared.blockEntities : new HashMap<>();
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public abstract List<? extends Player> m_6907_();

    public BlockState m_8055_(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /**
     * A different block replaces the block entity with one made by the new block; the same block
     * keeps its block entity and hands it the new state.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored here; in the game they control neighbour updates and sending the
        // change to clients.
        BlockState old = m_8055_(pos);
        if (state.m_60734_() == Blocks.f_50016_) {
            states.remove(pos);
        } else {
            states.put(pos, state);
        }
        BlockEntity existing = blockEntities.get(pos);
        if (old.m_60734_() == state.m_60734_() && existing != null) {
            existing.m_155250_(state);
            return true;
        }
        if (existing != null) {
            existing.m_7651_();
            blockEntities.remove(pos);
        }
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity created = entityBlock.m_142194_(pos, state);
            if (created != null) {
                created.m_142339_(this);
                blockEntities.put(pos, created);
                created.onLoad();
            }
        }
        return true;
    }

    /** True when a redstone block stands next to the position. */
    public boolean m_276867_(BlockPos pos) {
        // The game counts any redstone signal from a neighbour, such as a lever or torch; this
        // stub sees only redstone blocks.
        for (Direction direction : Direction.values()) {
            if (m_8055_(pos.m_121945_(direction)).m_60734_() == Blocks.f_50330_) {
                return true;
            }
        }
        return false;
    }

    public boolean m_45914_(double x, double y, double z, double distance) {
        // Unlike the game, this loop counts dead and spectator players too, and a negative
        // distance does not match every player.
        for (Player player : m_6907_()) {
            double dx = player.m_20185_() - x;
            double dy = player.m_20186_() - y;
            double dz = player.m_20189_() - z;
            if (dx * dx + dy * dy + dz * dz < distance * distance) {
                return true;
            }
        }
        return false;
    }
}
