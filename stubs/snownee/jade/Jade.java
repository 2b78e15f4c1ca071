// Stand-in for Jade 11 itself: loads @WailaPlugin plugins and builds a block's tooltip lines.
package snownee.jade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;

public final class Jade {
    private static final Map<Class<?>, List<IBlockComponentProvider>> PROVIDERS = new HashMap<>();
    private static final IPluginConfig CONFIG = new IPluginConfig() {
    };
    private static final IWailaClientRegistration CLIENT = (provider, blockClass) -> {
        Objects.requireNonNull(provider.getUid());
        PROVIDERS.computeIfAbsent(Objects.requireNonNull(blockClass), key -> new ArrayList<>()).add(provider);
    };

    public static void loadPlugin(IWailaPlugin plugin) {
        if (!plugin.getClass().isAnnotationPresent(WailaPlugin.class)) {
            throw new IllegalArgumentException(plugin.getClass().getName() + " is not annotated with @WailaPlugin");
        }
        plugin.register(new IWailaCommonRegistration() {
        });
        plugin.registerClient(CLIENT);
    }

    /** Only the plugins' lines; none for air. */
    public static List<Component> tooltip(Level level, BlockPos pos, Player player) {
        BlockState state = level.m_8055_(pos);
        List<Component> lines = new ArrayList<>();
        if (state.m_60734_() != Blocks.f_50016_) {
            append(state.m_60734_().getClass(), lines::add, new Accessor(state, level.m_7702_(pos)));
        }
        return List.copyOf(lines);
    }

    /** As Jade: from Block down to the block's class, not de-duplicated. */
    private static void append(Class<?> blockClass, ITooltip tooltip, BlockAccessor accessor) {
        if (blockClass != Block.class && blockClass != Object.class) {
            append(blockClass.getSuperclass(), tooltip, accessor);
        }
        // Providers run in registration order here, with none of Jade's sorting by priority.
        for (IBlockComponentProvider provider : PROVIDERS.getOrDefault(blockClass, List.of())) {
            provider.appendTooltip(tooltip, accessor, CONFIG);
        }
    }

    private record Accessor(BlockState getBlockState, BlockEntity getBlockEntity) implements BlockAccessor {
    }
}
