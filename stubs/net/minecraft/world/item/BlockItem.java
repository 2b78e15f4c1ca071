// Stand-in for Minecraft 1.20.1's BlockItem (plain stand-in of the host).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block m_40614_() {
        return block;
    }

    @Override
    public String m_5524_() {
        return block.m_7705_();
    }
}
