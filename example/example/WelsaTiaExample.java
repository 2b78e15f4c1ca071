/*
 * Each call to newWorld builds a fresh server level, a client level and player set on the shared
 * Minecraft instance, and a controller whose network gets 100,000 energy; any earlier colonies are
 * cleared. loadMod must run first, and it loads the mod only once however often it is called. main
 * stocks that network, files colony requests, places an interface and a terminal, ticks, and then
 * reads results back through the client: the open screen's pixels and the chat line that the copy
 * button adds. World groups the objects that place, tick and rightClick need, so those calls act
 * on the world newWorld returned.
 */
package example;

import com.minecolonies.api.colony.IColony;
import com.minecolonies.api.colony.IColonyManager;
import com.minecolonies.api.colony.requestsystem.request.RequestState;
import com.minecolonies.api.colony.requestsystem.requestable.Stack;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.apiimpl.network.Network;
import com.refinedmods.refinedstorage.block.ControllerBlock;
import com.refinedmods.refinedstorage.blockentity.ControllerBlockEntity;
import com.refinedmods.refinedstorage.blockentity.NetworkNodeBlockEntity;
import com.welsatia.WelsaTia;
import com.welsatia.client.WelsaTiaClient;
import com.welsatia.client.gui.widget.IconButton;
import com.welsatia.client.update.VersionUpdateClient;
import com.welsatia.jade.WelsaTiaJadePlugin;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

import snownee.jade.Jade;

/**
 * The host's part: loads WelsaTia into the stand-in game with Refined Storage, MineColonies, Jade,
 * EMI and ComputerCraft declared, builds a world with a running network, a colony and a player,
 * opens the Colony Demand Terminal, saves its screen and copies its deficits to chat.
 */
public final class WelsaTiaExample {
    /**
     * Every world from newWorld has its controller here, so the interface at x 1 and the terminal
     * at x 2 in main sit in a row beside it.
     */
    public static final BlockPos CONTROLLER = new BlockPos(0, 64, 0);
    /**
     * Read and set only inside the synchronized loadMod, so the test class's setUp can call
     * loadMod before every test and only the first call loads anything.
     */
    private static boolean loaded;

    /** A world of the single-player game: its server level, the player on both sides and the network. */
    public record World(ServerLevel level, ServerPlayer serverPlayer, LocalPlayer player, Network network) {
        /** Places a block; a Refined Storage node joins the network when connect is true. */
        public <T extends BlockEntity> T place(BlockPos pos, Block block, boolean connect) {
            // The block entity is read back from the level after the block is set, so it is
            // whatever the level made for that block; the cast to T is unchecked, so a caller
            // expecting the wrong type fails at its own assignment, not here.
            level.m_46597_(pos, block.m_49966_());
            BlockEntity blockEntity = level.m_7702_(pos);
            // With connect false, or for a block entity that is not a Refined Storage node,
            // nothing joins the network.
            if (connect && blockEntity instanceof NetworkNodeBlockEntity<?> nodeEntity) {
                nodeEntity.getNode().onConnected(network);
            }
            @SuppressWarnings("unchecked")
            T placed = (T) blockEntity;
            return placed;
        }

        /**
         * Each pass calls the level once with a supplier that always answers true; a count of zero
         * or less runs no ticks.
         */
        public void tick(int times) {
            for (int i = 0; i < times; i++) {
                level.m_8793_(() -> true);
            }
        }

        public void rightClick(BlockPos pos) {
            // The hit aims at the centre of the block at pos, on its UP face, with the main hand
            // of this world's client player.
            Minecraft.m_91087_().f_91072_.m_233732_(player, InteractionHand.MAIN_HAND,
                    new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
        }
    }

    private WelsaTiaExample() {
    }

    public static synchronized void loadMod() {
        if (!loaded) {
            ModLoader.load(WelsaTia.class, Map.of("welsatia", "1.0.0", "refinedstorage", "1.12.4",
                    "minecolonies", "1.1.0", "jade", "11.8.0", "emi", "1.1.0", "computercraft", "1.110.0"),
                    WelsaTiaClient.class, VersionUpdateClient.class);
            // The Jade plugin is registered only after the mod and its client classes have loaded,
            // and only on that first call.
            Jade.loadPlugin(new WelsaTiaJadePlugin());
            loaded = true;
        }
    }

    /** A new world with a powered controller at CONTROLLER and the player standing beside it. */
    public static World newWorld() {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91152_(null);
        minecraft.f_91073_ = new ClientLevel(level);
        ServerPlayer serverPlayer = new ServerPlayer(level, UUID.randomUUID());
        level.m_8834_(serverPlayer);
        LocalPlayer player = new LocalPlayer(minecraft.f_91073_, serverPlayer);
        minecraft.f_91074_ = player;
        // From here the player is close to every block main places: for the interface's centre at
        // (1.5, 64.5, 0.5) the offsets are 1, -0.5 and 2, giving 5.25 as a squared distance, well
        // under the menu's limit of 64.
        player.m_6034_(2.5D, 64.0D, 2.5D);
        level.m_46597_(CONTROLLER, new ControllerBlock(10_000, 100_000).m_49966_());
        // The network is read from the controller's block entity straight after the block is set,
        // so the level must create that entity as part of setting the block.
        Network network = ((ControllerBlockEntity) level.m_7702_(CONTROLLER)).getNetwork();
        // false here is Forge's simulate flag, so the energy is really stored and the network can
        // run from the first tick.
        network.getEnergyStorage().receiveEnergy(100_000, false);
        // Colonies are cleared for every new world, so main and each test can create "Oakvale"
        // again without meeting the previous one.
        IColonyManager.getInstance().clear();
        return new World(level, serverPlayer, player, network);
    }

    public static void main(String[] args) throws IOException {
        loadMod();
        World world = newWorld();
        world.network().insertItem(new ItemStack(Items.f_42406_), 20, Action.PERFORM);
        world.network().insertItem(new ItemStack(Items.f_42594_), 300, Action.PERFORM);
        world.network().insertItem(new ItemStack(Items.f_42416_), 5, Action.PERFORM);
        world.network().getCraftingManager().addPattern(new ItemStack(Items.f_42647_, 4));

        IColony colony = IColonyManager.getInstance().createColony(world.level(), "Oakvale", new BlockPos(40, 64, 40));
        // Against the stock above, this request for 23 exceeds the 20 stored by 3, while the next
        // one, for 64, is covered by the 300 stored.
        colony.addRequest(new Stack(new ItemStack(Items.f_42406_, 23)), RequestState.IN_PROGRESS);
        colony.addRequest(new Stack(new ItemStack(Items.f_42594_, 64)), RequestState.ASSIGNED);
        colony.addRequest(new Stack(new ItemStack(Items.f_42647_, 12)), RequestState.REPORTED);
        colony.addRequest(new Stack(new ItemStack(Items.f_42416_, 9)), RequestState.IN_PROGRESS);

        BlockPos interfacePos = new BlockPos(1, 64, 0);
        BlockPos terminalPos = new BlockPos(2, 64, 0);
        world.place(interfacePos, WelsaTia.NETWORK_INTERFACE.get(), true);
        world.place(terminalPos, WelsaTia.COLONY_DEMAND_TERMINAL.get(), true);
        // Five ticks let the placed block entities run their server ticks before the terminal is
        // opened.
        world.tick(5);

        world.rightClick(terminalPos);
        Minecraft minecraft = Minecraft.m_91087_();
        GuiGraphics graphics = new GuiGraphics(minecraft);
        minecraft.f_91080_.m_88315_(graphics, 0, 0, 0.0F);
        File png = new File("target/colony_demand_terminal.png");
        // ImageIO.write does not create directories, so the target folder is made first if it is
        // missing.
        png.getParentFile().mkdirs();
        ImageIO.write(graphics.image(), "png", png);
        System.out.println("Saved the terminal's screen to " + png);

        // The copy button is found by comparing each IconButton's tooltip with the translated copy
        // key, so the search does not depend on where the button sits among the screen's widgets.
        String copy = Component.m_237115_("gui.welsatia.colony_demand.copy").getString();
        for (GuiEventListener widget : minecraft.f_91080_.m_6702_()) {
            if (widget instanceof IconButton button && button.tooltipText().getString().equals(copy)) {
                // The click point is 9 past each of the two coordinates the button reports, with
                // mouse button 0; every button whose tooltip matches is clicked.
                button.m_6375_(button.m_252754_() + 9, button.m_252907_() + 9, 0);
            }
        }
        var chat = minecraft.f_91065_.m_93076_().messages();
        // The last message is taken as the copy's output; an empty chat list would throw here,
        // since the index would be -1.
        System.out.println("Chat: " + chat.get(chat.size() - 1).getString());
    }
}
