// Stand-in for Jade 11 itself (plain host part): loads @WailaPlugin plugins and builds the tooltip
// lines of the block a player looks at.
package snownee.jade;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.impl.BlockAccessorImpl;
import snownee.jade.impl.Tooltip;
import snownee.jade.impl.WailaClientRegistration;
import snownee.jade.impl.WailaCommonRegistration;

public final class Jade {
    private static final IPluginConfig CONFIG = new IPluginConfig() {
    };
    private static WailaCommonRegistration common = new WailaCommonRegistration();
    private static WailaClientRegistration client = new WailaClientRegistration();

    private Jade() {
    }

    /** Loads a plugin: its class must carry @WailaPlugin; register runs before registerClient. */
    public static void loadPlugin(IWailaPlugin plugin) {
        if (!plugin.getClass().isAnnotationPresent(WailaPlugin.class)) {
            throw new IllegalArgumentException(plugin.getClass().getName() + " is not annotated with @WailaPlugin");
        }
        plugin.register(common);
        plugin.registerClient(client);
    }

    /** Loads a plugin class as Jade does: through its no-argument constructor. */
    public static void loadPlugin(Class<? extends IWailaPlugin> pluginClass) throws ReflectiveOperationException {
        loadPlugin(pluginClass.getDeclaredConstructor().newInstance());
    }

    /** Forgets every loaded plugin's registrations. */
    public static void reset() {
        common = new WailaCommonRegistration();
        client = new WailaClientRegistration();
    }

    public static WailaClientRegistration clientRegistration() {
        return client;
    }

    /**
     * The lines the loaded plugins' block providers add for the block at pos, as seen by the player
     * in that (client) level; nothing for air. Only plugin lines: Jade's own name/mod lines are not
     * made. A provider's exception propagates, as Jade does in a development environment.
     */
    public static List<Component> tooltip(Level level, BlockPos pos, Player player) {
        BlockAccessor accessor = new BlockAccessorImpl(level, player, pos);
        if (accessor.getBlock() == Blocks.f_50016_) {
            return List.of();
        }
        Tooltip tooltip = new Tooltip();
        for (IBlockComponentProvider provider : client.getBlockProviders(accessor.getBlock())) {
            provider.appendTooltip(tooltip, accessor, CONFIG);
        }
        return List.copyOf(tooltip.getLines());
    }
}
