// Stand-in for Jade 11's WailaClientRegistration (plain host part): keeps block providers by the
// class they were registered for and finds them for a block the way Jade's HierarchyLookup does.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.world.level.block.Block;

import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IWailaClientRegistration;

public final class WailaClientRegistration implements IWailaClientRegistration {
    private final Map<Class<?>, List<IBlockComponentProvider>> blockComponentProviders = new HashMap<>();

    @Override
    public void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> blockClass) {
        Objects.requireNonNull(blockClass);
        Objects.requireNonNull(provider.getUid());
        blockComponentProviders.computeIfAbsent(blockClass, key -> new ArrayList<>()).add(provider);
    }

    /**
     * As Jade: walks the block's class chain from Block down to the block's own class and takes the
     * providers registered for each class in registration order. Nothing is de-duplicated, so a
     * provider registered for a class and for its superclass runs twice for the subclass.
     */
    public List<IBlockComponentProvider> getBlockProviders(Block block) {
        List<IBlockComponentProvider> result = new ArrayList<>();
        collect(block.getClass(), result);
        return result;
    }

    private void collect(Class<?> blockClass, List<IBlockComponentProvider> result) {
        if (blockClass != Block.class && blockClass != Object.class) {
            collect(blockClass.getSuperclass(), result);
        }
        result.addAll(blockComponentProviders.getOrDefault(blockClass, List.of()));
    }
}
