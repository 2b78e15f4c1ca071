// Stand-in for Jade 11's IWailaClientRegistration: block tooltip providers by block class.
package snownee.jade.api;

import net.minecraft.world.level.block.Block;

public interface IWailaClientRegistration {
    /** The provider runs for blocks of this class and of its subclasses (see WailaClientRegistration). */
    void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> blockClass);
}
