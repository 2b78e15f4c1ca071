// Stand-in for Jade 11's IWailaClientRegistration.
package snownee.jade.api;

import net.minecraft.world.level.block.Block;

public interface IWailaClientRegistration {
    /** The provider runs for blocks of this class and its subclasses. */
    void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> blockClass);
}
