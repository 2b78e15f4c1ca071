// Stand-in for Minecraft 1.20.1's Block (plain stand-in of the host).
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    /**
     * The properties argument is ignored here, so settings such as strength have no effect; the
     * game's block keeps them.
     */
    public Block(BlockBehaviour.Properties properties) {
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.build();
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : f_49792_.m_61092_()) {
            values.put(property, property.defaultValue());
        }
        this.defaultState = new BlockState(this, values);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    public String m_7705_() {
        ResourceLocation name = ForgeRegistries.BLOCKS.getKey(this);
        return name == null ? "block.unregistered" : "block." + name.m_135827_() + "." + name.m_135815_();
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    @Override
    public Item m_5456_() {
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            if (item instanceof BlockItem blockItem && blockItem.m_40614_() == this) {
                return item;
            }
        }
        return Items.f_41852_;
    }
}
